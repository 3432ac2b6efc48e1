/*
 * Reuses StringDefImpl's bound under the wide string kind, but builds a wide string TypeCode from
 * it.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

/** A bounded wide string. */
public class WstringDefImpl extends StringDefImpl
{
    WstringDefImpl(BOA boa, int bound)
    {
	super(boa, DefinitionKind.dk_Wstring, bound);
    }

    public TypeCode type()
    {
	return orb().create_wstring_tc(bound());
    }
}
