/*
 * Keeps a sequence's bound and element type, and derives the element TypeCode and the sequence
 * TypeCode from the element's IDLType on each call.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.TypeCode;

/** A sequence of an element type; a bound of 0 leaves it unbounded. */
public class SequenceDefImpl extends ContainedImpl
{
    private int		_bound;
    private IDLType	_elementType;

    SequenceDefImpl(BOA boa, int bound, IDLType elementType)
    {
	super(boa, DefinitionKind.dk_Sequence);
	_bound       = bound;
	_elementType = elementType;
    }

    public int bound()
    {
	return _bound;
    }

    public void bound(int bound)
    {
	_bound = bound;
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
	// For bound 0 and an element of type long, the ORB builds an unbounded sequence of long; a
	// bound of 10 allows at most 10 elements.
	return orb().create_sequence_tc(_bound, element_type());
    }
}
