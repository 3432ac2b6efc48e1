package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;

/** A module: a named scope of definitions. */
public class ModuleDefImpl extends ContainerImpl
{
    ModuleDefImpl(BOA boa)
    {
	super(boa, DefinitionKind.dk_Module);
    }

    boolean accept(Visitor visitor)
    {
	return visitor.visitModule((ModuleDef)tie());
    }
}
