/*
 * Marks an exception's CORBA object as also being a Contained of this repository.
 */
package com.valrovio.vbroker.ir;

public interface ExceptionDef extends org.omg.CORBA.ExceptionDef, Contained
{
}
