/*
 * Serves the interface repository as a CORBA object, forwarding every operation except _ids to a
 * RepositoryOperations implementation. Besides the standard repository and container operations it
 * carries create_wstring and the begin, commit and rollback transaction calls declared in
 * irtx.RepositoryOperations. The second constructor also hands a name to ObjectBase's constructor,
 * while the first leaves ObjectBase with its default. No state is kept here besides the
 * implementation, so behaviour, including transaction order, is whatever the implementation gives.
 */
package com.valrovio.vbroker.irtx;

import com.inprise.vbroker.CORBA.ObjectBase;

import org.omg.CORBA.Any;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.UnionMember;

/** The CORBA object of the repository: delegates to its implementation. */
public class _tie_Repository extends ObjectBase implements Repository
{
    /**
     * Typed as the operations interface, not a concrete class, so any implementation of
     * RepositoryOperations can stand behind this object.
     */
    private RepositoryOperations _impl;

    public _tie_Repository(RepositoryOperations impl)
    {
	_impl = impl;
    }

    public _tie_Repository(RepositoryOperations impl, String name)
    {
	super(name);
	_impl = impl;
    }

    public String[] _ids()
    {
	return new String[] { org.omg.CORBA.RepositoryHelper.id() };
    }

    public DefinitionKind def_kind()
    {
	return _impl.def_kind();
    }

    public void destroy()
    {
	_impl.destroy();
    }

    /**
     * lookup searches by scoped name from this repository, whereas lookup_id further down searches
     * by a repository id such as IDL:M/T:1.0.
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

    public org.omg.CORBA.Contained lookup_id(String search_id)
    {
	return _impl.lookup_id(search_id);
    }

    /**
     * Returns the implementation's PrimitiveDef for the given kind; the repository owns these,
     * they are not created per call here.
     */
    public org.omg.CORBA.PrimitiveDef get_primitive(PrimitiveKind kind)
    {
	return _impl.get_primitive(kind);
    }

    /**
     * create_string, create_wstring, create_sequence and create_array make anonymous types, so
     * none of them takes an id, name or version.
     */
    public org.omg.CORBA.StringDef create_string(int bound)
    {
	return _impl.create_string(bound);
    }

    /**
     * Declared in irtx.RepositoryOperations alongside the transaction calls.
     */
    public org.omg.CORBA.WstringDef create_wstring(int bound)
    {
	return _impl.create_wstring(bound);
    }

    public org.omg.CORBA.SequenceDef create_sequence(int bound, IDLType element_type)
    {
	return _impl.create_sequence(bound, element_type);
    }

    public org.omg.CORBA.ArrayDef create_array(int length, IDLType element_type)
    {
	return _impl.create_array(length, element_type);
    }

    /**
     * begin, commit and rollback return the implementation's boolean unchanged; this class holds
     * no transaction state, so the required order of calls is set by the implementation.
     */
    public boolean begin()
    {
	return _impl.begin();
    }

    public boolean commit()
    {
	return _impl.commit();
    }

    public boolean rollback()
    {
	return _impl.rollback();
    }
}
