/*
 * Wraps an ArrayDefImpl as an ArrayDef CORBA object and passes every call on to it. It extends
 * ObjectBase directly, not _tie_Contained, so it offers no id, name or container calls; it
 * implements def_kind and destroy itself.
 */
package com.valrovio.vbroker.ir;

import com.inprise.vbroker.CORBA.ObjectBase;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.TypeCode;

/** The CORBA object of an array. */
public class _tie_ArrayDef extends ObjectBase implements org.omg.CORBA.ArrayDef
{
    private ArrayDefImpl _impl;

    public _tie_ArrayDef(ArrayDefImpl impl)
    {
	_impl = impl;
    }

    public String[] _ids()
    {
	return new String[] { org.omg.CORBA.ArrayDefHelper.id() };
    }

    public DefinitionKind def_kind()
    {
	return _impl.def_kind();
    }

    public void destroy()
    {
	// ContainedImpl.destroy skips the registry and container steps when no container was set, then
	// deactivates the tie.
	_impl.destroy();
    }

    public TypeCode type()
    {
	return _impl.type();
    }

    public int length()
    {
	return _impl.length();
    }

    public void length(int length)
    {
	_impl.length(length);
    }

    public TypeCode element_type()
    {
	return _impl.element_type();
    }

    public IDLType element_type_def()
    {
	return _impl.element_type_def();
    }

    public void element_type_def(IDLType element_type_def)
    {
	_impl.element_type_def(element_type_def);
    }
}
