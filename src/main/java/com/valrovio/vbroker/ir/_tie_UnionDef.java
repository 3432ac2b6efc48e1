/*
 * Serves a union definition as a CORBA object over _tie_Container, forwarding the type, the
 * discriminator and the member list to UnionDefImpl.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.IDLType;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;

/** The CORBA object of a union. */
public class _tie_UnionDef extends _tie_Container implements UnionDef
{
    private UnionDefImpl _impl;

    public _tie_UnionDef(UnionDefImpl impl)
    {
	super(impl);
	_impl = impl;
    }

    public String[] _ids()
    {
	return new String[] { org.omg.CORBA.UnionDefHelper.id() };
    }

    public TypeCode type()
    {
	return _impl.type();
    }

    /**
     * The discriminator's TypeCode, while discriminator_type_def gives the IDLType that defines
     * it; both come from the implementation.
     */
    public TypeCode discriminator_type()
    {
	return _impl.discriminator_type();
    }

    public IDLType discriminator_type_def()
    {
	return _impl.discriminator_type_def();
    }

    public void discriminator_type_def(IDLType discriminator_type_def)
    {
	_impl.discriminator_type_def(discriminator_type_def);
    }

    /**
     * Each member carries one case label, and IdlReader makes one member per label, so a branch
     * with two labels appears twice.
     */
    public UnionMember[] members()
    {
	return _impl.members();
    }

    public void members(UnionMember[] members)
    {
	_impl.members(members);
    }
}
