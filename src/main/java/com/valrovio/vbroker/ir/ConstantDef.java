package com.valrovio.vbroker.ir;

/**
 * Marks a constant's CORBA object as also being a Contained of this repository.
 */
public interface ConstantDef extends org.omg.CORBA.ConstantDef, Contained
{
}
