/*
 * Serves an interface definition as a CORBA object on top of _tie_Container: _ids gives the
 * InterfaceDef repository id, while the type, the base interfaces and the creation of attributes
 * and operations go to InterfaceDefImpl. Because the constructor passes impl both to the
 * superclass and to its own field, the inherited lookup and create operations reach the same
 * implementation.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.TypeCode;

/** The CORBA object of an interface. */
public class _tie_InterfaceDef extends _tie_Container implements InterfaceDef
{
    private InterfaceDefImpl _impl;

    public _tie_InterfaceDef(InterfaceDefImpl impl)
    {
	super(impl);
	_impl = impl;
    }

    public String[] _ids()
    {
	return new String[] { org.omg.CORBA.InterfaceDefHelper.id() };
    }

    public TypeCode type()
    {
	return _impl.type();
    }

    public org.omg.CORBA.InterfaceDef[] base_interfaces()
    {
	return _impl.base_interfaces();
    }

    /**
     * Replaces the whole list of bases with the given array; any checking of it is left to the
     * implementation.
     */
    public void base_interfaces(org.omg.CORBA.InterfaceDef[] base_interfaces)
    {
	_impl.base_interfaces(base_interfaces);
    }

    /**
     * Creates an attribute inside this interface; the created definition is whatever the
     * implementation returns.
     */
    public org.omg.CORBA.AttributeDef create_attribute(String id, String name, String version,
						       IDLType type, AttributeMode mode)
    {
	return _impl.create_attribute(id, name, version, type, mode);
    }

    /**
     * All eight arguments pass through unchanged, so checks on params, exceptions and contexts are
     * up to InterfaceDefImpl.
     */
    public org.omg.CORBA.OperationDef create_operation(String id, String name, String version,
						       IDLType result, OperationMode mode,
						       ParameterDescription[] params,
						       org.omg.CORBA.ExceptionDef[] exceptions,
						       String[] contexts)
    {
	return _impl.create_operation(id, name, version, result, mode, params, exceptions,
				      contexts);
    }
}
