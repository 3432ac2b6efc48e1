/*
 * Converts generic CORBA object references into Visitor references and moves them in and out of
 * streams and Any values. narrow, bind and read all end in the private narrow. It either returns
 * an object that already is a Visitor or wraps the reference's delegate in a _st_Visitor stub.
 * type() builds the interface type code once and caches it.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.BindOptions;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class VisitorHelper
{
	public static Visitor narrow(org.omg.CORBA.Object obj)
	{
		return narrow(obj, false);
	}
	
	private static Visitor narrow(org.omg.CORBA.Object obj, boolean is_a)
	{
		if (obj == null)
		    return null;

		if (obj instanceof Visitor)
		    return ((Visitor)obj);
		// read and bind pass is_a as true, skipping the remote _is_a check; public narrow asks the
		// object first and returns null for a non-Visitor.
		if (is_a || obj._is_a(id()))
		{
			// wrap the delegate in a stub
			_st_Visitor st = new _st_Visitor();
			((ObjectImpl)st)._set_delegate(((ObjectImpl)obj)._get_delegate());
			((ObjectImpl)st._this())._set_delegate(((ObjectImpl)obj)._get_delegate());
			return st._this();
		}
		else	    
			return null;
	}
	
	public static Visitor bind(ORB orb)
	{
		return bind(orb, null, null, null);
	}
	
	public static Visitor bind(ORB orb, String server)
	{
		return bind(orb, server, null, null);
	}
	
	public static Visitor bind(ORB orb, String server, String host, BindOptions options)
	{
		// Binding by repository id needs the vendor ORB; any other ORB gets BAD_PARAM.
		if (orb instanceof com.valrovio.vbroker.orb.ORB)
		{
			org.omg.CORBA.Object obj = ((com.valrovio.vbroker.orb.ORB)orb).bind(id(), server, host, options);
			return narrow(obj, true);
		}
		else
		{
			throw new BAD_PARAM();
		}
	}
	private static ORB _orb()
	{
		return ORB.init();
	}
	
	public static Visitor read(InputStream in)
	{
		return narrow(in.read_Object(), true);
	}
	
	public static void write(OutputStream out, Visitor v)
	{
		out.write_Object(v);
	}
	
	public static void insert(Any a, Visitor v)
	{
		OutputStream out = a.create_output_stream();
		write(out, v);
		// The reference is written out, then read back into the Any together with the Visitor type
		// code.
		a.read_value(out.create_input_stream(), type());
	}
	
	public static Visitor extract(Any a)
	{
		// An Any whose type code is not the Visitor interface type is rejected with BAD_TYPECODE.
		if (!a.type().equal(type()))
			throw new BAD_TYPECODE();
		return read(a.create_input_stream());
	}
	
	private static TypeCode _type;
	public static TypeCode type()
	{
		// Created on first use from the singleton ORB and reused afterwards.
		if (_type == null)
		    _type = _orb().create_interface_tc(id(), "Visitor");
		return _type;
	}
	
	public static String id()
	{
		return "IDL:valrovio.com/ir/Visitor:1.0";
	}
	
}
