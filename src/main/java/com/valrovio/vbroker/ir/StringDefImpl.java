/*
 * Keeps a string bound and builds the string TypeCode from it. The second constructor lets
 * WstringDefImpl reuse the bound under its own kind.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

/** A bounded string. */
public class StringDefImpl extends ContainedImpl
{
    private int _bound;

    StringDefImpl(BOA boa, int bound)
    {
	this(boa, DefinitionKind.dk_String, bound);
    }

    StringDefImpl(BOA boa, DefinitionKind kind, int bound)
    {
	super(boa, kind);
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
	// In CORBA, a bound of 0 gives an unbounded string.
	return orb().create_string_tc(_bound);
    }
}
