/*
 * Holds the definitions created in a container, in creation order, and offers the create calls,
 * name lookup, listing by kind, cascading destroy and a repeated-pass traversal for a visitor.
 * Each create call builds an implementation, wraps it in its tie and passes both to add. add
 * records the container, id, name and version, activates the tie and hands the tie to the
 * repository's private_add_id. Lookup, listing, destroy and traversal loop over a snapshot array,
 * so a change to the contents during a loop does not disturb it.
 */
package com.valrovio.vbroker.ir;

import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.UnionMember;

/** A definition that holds others: it creates them, looks them up and traverses them. */
public class ContainerImpl
    extends ContainedImpl
    implements org.omg.CORBA.ContainerOperations
{
    /**
     * Contents in the order they were added; remove takes them out again when a child is
     * destroyed.
     */
    private Vector _contents = new Vector();

    ContainerImpl(BOA boa, DefinitionKind kind)
    {
	super(boa, kind);
    }

    /** Rejects a missing type. */
    void check(IDLType type)
    {
	if (type == null)
	    throw new BAD_PARAM("type is null");
    }

    /** Defines impl here under the tie t, makes t active and registers its id. */
    org.omg.CORBA.Object add(ContainedImpl impl, org.omg.CORBA.Object t,
			     String id, String name, String version)
    {
	// define runs first, so the tie's id(), which reads the implementation, already answers when
	// the repository registers it.
	impl.define(this, id, name, version);
	// tie(t) also calls obj_is_ready on the adapter, so the object is active before it is listed
	// and registered.
	impl.tie(t);
	_contents.addElement(impl);
	repository().private_add_id((Contained)t);
	return t;
    }

    void remove(ContainedImpl impl)
    {
	_contents.removeElement(impl);
    }

    /**
     * Copies the contents into a fixed array, so a visit or a destroy that changes the Vector does
     * not upset the loop using it.
     */
    private ContainedImpl[] items()
    {
	ContainedImpl[] items = new ContainedImpl[_contents.size()];
	_contents.copyInto(items);
	return items;
    }

    /** Finds a scoped name, relative to this container or, from "::", to the repository. */
    public org.omg.CORBA.Contained lookup(String search_name)
    {
	// A leading "::" restarts from the repository: "::M::S" becomes a lookup of "M::S" there.
	if (search_name.startsWith("::"))
	    return repository().lookup(search_name.substring(2));

	// For "M::S" the first part is "M", and the search goes on inside M with "S". Only the first
	// item with that name is used; if it is not a container, the result is null.
	int scope = search_name.indexOf("::");
	String first = scope < 0 ? search_name : search_name.substring(0, scope);
	ContainedImpl[] items = items();
	for (int i = 0; i < items.length; i++) {
	    if (items[i].name().equals(first)) {
		if (scope < 0)
		    return (Contained)items[i].tie();
		return items[i] instanceof ContainerImpl
		    ? ((ContainerImpl)items[i]).lookup(search_name.substring(scope + 2)) : null;
	    }
	}
	// Returns null when no item bears the first part of the name.
	return null;
    }

    public org.omg.CORBA.Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited)
    {
	Vector found = new Vector();
	ContainedImpl[] items = items();
	// The kind _dk_all keeps every item; any other kind keeps only items whose kind value is
	// equal. InterfaceDefImpl overrides this method to add inherited items.
	for (int i = 0; i < items.length; i++)
	    if (limit_type.value() == DefinitionKind._dk_all
		|| items[i].def_kind().value() == limit_type.value())
		found.addElement(items[i].tie());
	org.omg.CORBA.Contained[] result = new org.omg.CORBA.Contained[found.size()];
	found.copyInto(result);
	return result;
    }

    public ModuleDef create_module(String id, String name, String version)
    {
	ModuleDefImpl impl = new ModuleDefImpl(_boa);
	return (ModuleDef)add(impl, new _tie_ModuleDef(impl), id, name, version);
    }

    public ConstantDef create_constant(String id, String name, String version,
				       IDLType type, Any value)
    {
	// check throws BAD_PARAM before any object is built or registered, so a null type leaves the
	// container unchanged.
	check(type);
	ConstantDefImpl impl = new ConstantDefImpl(_boa, type, value);
	return (ConstantDef)add(impl, new _tie_ConstantDef(impl), id, name, version);
    }

    public StructDef create_struct(String id, String name, String version,
				   StructMember[] members)
    {
	// The kind is passed in because StructDefImpl also serves exceptions, which use dk_Exception.
	StructDefImpl impl = new StructDefImpl(_boa, DefinitionKind.dk_Struct, members);
	return (StructDef)add(impl, new _tie_StructDef(impl), id, name, version);
    }

    public UnionDef create_union(String id, String name, String version,
				 IDLType discriminator_type, UnionMember[] members)
    {
	check(discriminator_type);
	UnionDefImpl impl = new UnionDefImpl(_boa, discriminator_type, members);
	return (UnionDef)add(impl, new _tie_UnionDef(impl), id, name, version);
    }

    public EnumDef create_enum(String id, String name, String version, String[] members)
    {
	EnumDefImpl impl = new EnumDefImpl(_boa, members);
	return (EnumDef)add(impl, new _tie_EnumDef(impl), id, name, version);
    }

    public AliasDef create_alias(String id, String name, String version, IDLType original_type)
    {
	check(original_type);
	AliasDefImpl impl = new AliasDefImpl(_boa, original_type);
	return (AliasDef)add(impl, new _tie_AliasDef(impl), id, name, version);
    }

    public ExceptionDef create_exception(String id, String name, String version,
					 StructMember[] members)
    {
	ExceptionDefImpl impl = new ExceptionDefImpl(_boa, members);
	return (ExceptionDef)add(impl, new _tie_ExceptionDef(impl), id, name, version);
    }

    public InterfaceDef create_interface(String id, String name, String version,
					 org.omg.CORBA.InterfaceDef[] base_interfaces)
    {
	InterfaceDefImpl impl = new InterfaceDefImpl(_boa, base_interfaces);
	return (InterfaceDef)add(impl, new _tie_InterfaceDef(impl), id, name, version);
    }

    /** Destroys what this container holds, then the container. */
    public void destroy()
    {
	// Destroys a snapshot, because each child's destroy removes it from _contents through remove.
	ContainedImpl[] items = items();
	for (int i = 0; i < items.length; i++)
	    items[i].destroy();
	// super.destroy then removes this container from its own parent, when it has one, and
	// deactivates its tie.
	super.destroy();
    }

    /**
     * Passes over the contents again and again, visiting each definition not visited yet, until
     * a pass visits nothing new; answers whether all were visited.
     */
    public boolean traverse(Visitor visitor)
    {
	// before starts above left, so the first pass always runs. Another pass follows only while a
	// pass lowers left. For example, two untouched items give left 4. If one is visited, left
	// drops to 2 and one more pass runs. If that pass visits nothing, left stays 2 and the result
	// is false.
	int left = unvisited(visitor);
	for (int before = left + 1; left > 0 && left < before; left = unvisited(visitor)) {
	    before = left;
	    ContainedImpl[] items = items();
	    for (int i = 0; i < items.length; i++)
		if (!visitor.isVisited(items[i].id()))
		    items[i].accept(visitor);
	}
	return left == 0;
    }

    /** The sum of the contents' states: 0 when all are visited. */
    int unvisited(Visitor visitor)
    {
	// Each item adds 0, 1 or 2 by its state, and a container adds what it still holds unvisited.
	// One visited item and one untouched item sum to 2.
	int left = 0;
	ContainedImpl[] items = items();
	for (int i = 0; i < items.length; i++)
	    left += items[i].state(visitor);
	return left;
    }

    /** A container visited in part counts what it holds that is still to visit. */
    int state(Visitor visitor)
    {
	// A visited container counts 0 whatever its contents are. Otherwise its own 1 or 2 is added to
	// its contents' sum: a declared-only module holding one untouched item counts 1 + 2 = 3.
	int state = super.state(visitor);
	return state == 0 ? 0 : state + unvisited(visitor);
    }
}
