package com.valrovio.vbroker.tools.ir;

/** No definition has the name that was asked for. */
public class DefinitionNotFound extends Exception
{
    public DefinitionNotFound(String name)
    {
	super(name);
    }
}
