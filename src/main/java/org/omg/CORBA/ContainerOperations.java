/*
 * Declares what a container offers: finding a contained definition by name, listing its contents
 * by kind, and creating modules, constants, types, exceptions and interfaces inside it.
 */
package org.omg.CORBA;

/**
 * This repository's Container: no value types, and interfaces are created from their bases
 * alone. Shadows the served revision.
 */
public interface ContainerOperations extends IRObjectOperations
{
    /**
     * IdlWriter and RepositoryManager treat a null result as not found.
     */
    Contained lookup(String search_name);

    /**
     * IdlWriter passes true to leave out what an interface inherits from its bases.
     */
    Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited);

    ModuleDef create_module(String id, String name, String version);

    ConstantDef create_constant(String id, String name, String version, IDLType type, Any value);

    StructDef create_struct(String id, String name, String version, StructMember[] members);

    UnionDef create_union(String id, String name, String version, IDLType discriminator_type,
			  UnionMember[] members);

    EnumDef create_enum(String id, String name, String version, String[] members);

    AliasDef create_alias(String id, String name, String version, IDLType original_type);

    ExceptionDef create_exception(String id, String name, String version, StructMember[] members);

    InterfaceDef create_interface(String id, String name, String version,
				  InterfaceDef[] base_interfaces);
}
