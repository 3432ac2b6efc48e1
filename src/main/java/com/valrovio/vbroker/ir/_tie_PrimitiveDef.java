/*
 * Serves a primitive type definition as a CORBA object. It extends ObjectBase and not
 * _tie_Contained, since a primitive type belongs to no container, so def_kind and destroy are
 * forwarded here along with type and kind.
 */
package com.valrovio.vbroker.ir;

import com.inprise.vbroker.CORBA.ObjectBase;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.TypeCode;

/** The CORBA object of a primitive type. */
public class _tie_PrimitiveDef extends ObjectBase implements PrimitiveDef
{
    private PrimitiveDefImpl _impl;

    public _tie_PrimitiveDef(PrimitiveDefImpl impl)
    {
	_impl = impl;
    }

    public String[] _ids()
    {
	return new String[] { org.omg.CORBA.PrimitiveDefHelper.id() };
    }

    public DefinitionKind def_kind()
    {
	return _impl.def_kind();
    }

    public void destroy()
    {
	_impl.destroy();
    }

    public TypeCode type()
    {
	return _impl.type();
    }

    public PrimitiveKind kind()
    {
	return _impl.kind();
    }
}
