/*
 * Adds an interface's own parts to a container and contained definition: reading and replacing its
 * bases, and creating its attributes and operations.
 */
package org.omg.CORBA;

/** This repository's InterfaceDef: no abstract interfaces. Shadows the served revision. */
public interface InterfaceDefOperations
    extends ContainerOperations, ContainedOperations, IDLTypeOperations
{
    /**
     * IdlWriter needs each base written in full first.
     */
    InterfaceDef[] base_interfaces();

    void base_interfaces(InterfaceDef[] base_interfaces);

    AttributeDef create_attribute(String id, String name, String version, IDLType type,
				  AttributeMode mode);

    OperationDef create_operation(String id, String name, String version, IDLType result,
				  OperationMode mode, ParameterDescription[] params,
				  ExceptionDef[] exceptions, String[] contexts);
}
