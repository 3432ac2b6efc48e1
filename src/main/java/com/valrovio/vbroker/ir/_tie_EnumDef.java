/*
 * Serves an enum definition as a CORBA object: _ids names the EnumDef repository id, while the
 * type and the member list, read and written, pass straight to EnumDefImpl.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.TypeCode;

/** The CORBA object of an enumeration. */
public class _tie_EnumDef extends _tie_Contained implements EnumDef
{
    private EnumDefImpl _impl;

    public _tie_EnumDef(EnumDefImpl impl)
    {
	super(impl);
	_impl = impl;
    }

    public String[] _ids()
    {
	return new String[] { org.omg.CORBA.EnumDefHelper.id() };
    }

    public TypeCode type()
    {
	return _impl.type();
    }

    public String[] members()
    {
	return _impl.members();
    }

    public void members(String[] members)
    {
	_impl.members(members);
    }
}
