package com.valrovio.vbroker.ir;

/**
 * Marks an attribute's CORBA object as also being a Contained of this repository.
 */
public interface AttributeDef extends org.omg.CORBA.AttributeDef, Contained
{
}
