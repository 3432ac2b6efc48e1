/*
 * Records an attribute's type and mode. type() asks the stored IDLType for its TypeCode each time,
 * so a change made through type_def shows up at once. accept hands the tie to the visitor's
 * attribute visit.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.TypeCode;

/** An attribute of an interface, plain or read-only. */
public class AttributeDefImpl extends ContainedImpl
{
    private IDLType		_type;
    private AttributeMode	_mode;

    AttributeDefImpl(BOA boa, IDLType type, AttributeMode mode)
    {
	super(boa, DefinitionKind.dk_Attribute);
	_type = type;
	_mode = mode;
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

    public AttributeMode mode()
    {
	return _mode;
    }

    public void mode(AttributeMode mode)
    {
	_mode = mode;
    }

    boolean accept(Visitor visitor)
    {
	return visitor.visitAttribute((AttributeDef)tie());
    }
}
