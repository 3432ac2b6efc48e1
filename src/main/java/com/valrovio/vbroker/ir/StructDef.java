/*
 * Marks a struct's CORBA object as also being a Contained of this repository.
 */
package com.valrovio.vbroker.ir;

public interface StructDef extends org.omg.CORBA.StructDef, Contained
{
}
