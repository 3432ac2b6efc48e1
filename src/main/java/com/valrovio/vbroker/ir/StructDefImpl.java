package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

/** A struct: named members, each of a type. */
public class StructDefImpl extends ContainerImpl
{
    private StructMember[] _members;

    StructDefImpl(BOA boa, DefinitionKind kind, StructMember[] members)
    {
	super(boa, kind);
	_members = members;
    }

    /** The members, each with the TypeCode of its type. */
    public StructMember[] members()
    {
	for (int i = 0; i < _members.length; i++)
	    _members[i].type = _members[i].type_def.type();
	return _members;
    }

    public void members(StructMember[] members)
    {
	_members = members;
    }

    public TypeCode type()
    {
	return orb().create_struct_tc(id(), name(), members());
    }

    boolean accept(Visitor visitor)
    {
	return visitor.visitStruct((StructDef)tie());
    }
}
