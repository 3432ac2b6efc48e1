/*
 * Keeps an interface's base interfaces, creates attributes and operations through
 * ContainerImpl.add, and widens contents and lookup to cover the bases. contents merges its own
 * items with each base's full contents and drops repeats. lookup tries its own scope first and
 * then each base in order.
 */
package com.valrovio.vbroker.ir;

import java.util.Arrays;
import java.util.Vector;

import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.TypeCode;

/** An interface: its bases, attributes, operations and the types defined in it. */
public class InterfaceDefImpl extends ContainerImpl
{
    /**
     * Read by contents and lookup on every call; both loop over it, so it must not be null.
     */
    private org.omg.CORBA.InterfaceDef[] _bases;

    InterfaceDefImpl(BOA boa, org.omg.CORBA.InterfaceDef[] bases)
    {
	super(boa, DefinitionKind.dk_Interface);
	_bases = bases;
    }

    public org.omg.CORBA.InterfaceDef[] base_interfaces()
    {
	return _bases;
    }

    public void base_interfaces(org.omg.CORBA.InterfaceDef[] base_interfaces)
    {
	_bases = base_interfaces;
    }

    public AttributeDef create_attribute(String id, String name, String version,
					 IDLType type, AttributeMode mode)
    {
	// A null type throws BAD_PARAM before the attribute is built or registered.
	check(type);
	AttributeDefImpl impl = new AttributeDefImpl(_boa, type, mode);
	return (AttributeDef)add(impl, new _tie_AttributeDef(impl), id, name, version);
    }

    public OperationDef create_operation(String id, String name, String version,
					 IDLType result, OperationMode mode,
					 ParameterDescription[] params,
					 org.omg.CORBA.ExceptionDef[] exceptions,
					 String[] contexts)
    {
	// A null result type throws BAD_PARAM; pass the void primitive for an operation that returns
	// nothing.
	check(result);
	OperationDefImpl impl = new OperationDefImpl(_boa, result, mode, params, exceptions,
						     contexts);
	return (OperationDef)add(impl, new _tie_OperationDef(impl), id, name, version);
    }

    /** What this interface holds and, unless excluded, what its bases hold. */
    public org.omg.CORBA.Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited)
    {
	// The interface's own items come first, in creation order, filtered by limit_type.
	Vector all = new Vector(Arrays.asList(super.contents(limit_type, exclude_inherited)));
	for (int i = 0; !exclude_inherited && i < _bases.length; i++) {
	    // Bases are asked with false, so what their own bases hold comes along too. The same tie
	    // reached through two bases is added only once.
	    org.omg.CORBA.Contained[] inherited = _bases[i].contents(limit_type, false);
	    for (int j = 0; j < inherited.length; j++)
		if (!all.contains(inherited[j]))
		    all.addElement(inherited[j]);
	}
	return (org.omg.CORBA.Contained[])all.toArray(new org.omg.CORBA.Contained[all.size()]);
    }

    /** Names not defined here are looked up in the bases. */
    public org.omg.CORBA.Contained lookup(String search_name)
    {
	// The first base, in array order, that finds the name wins; a name defined here hides any
	// found in the bases.
	org.omg.CORBA.Contained found = super.lookup(search_name);
	for (int i = 0; found == null && i < _bases.length; i++)
	    found = _bases[i].lookup(search_name);
	return found;
    }

    public TypeCode type()
    {
	// Only the id and the name go into the TypeCode; the bases and contents do not.
	return orb().create_interface_tc(id(), name());
    }

    boolean accept(Visitor visitor)
    {
	return visitor.visitInterface((InterfaceDef)tie());
    }
}
