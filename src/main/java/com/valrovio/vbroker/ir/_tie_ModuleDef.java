package com.valrovio.vbroker.ir;

/** The CORBA object of a module. */
public class _tie_ModuleDef extends _tie_Container implements ModuleDef
{
    public _tie_ModuleDef(ModuleDefImpl impl)
    {
	super(impl);
    }

    public String[] _ids()
    {
	return new String[] { org.omg.CORBA.ModuleDefHelper.id() };
    }
}
