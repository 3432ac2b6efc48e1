/*
 * Serves a struct definition as a CORBA object: the container operations come from _tie_Container,
 * _ids names the StructDef repository id, and the type and the member list go to StructDefImpl.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

/** The CORBA object of a struct. */
public class _tie_StructDef extends _tie_Container implements StructDef
{
    private StructDefImpl _impl;

    public _tie_StructDef(StructDefImpl impl)
    {
	super(impl);
	_impl = impl;
    }

    public String[] _ids()
    {
	return new String[] { org.omg.CORBA.StructDefHelper.id() };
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
