/*
 * Serves a bounded wide string type as a CORBA object by forwarding every operation to
 * WstringDefImpl, extending ObjectBase like the other anonymous types.
 */
package com.valrovio.vbroker.ir;

import com.inprise.vbroker.CORBA.ObjectBase;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

/** The CORBA object of a bounded wstring. */
public class _tie_WstringDef extends ObjectBase implements org.omg.CORBA.WstringDef
{
    private WstringDefImpl _impl;

    public _tie_WstringDef(WstringDefImpl impl)
    {
	_impl = impl;
    }

    /**
     * The repository id is written out as a literal here, while the other tie classes take theirs
     * from a Helper's id().
     */
    public String[] _ids()
    {
	return new String[] { "IDL:omg.org/CORBA/WstringDef:1.0" };
    }

    public DefinitionKind def_kind()
    {
	return _impl.def_kind();
    }

    public void destroy()
    {
	_impl.destroy();
    }

    public TypeCode type()
    {
	return _impl.type();
    }

    public int bound()
    {
	return _impl.bound();
    }

    public void bound(int bound)
    {
	_impl.bound(bound);
    }
}
