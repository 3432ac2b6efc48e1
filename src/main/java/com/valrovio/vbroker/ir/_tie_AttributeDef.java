/*
 * Exposes an attribute as a CORBA object. _tie_Contained answers the naming calls, and this class
 * passes the type and mode calls on to the AttributeDefImpl it keeps.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.TypeCode;

/** The CORBA object of an attribute. */
public class _tie_AttributeDef extends _tie_Contained implements AttributeDef
{
    private AttributeDefImpl _impl;

    public _tie_AttributeDef(AttributeDefImpl impl)
    {
	super(impl);
	_impl = impl;
    }

    public String[] _ids()
    {
	return new String[] { org.omg.CORBA.AttributeDefHelper.id() };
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

    public AttributeMode mode()
    {
	return _impl.mode();
    }

    public void mode(AttributeMode mode)
    {
	_impl.mode(mode);
    }
}
