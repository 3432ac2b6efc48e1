/*
 * Marks a typedef's CORBA object as also being a Contained of this repository.
 */
package com.valrovio.vbroker.ir;

public interface AliasDef extends org.omg.CORBA.AliasDef, Contained
{
}
