/*
 * Keeps a constant's declared type and its value as an Any. The constant's TypeCode comes from the
 * stored IDLType on each call, and accept hands the tie to the visitor's constant visit.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.Any;
import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.TypeCode;

/** A named constant of a type. */
public class ConstantDefImpl extends ContainedImpl
{
    private IDLType	_type;
    private Any		_value;

    ConstantDefImpl(BOA boa, IDLType type, Any value)
    {
	super(boa, DefinitionKind.dk_Constant);
	_type  = type;
	_value = value;
    }

    public TypeCode type()
    {
	return _type.type();
    }

    public IDLType type_def()
    {
	return _type;
    }

    public void type_def(IDLType type_def)
    {
	_type = type_def;
    }

    public Any value()
    {
	// Returns the stored Any itself, as it was given at creation or to the setter.
	return _value;
    }

    public void value(Any value)
    {
	_value = value;
    }

    boolean accept(Visitor visitor)
    {
	return visitor.visitConstant((ConstantDef)tie());
    }
}
