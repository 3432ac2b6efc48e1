package com.valrovio.vbroker.ir;

public interface ModuleDef extends org.omg.CORBA.ModuleDef, Contained
{
    /** Gives each definition held here to the visitor, in an order its dependencies allow. */
    boolean traverse(Visitor visitor);
}
