/*
 * Serves an exception definition as a CORBA object; the container operations come from
 * _tie_Container, _ids names the ExceptionDef repository id, and the type and the member list go
 * to ExceptionDefImpl.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

/** The CORBA object of an exception. */
public class _tie_ExceptionDef extends _tie_Container implements ExceptionDef
{
    private ExceptionDefImpl _impl;

    public _tie_ExceptionDef(ExceptionDefImpl impl)
    {
	super(impl);
	_impl = impl;
    }

    public String[] _ids()
    {
	return new String[] { org.omg.CORBA.ExceptionDefHelper.id() };
    }

    public TypeCode type()
    {
	return _impl.type();
    }

    public StructMember[] members()
    {
	return _impl.members();
    }

    public void members(StructMember[] members)
    {
	_impl.members(members);
    }
}
