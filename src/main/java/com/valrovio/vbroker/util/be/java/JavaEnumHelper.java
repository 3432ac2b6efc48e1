/*
 * Emits the Java source of an IDL enum's class and helper, printing each line through the
 * traverser's p(). The constructor caches the member names, and each member's index in that array
 * is its int value everywhere. doMain writes the constants and the value and from_int methods,
 * then hands off to doToString. doTypeCode, doRead and doWrite emit the helper's TypeCode and
 * marshalling statements.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.EnumDef;

class JavaEnumHelper extends JavaComplexHelper {

    private String[] _members;

    JavaEnumHelper(JavaComplexTraverser t, EnumDef ed) {
	super(t, ed);
	_members = ed.members();
    }

    void doMain() {
	String crName = ((JavaBaseTraverser)_t).toJava(_contained);

	// Member i gets the int constant _name = i, so members {A, B} yield _A = 0 and _B = 1;
	// convertIfKeyword keeps names that clash with Java keywords compilable.
	for (int i = 0; i < _members.length; i++) {
	    ((JavaBaseTraverser)_t).p(
		"final public static int _" + ((JavaBaseTraverser)_t).convertIfKeyword(_members[i]) + 
		" = " + i + ";");
	}

	// These come after the int constants because each singleton is constructed from its matching
	// _name int.
	for (int i = 0; i < _members.length; i++) {
	    ((JavaBaseTraverser)_t).p(
		"final public static " + crName + 
		" " + ((JavaBaseTraverser)_t).convertIfKeyword(_members[i]) +
		" = new " + crName + "(_" + ((JavaBaseTraverser)_t).convertIfKeyword(_members[i]) + ");");
	}

	// Minimal mode prints only the two signatures without bodies; otherwise a value field,
	// constructor and switch-based lookup are written.
	if (((JavaBaseTraverser)_t)._minimal) {
	    ((JavaBaseTraverser)_t).p("public int value();");
	    ((JavaBaseTraverser)_t).p("public static " + crName + " from_int(int value);");
	} else {
	    ((JavaBaseTraverser)_t).p("private int __value;");
	    ((JavaBaseTraverser)_t).p("protected " + ((JavaBaseTraverser)_t).convertIfKeyword(_contained.name()) + "(int value) {");
	    ((JavaBaseTraverser)_t).p("  this.__value = value;");
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p("public int value() {");
	    ((JavaBaseTraverser)_t).p("  return __value;");
	    ((JavaBaseTraverser)_t).p("}");
	    // from_int() maps an integer back to its enum constant through a switch
	    ((JavaBaseTraverser)_t).p("public static " + crName + " from_int(int $value) {");
	    ((JavaBaseTraverser)_t).push();
	    ((JavaBaseTraverser)_t).p("switch($value) {");
	    // Each case returns the singleton for that int; anything else raises BAD_PARAM, e.g. with
	    // three members the message shows range [0..2], since the generated code computes 3 - 1.
	    for(int i = 0; i < _members.length; i++) {
	        ((JavaBaseTraverser)_t).p("case _" + ((JavaBaseTraverser)_t).convertIfKeyword(_members[i]) + ":");
	        ((JavaBaseTraverser)_t).p("  return " + ((JavaBaseTraverser)_t).convertIfKeyword(_members[i]) + ";");
	    }
	    ((JavaBaseTraverser)_t).p("default:");
	    ((JavaBaseTraverser)_t).p("  throw new org.omg.CORBA.BAD_PARAM(\"Enum out of range: [0..\" + (" +
					_members.length + " - 1) + \"]: \" + $value);");
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).pop();
	    ((JavaBaseTraverser)_t).p("}");
	}

	doToString();
    }

    void doTypeCode() {
	((JavaBaseTraverser)_t).p(
	    "java.lang.String[] members = new java.lang.String[" + _members.length + "];");
	for (int i = 0; i < _members.length; i++) {
	     ((JavaBaseTraverser)_t).p("members[" + i + "] = \"" + _members[i] + "\";");
	}

	((JavaBaseTraverser)_t).p("_type = _orb().create_enum_tc(id(), \"" + _contained.name() + "\", members);");
    }

    /**
     * The enum travels as a long holding its index, so from_int turns it back into the constant or
     * rejects it.
     */
    void doRead() {
	((JavaBaseTraverser)_t).p(
	    "return " + ((JavaBaseTraverser)_t).toJava(_contained) + ".from_int(_input.read_long());");
    }

    void doWrite() {
	((JavaBaseTraverser)_t).p(
	    "_output.write_long(value.value());");
    }

}
