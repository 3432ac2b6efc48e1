package com.valrovio.vbroker.ir;

/** A struct with a base type. Nothing in this repository creates one. */
public interface EstructDef extends StructDef
{
}
