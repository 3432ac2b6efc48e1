/*
 * Forwards the container operations of a CORBA interface-repository object to a ContainerImpl,
 * which holds all the state; no method here adds logic of its own. The constructor gives the same
 * implementation to _tie_Contained, so the Contained operations and the Container operations reach
 * one object. The struct, exception, interface and union tie classes extend it and add their own
 * accessors.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.UnionMember;

/** The CORBA object of a contained container: delegates to its implementation. */
public abstract class _tie_Container extends _tie_Contained implements org.omg.CORBA.Container
{
    /**
     * The same object the superclass receives, kept with the ContainerImpl type so the lookup and
     * create operations can be called on it directly.
     */
    private ContainerImpl _impl;

    /**
     * Package-private, so only classes in this package can build one; passing impl to super as
     * well means every forwarded call, contained or container, lands on one implementation object.
     */
    _tie_Container(ContainerImpl impl)
    {
	super(impl);
	_impl = impl;
    }

    /**
     * lookup searches by scoped name, and contents lists what this container holds, optionally
     * leaving out inherited definitions; both answers come entirely from the implementation.
     */
    public org.omg.CORBA.Contained lookup(String search_name)
    {
	return _impl.lookup(search_name);
    }

    public org.omg.CORBA.Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited)
    {
	return _impl.contents(limit_type, exclude_inherited);
    }

    public org.omg.CORBA.ModuleDef create_module(String id, String name, String version)
    {
	return _impl.create_module(id, name, version);
    }

    public org.omg.CORBA.ConstantDef create_constant(String id, String name, String version,
						     IDLType type, Any value)
    {
	return _impl.create_constant(id, name, version, type, value);
    }

    public org.omg.CORBA.StructDef create_struct(String id, String name, String version,
						 StructMember[] members)
    {
	return _impl.create_struct(id, name, version, members);
    }

    public org.omg.CORBA.UnionDef create_union(String id, String name, String version,
					       IDLType discriminator_type, UnionMember[] members)
    {
	return _impl.create_union(id, name, version, discriminator_type, members);
    }

    public org.omg.CORBA.EnumDef create_enum(String id, String name, String version,
					     String[] members)
    {
	return _impl.create_enum(id, name, version, members);
    }

    public org.omg.CORBA.AliasDef create_alias(String id, String name, String version,
					       IDLType original_type)
    {
	return _impl.create_alias(id, name, version, original_type);
    }

    public org.omg.CORBA.ExceptionDef create_exception(String id, String name, String version,
						       StructMember[] members)
    {
	return _impl.create_exception(id, name, version, members);
    }

    public org.omg.CORBA.InterfaceDef create_interface(String id, String name, String version,
						       org.omg.CORBA.InterfaceDef[] base_interfaces)
    {
	return _impl.create_interface(id, name, version, base_interfaces);
    }

    /**
     * Passes the Visitor to the implementation, which does the walk; the boolean returned is the
     * implementation's own.
     */
    public boolean traverse(Visitor visitor)
    {
	return _impl.traverse(visitor);
    }
}
