/*
 * Marks an enum's CORBA object as also being a Contained of this repository.
 */
package com.valrovio.vbroker.ir;

public interface EnumDef extends org.omg.CORBA.EnumDef, Contained
{
}
