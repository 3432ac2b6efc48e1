package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ORB;

/**
 * Base of every definition's implementation: the adapter it lives in, its kind and the tie
 * that is its CORBA object.
 */
public class IRObjectImpl
{
    protected BOA		_boa;
    private DefinitionKind	_kind;
    private org.omg.CORBA.Object _tie;

    IRObjectImpl(BOA boa, DefinitionKind kind)
    {
	_boa  = boa;
	_kind = kind;
    }

    /** The ORB that makes the TypeCodes. */
    static ORB orb()
    {
	return ORB.init();
    }

    public DefinitionKind def_kind()
    {
	return _kind;
    }

    org.omg.CORBA.Object tie()
    {
	return _tie;
    }

    /** Keeps the tie and, when ready, makes it active under the adapter. */
    void tie(org.omg.CORBA.Object t, boolean ready)
    {
	_tie = t;
	if (ready)
	    _boa.obj_is_ready(t);
    }

    void tie(org.omg.CORBA.Object t)
    {
	tie(t, true);
    }

    public void destroy()
    {
	_boa.deactivate_obj(_tie);
    }
}
