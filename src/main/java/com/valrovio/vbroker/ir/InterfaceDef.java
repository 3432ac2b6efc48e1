package com.valrovio.vbroker.ir;

public interface InterfaceDef extends org.omg.CORBA.InterfaceDef, Contained
{
    /** Gives each definition held here to the visitor, in an order its dependencies allow. */
    boolean traverse(Visitor visitor);
}
