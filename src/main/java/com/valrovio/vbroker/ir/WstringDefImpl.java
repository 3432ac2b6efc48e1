package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

/** A bounded wstring. */
public class WstringDefImpl extends ContainedImpl
{
    private int _bound;

    WstringDefImpl(BOA boa, int bound)
    {
	super(boa, DefinitionKind.dk_Wstring);
	_bound = bound;
    }

    public int bound()
    {
	return _bound;
    }

    public void bound(int bound)
    {
	_bound = bound;
    }

    public TypeCode type()
    {
	return orb().create_wstring_tc(_bound);
    }
}
