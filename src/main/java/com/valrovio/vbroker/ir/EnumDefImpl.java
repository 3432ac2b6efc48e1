/*
 * Keeps an enum's member names and builds the enum TypeCode from its id, its name and those
 * members in their order. accept hands the tie to the visitor's enum visit.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

/** An enumeration of named members. */
public class EnumDefImpl extends ContainedImpl
{
    private String[] _members;

    EnumDefImpl(BOA boa, String[] members)
    {
	super(boa, DefinitionKind.dk_Enum);
	_members = members;
    }

    public String[] members()
    {
	// Returns the stored array as it is, without copying it.
	return _members;
    }

    public void members(String[] members)
    {
	_members = members;
    }

    public TypeCode type()
    {
	return orb().create_enum_tc(id(), name(), _members);
    }

    boolean accept(Visitor visitor)
    {
	return visitor.visitEnum((EnumDef)tie());
    }
}
