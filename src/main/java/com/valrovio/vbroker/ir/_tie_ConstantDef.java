/*
 * Exposes a constant as a CORBA object. _tie_Contained answers the naming calls, and this class
 * passes the type and value calls on to the ConstantDefImpl it keeps.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.TypeCode;

/** The CORBA object of a constant. */
public class _tie_ConstantDef extends _tie_Contained implements ConstantDef
{
    private ConstantDefImpl _impl;

    public _tie_ConstantDef(ConstantDefImpl impl)
    {
	super(impl);
	_impl = impl;
    }

    public String[] _ids()
    {
	return new String[] { org.omg.CORBA.ConstantDefHelper.id() };
    }

    public TypeCode type()
    {
	return _impl.type();
    }

    public IDLType type_def()
    {
	return _impl.type_def();
    }

    public void type_def(IDLType type_def)
    {
	_impl.type_def(type_def);
    }

    public Any value()
    {
	return _impl.value();
    }

    public void value(Any value)
    {
	_impl.value(value);
    }
}
