/*
 * Exposes a typedef as a CORBA object. _tie_Contained answers the naming calls, and this class
 * sends the type and original-type calls on to the AliasDefImpl.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.IDLType;
import org.omg.CORBA.TypeCode;

/** The CORBA object of a typedef. */
public class _tie_AliasDef extends _tie_Contained implements AliasDef
{
    private AliasDefImpl _impl;

    public _tie_AliasDef(AliasDefImpl impl)
    {
	super(impl);
	_impl = impl;
    }

    public String[] _ids()
    {
	// Names only the AliasDef repository id, taken from the standard helper.
	return new String[] { org.omg.CORBA.AliasDefHelper.id() };
    }

    public TypeCode type()
    {
	return _impl.type();
    }

    public IDLType original_type_def()
    {
	return _impl.original_type_def();
    }

    public void original_type_def(IDLType original_type_def)
    {
	_impl.original_type_def(original_type_def);
    }
}
