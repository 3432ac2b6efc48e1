/*
 * Marks an operation's CORBA object as also being a Contained of this repository.
 */
package com.valrovio.vbroker.ir;

public interface OperationDef extends org.omg.CORBA.OperationDef, Contained
{
}
