/*
 * Marks a union's CORBA object as also being a Contained of this repository.
 */
package com.valrovio.vbroker.ir;

public interface UnionDef extends org.omg.CORBA.UnionDef, Contained
{
}
