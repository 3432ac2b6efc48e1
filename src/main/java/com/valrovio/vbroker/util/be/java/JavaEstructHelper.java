/*
 * Emits helper code for an estruct, passing its members and base to the class helper for the body
 * and TypeCode, and routing reads and writes through the vbroker GIOP stream classes.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.EstructDef;
import org.omg.CORBA.IDLType;

class JavaEstructHelper extends JavaClassHelper {

    private IDLType _base;

    JavaEstructHelper(JavaComplexTraverser t, EstructDef ef) {
	super(t, ef, ef.members());
	_base = ef.base_def();
    }

    public void doMain() {
	doMain(false);
    }

    public void doTypeCode() {
	doTypeCode("estruct", true, _base);
    }

    /**
     * The generated read casts the input to GiopInputStream and names the target Java class as a
     * string.
     */
    public void doRead() {
	String crName = ((JavaBaseTraverser)_t).toJava(_contained);
	((JavaBaseTraverser)_t).p(
	    "return (" + crName + ") " +
	    "((com.valrovio.vbroker.orb.GiopInputStream)_input).read_estruct(\"" + crName + "\");");
    }

    public void doWrite() {	
	String crName = ((JavaBaseTraverser)_t).toJava(_contained);
	((JavaBaseTraverser)_t).p(
	    "((com.valrovio.vbroker.orb.GiopOutputStream)_output).write_estruct(value, \"" + crName + "\");");
    }

}
