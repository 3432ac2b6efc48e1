/*
 * Answers a tie's Contained calls by passing them to the ContainedImpl given at construction.
 * Subclasses keep the same object under its own type for their other calls.
 */
package com.valrovio.vbroker.ir;

import com.inprise.vbroker.CORBA.ObjectBase;

import org.omg.CORBA.DefinitionKind;

/** The CORBA object of a contained definition: delegates to its implementation. */
public abstract class _tie_Contained extends ObjectBase implements Contained
{
    private ContainedImpl _impl;

    _tie_Contained(ContainedImpl impl)
    {
	_impl = impl;
    }

    public DefinitionKind def_kind()
    {
	return _impl.def_kind();
    }

    public void destroy()
    {
	// Goes through the implementation, so overrides such as the container's cascade or the
	// primitive's refusal apply.
	_impl.destroy();
    }

    public String id()
    {
	return _impl.id();
    }

    public String name()
    {
	return _impl.name();
    }

    public String version()
    {
	return _impl.version();
    }

    public org.omg.CORBA.Container defined_in()
    {
	return _impl.defined_in();
    }

    public String absolute_name()
    {
	// Walks up through the containers: a struct S in module M gives the module's absolute name
	// followed by "::S".
	return _impl.absolute_name();
    }

    public org.omg.CORBA.Repository containing_repository()
    {
	return _impl.containing_repository();
    }
}
