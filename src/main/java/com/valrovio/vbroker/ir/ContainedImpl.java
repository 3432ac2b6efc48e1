package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;

/** A definition with a name, an id and the container that holds it. */
public class ContainedImpl extends IRObjectImpl
{
    private ContainerImpl	_container;
    private String		_id;
    private String		_name;
    private String		_version;

    ContainedImpl(BOA boa, DefinitionKind kind)
    {
	super(boa, kind);
    }

    /** Places this definition in its container. */
    void define(ContainerImpl container, String id, String name, String version)
    {
	_container = container;
	_id        = id;
	_name      = name;
	_version   = version;
    }

    public String id()
    {
	return _id;
    }

    public String name()
    {
	return _name;
    }

    public String version()
    {
	return _version;
    }

    String absolute_name()
    {
	return _container.absolute_name() + "::" + _name;
    }

    org.omg.CORBA.Container defined_in()
    {
	return (org.omg.CORBA.Container)_container.tie();
    }

    org.omg.CORBA.Repository containing_repository()
    {
	return _container.containing_repository();
    }

    RepositoryImpl repository()
    {
	return this instanceof RepositoryImpl ? (RepositoryImpl)this : _container.repository();
    }

    /** Calls the visitor's visit for this kind; kinds that are never held answer false. */
    boolean accept(Visitor visitor)
    {
	return false;
    }

    /** 0 when visited, 1 when only declared, 2 when not visited yet. */
    int state(Visitor visitor)
    {
	return visitor.isVisited(_id) ? 0 : visitor.isSoftVisited(_id) ? 1 : 2;
    }

    public void destroy()
    {
	if (_container != null) {
	    repository().private_remove_id((Contained)tie());
	    _container.remove(this);
	}
	super.destroy();
    }
}
