/*
 * Holds the type a typedef renames and builds the alias TypeCode from that type's own TypeCode.
 * The visitor reaches it through its tie.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.TypeCode;

/** A typedef: another name for a type. */
public class AliasDefImpl extends ContainedImpl
{
    private IDLType _originalType;

    AliasDefImpl(BOA boa, IDLType originalType)
    {
	super(boa, DefinitionKind.dk_Alias);
	_originalType = originalType;
    }

    public IDLType original_type_def()
    {
	return _originalType;
    }

    public void original_type_def(IDLType original_type_def)
    {
	_originalType = original_type_def;
    }

    public TypeCode type()
    {
	// The TypeCode is rebuilt on each call, so a change made through original_type_def shows up in
	// the next result.
	return orb().create_alias_tc(id(), name(), _originalType.type());
    }

    boolean accept(Visitor visitor)
    {
	// Casts the tie to this package's AliasDef, so the visitor gets the repository-side interface
	// and not only the CORBA one.
	return visitor.visitAlias((AliasDef)tie());
    }
}
