/*
 * Reuses StructDefImpl's member storage under the exception kind, but builds an exception TypeCode
 * and goes to the visitor's exception visit.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

/** A user exception: members as a struct has them. */
public class ExceptionDefImpl extends StructDefImpl
{
    ExceptionDefImpl(BOA boa, StructMember[] members)
    {
	super(boa, DefinitionKind.dk_Exception, members);
    }

    public TypeCode type()
    {
	// members() refreshes each member's type field from its type_def before the TypeCode is built.
	return orb().create_exception_tc(id(), name(), members());
    }

    boolean accept(Visitor visitor)
    {
	return visitor.visitException((ExceptionDef)tie());
    }
}
