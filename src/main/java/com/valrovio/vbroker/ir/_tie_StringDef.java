/*
 * Serves a bounded string type as a CORBA object by forwarding every operation to StringDefImpl;
 * like the other anonymous types it extends ObjectBase rather than _tie_Contained. IdlReader asks
 * for one for string<n>, while a bare string uses the primitive string type.
 */
package com.valrovio.vbroker.ir;

import com.inprise.vbroker.CORBA.ObjectBase;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.TypeCode;

/** The CORBA object of a bounded string. */
public class _tie_StringDef extends ObjectBase implements org.omg.CORBA.StringDef
{
    private StringDefImpl _impl;

    public _tie_StringDef(StringDefImpl impl)
    {
	_impl = impl;
    }

    public String[] _ids()
    {
	return new String[] { org.omg.CORBA.StringDefHelper.id() };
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
