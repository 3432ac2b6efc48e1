/*
 * Marks a primitive type's CORBA object. It does not extend this repository's Contained.
 */
package com.valrovio.vbroker.ir;

public interface PrimitiveDef extends org.omg.CORBA.PrimitiveDef
{
}
