/*
 * Keeps an array's length and element type, and derives both the element TypeCode and the array
 * TypeCode from the element's IDLType on each call. It has no accept method, so ContainedImpl's
 * default, which returns false, applies to it.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.TypeCode;

/** An array of an element type. */
public class ArrayDefImpl extends ContainedImpl
{
    private int		_length;
    private IDLType	_elementType;

    ArrayDefImpl(BOA boa, int length, IDLType elementType)
    {
	super(boa, DefinitionKind.dk_Array);
	_length      = length;
	_elementType = elementType;
    }

    public int length()
    {
	return _length;
    }

    public void length(int length)
    {
	_length = length;
    }

    public TypeCode element_type()
    {
	return _elementType.type();
    }

    public IDLType element_type_def()
    {
	return _elementType;
    }

    public void element_type_def(IDLType element_type_def)
    {
	_elementType = element_type_def;
    }

    public TypeCode type()
    {
	// For length 3 and an element of type long, this asks the ORB for the TypeCode of an array of
	// 3 longs.
	return orb().create_array_tc(_length, element_type());
    }
}
