/*
 * Keeps a union's discriminator type and its members, and derives the union TypeCode from them.
 * members() refreshes each member's type field from its type_def on every call, and type() calls
 * it, so the TypeCode follows later changes.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;

/** A discriminated union: members, each with its case label. */
public class UnionDefImpl extends ContainerImpl
{
    private IDLType		_discriminatorType;
    private UnionMember[]	_members;

    UnionDefImpl(BOA boa, IDLType discriminatorType, UnionMember[] members)
    {
	super(boa, DefinitionKind.dk_Union);
	_discriminatorType = discriminatorType;
	_members           = members;
    }

    public TypeCode discriminator_type()
    {
	return _discriminatorType.type();
    }

    public IDLType discriminator_type_def()
    {
	return _discriminatorType;
    }

    public void discriminator_type_def(IDLType discriminator_type_def)
    {
	_discriminatorType = discriminator_type_def;
    }

    /** The members, each with the TypeCode of its type. */
    public UnionMember[] members()
    {
	// Writes into the stored UnionMember objects themselves; each type_def must be non-null.
	for (int i = 0; i < _members.length; i++)
	    _members[i].type = _members[i].type_def.type();
	return _members;
    }

    public void members(UnionMember[] members)
    {
	_members = members;
    }

    public TypeCode type()
    {
	// The discriminator and the members are evaluated fresh, so changes made through the setters
	// take effect in the next TypeCode.
	return orb().create_union_tc(id(), name(), discriminator_type(), members());
    }

    boolean accept(Visitor visitor)
    {
	return visitor.visitUnion((UnionDef)tie());
    }
}
