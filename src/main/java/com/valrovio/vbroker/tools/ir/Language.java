package com.valrovio.vbroker.tools.ir;

/** The languages the repository manager writes. */
public enum Language
{
    Idl
}
