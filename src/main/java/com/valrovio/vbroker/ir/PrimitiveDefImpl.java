/*
 * Maps a PrimitiveKind to its TypeCode and refuses destruction.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/** A basic type; the repository holds one for each PrimitiveKind. */
public class PrimitiveDefImpl extends ContainedImpl
{
    /** The TCKind of each PrimitiveKind, by its value. */
    private static final int[] TCKINDS = {
	TCKind._tk_null, TCKind._tk_void, TCKind._tk_short, TCKind._tk_long, TCKind._tk_ushort,
	TCKind._tk_ulong, TCKind._tk_float, TCKind._tk_double, TCKind._tk_boolean,
	TCKind._tk_char, TCKind._tk_octet, TCKind._tk_any, TCKind._tk_TypeCode,
	TCKind._tk_Principal, TCKind._tk_string, TCKind._tk_objref };

    private PrimitiveKind _kind;

    PrimitiveDefImpl(BOA boa, PrimitiveKind kind)
    {
	super(boa, DefinitionKind.dk_Primitive);
	_kind = kind;
    }

    public PrimitiveKind kind()
    {
	return _kind;
    }

    public TypeCode type()
    {
	// pk_objref has no primitive TypeCode. It becomes the interface TypeCode of CORBA Object.
	if (_kind == PrimitiveKind.pk_objref)
	    return orb().create_interface_tc("IDL:omg.org/CORBA/Object:1.0", "Object");
	// The PrimitiveKind value indexes TCKINDS, so the table must follow PrimitiveKind's value
	// order; pk_short has value 2 and selects _tk_short.
	return orb().get_primitive_tc(TCKind.from_int(TCKINDS[_kind.value()]));
    }

    /** The primitives belong to the repository. */
    public void destroy()
    {
	// Throwing before super.destroy leaves the tie active and the id registered.
	throw new BAD_INV_ORDER("cannot destroy a primitive");
    }
}
