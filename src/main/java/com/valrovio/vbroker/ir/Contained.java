package com.valrovio.vbroker.ir;

/** A definition held in a container of this repository. */
public interface Contained extends org.omg.CORBA.Contained
{
}
