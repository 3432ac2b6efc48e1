/*
 * Generates the static helper code for an IDL interface: optional client and server wrapper
 * chains, an optional replaceable stub class, narrow, optional bind overloads, and the TypeCode
 * and object read/write statements. Each line goes out through the traverser's p(), with push()
 * and pop() around nested blocks, and the traverser's flags choose which pieces appear. The stub
 * creation expression picked before narrow is written is reused inside it, and doRead and bind
 * both call the two-argument narrow with is_a set to true.
 */
package com.valrovio.vbroker.util.be.java;

import org.omg.CORBA.Contained;

class JavaInterfaceHelper extends JavaComplexHelper {

    JavaInterfaceHelper(JavaComplexTraverser t, Contained ct) {
	super(t, ct);
    }

    void doHelper() {
	String javaName = ((JavaBaseTraverser)_t).toJava(_contained);
	// With wrappers enabled, the generated helper keeps two static Vectors of wrapper classes,
	// each seeded with the class named by toJavaByMode(_contained, 12); the emitted add and remove
	// bodies do not use their orb argument.
	if (((JavaBaseTraverser)_t)._obj_wrappers) {
	    ((JavaBaseTraverser)_t).p("private static java.util.Vector _clientObjectWrapperClasses = new java.util.Vector();");
	    ((JavaBaseTraverser)_t).p("private static java.util.Vector _serverObjectWrapperClasses = new java.util.Vector();");
	    ((JavaBaseTraverser)_t).p("static {");
	    ((JavaBaseTraverser)_t).p("  addClientObjectWrapperClass(null, "  + ((JavaBaseTraverser)_t).toJavaByMode(_contained, 12) + ".class);");
	    ((JavaBaseTraverser)_t).p("  addServerObjectWrapperClass(null, "  + ((JavaBaseTraverser)_t).toJavaByMode(_contained, 12) + ".class);");
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p("public static void addClientObjectWrapperClass(org.omg.CORBA.ORB orb, java.lang.Class c) {");
	    ((JavaBaseTraverser)_t).p("  _clientObjectWrapperClasses.addElement(c);");
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p("public static void removeClientObjectWrapperClass(org.omg.CORBA.ORB orb, java.lang.Class c) {");
	    ((JavaBaseTraverser)_t).p("  _clientObjectWrapperClasses.removeElement(c);");
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p("public static " + javaName + " createClientObjectWrapper(" + javaName + " " + ((JavaBaseTraverser)_t).convertIfKeyword("delegate") + ") {");
	    ((JavaBaseTraverser)_t).push();
	    ((JavaBaseTraverser)_t).p("try {");
	    ((JavaBaseTraverser)_t).push();
	    ((JavaBaseTraverser)_t).p("java.lang.Class[] _classes = new java.lang.Class[_clientObjectWrapperClasses.size()];");
	    ((JavaBaseTraverser)_t).p("_clientObjectWrapperClasses.copyInto(_classes);");
	    ((JavaBaseTraverser)_t).p("for(int i = _classes.length - 1; i >= 0; i--) {");
	    ((JavaBaseTraverser)_t).push();
	    // The generated loop walks the registered classes from last to first, instantiating each
	    // and chaining it in front of the current delegate via _set_next, so the first registered
	    // class ends up outermost: with [A, B] it builds A, then B, then the original. Any
	    // exception, such as a failed newInstance or cast, becomes UNKNOWN.
	    String className  = ((JavaBaseTraverser)_t).toJavaByMode(_contained, 11);
	    ((JavaBaseTraverser)_t).p(className + " tmp = (" + className + ") _classes[i].newInstance();");
	    ((JavaBaseTraverser)_t).p("tmp._set_next(" + ((JavaBaseTraverser)_t).convertIfKeyword("delegate") + ");");
	    ((JavaBaseTraverser)_t).p(((JavaBaseTraverser)_t).convertIfKeyword("delegate") + " = tmp;");
	    ((JavaBaseTraverser)_t).pop();
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p("return " + ((JavaBaseTraverser)_t).convertIfKeyword("delegate") + ";");
	    ((JavaBaseTraverser)_t).pop();
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p("catch(java.lang.Exception e) {");
	    ((JavaBaseTraverser)_t).p("  throw new org.omg.CORBA.UNKNOWN(e.toString());");
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).pop();
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p("public static void addServerObjectWrapperClass(org.omg.CORBA.ORB orb, java.lang.Class c) {");
	    ((JavaBaseTraverser)_t).p("  _serverObjectWrapperClasses.addElement(c);");
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p("public static void removeServerObjectWrapperClass(org.omg.CORBA.ORB orb, java.lang.Class c) {");
	    ((JavaBaseTraverser)_t).p("  _serverObjectWrapperClasses.removeElement(c);");
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p("public static " + javaName + " createServerObjectWrapper(" + javaName + " " + ((JavaBaseTraverser)_t).convertIfKeyword("delegate") + ") {");
	    ((JavaBaseTraverser)_t).push();
	    ((JavaBaseTraverser)_t).p("try {");
	    ((JavaBaseTraverser)_t).push();
	    ((JavaBaseTraverser)_t).p("java.lang.Class[] _classes = new java.lang.Class[_serverObjectWrapperClasses.size()];");
	    ((JavaBaseTraverser)_t).p("_serverObjectWrapperClasses.copyInto(_classes);");
	    ((JavaBaseTraverser)_t).p("for(int i = _classes.length - 1; i >= 0; i--) {");
	    ((JavaBaseTraverser)_t).push();
	    // Same chain construction as the client side, but over the server list, so the two lists
	    // are configured independently.
	    className  = ((JavaBaseTraverser)_t).toJavaByMode(_contained, 11);
	    ((JavaBaseTraverser)_t).p(className + " tmp = (" + className + ") _classes[i].newInstance();");
	    ((JavaBaseTraverser)_t).p("tmp._set_next(" + ((JavaBaseTraverser)_t).convertIfKeyword("delegate") + ");");
	    ((JavaBaseTraverser)_t).p(((JavaBaseTraverser)_t).convertIfKeyword("delegate") + " = tmp;");
	    ((JavaBaseTraverser)_t).pop();
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p("return " + ((JavaBaseTraverser)_t).convertIfKeyword("delegate") + ";");
	    ((JavaBaseTraverser)_t).pop();
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p("catch(java.lang.Exception e) {");
	    ((JavaBaseTraverser)_t).p("  throw new org.omg.CORBA.UNKNOWN(e.toString());");
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).pop();
	    ((JavaBaseTraverser)_t).p("}");
	}
	// initCode is the expression narrow uses to create a stub: a direct constructor call normally,
	// or createStub() in smart-stub mode so setStubClass can swap the class at run time and
	// resetStubClass restores the default.
	String initCode;
	String stubClassName = ((JavaBaseTraverser)_t).toJavaByMode(_contained, 4);
	if (! ((JavaBaseTraverser)_t)._smart_stub) {
	    initCode = "new " + stubClassName + "()";
	} else {
	    // The static initializer sets _stubClass before any createStub call; a replacement class
	    // needs a no-arg constructor and must fit the interface, or createStub throws UNKNOWN, and
	    // narrow also casts the result to the default stub type.
	    initCode = "createStub()";
	    ((JavaBaseTraverser)_t).p("private static java.lang.Class _stubClass;");
	    ((JavaBaseTraverser)_t).p("static {");
	    ((JavaBaseTraverser)_t).p("  resetStubClass();");
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p("public static void resetStubClass() {");
	    ((JavaBaseTraverser)_t).p("  _stubClass = " + stubClassName + ".class;");
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p("public static void setStubClass(java.lang.Class c) {");
	    ((JavaBaseTraverser)_t).p("  _stubClass = c;");
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p("public static java.lang.Class getStubClass() {");
	    ((JavaBaseTraverser)_t).p("  return _stubClass;");
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p("public static " + javaName + " createStub() {");
	    ((JavaBaseTraverser)_t).p("  try {");
	    ((JavaBaseTraverser)_t).p("    return (" + javaName + ") _stubClass.newInstance();");
	    ((JavaBaseTraverser)_t).p("  }");
	    ((JavaBaseTraverser)_t).p("  catch(java.lang.Exception e) {");
	    ((JavaBaseTraverser)_t).p("    throw new org.omg.CORBA.UNKNOWN(e.toString());");
	    ((JavaBaseTraverser)_t).p("  }");
	    ((JavaBaseTraverser)_t).p("}");
	}
	((JavaBaseTraverser)_t).p("public static " + javaName + " narrow(org.omg.CORBA.Object object) {");
	((JavaBaseTraverser)_t).p("  return narrow(object, false);");
	((JavaBaseTraverser)_t).p("}");
	((JavaBaseTraverser)_t).p("private static " + javaName + " narrow(org.omg.CORBA.Object object, boolean is_a) {");
	((JavaBaseTraverser)_t).p("  if(object == null) {");
	((JavaBaseTraverser)_t).p("    return null;");
	((JavaBaseTraverser)_t).p("  }");
	((JavaBaseTraverser)_t).p("  if(object instanceof " + javaName + ") {");
	((JavaBaseTraverser)_t).p("    return (" + javaName + ") object;");
	((JavaBaseTraverser)_t).p("  }");
	((JavaBaseTraverser)_t).p("  if(is_a || object._is_a(id())) {");
 	((JavaBaseTraverser)_t).p("    " + stubClassName + " result = " + "(" + stubClassName + ")" + initCode + ";");
	((JavaBaseTraverser)_t).p("    ((org.omg.CORBA.portable.ObjectImpl) result)._set_delegate");
	((JavaBaseTraverser)_t).p("      (((org.omg.CORBA.portable.ObjectImpl) object)._get_delegate());");
	((JavaBaseTraverser)_t).p("    ((org.omg.CORBA.portable.ObjectImpl) result._this())._set_delegate");
	((JavaBaseTraverser)_t).p("      (((org.omg.CORBA.portable.ObjectImpl) object)._get_delegate());");
	((JavaBaseTraverser)_t).p("    return (" + javaName  +") result._this();");
	((JavaBaseTraverser)_t).p("  }");
	// Generated narrow returns null for null, casts objects already of the interface type, and
	// otherwise, when is_a is true or the remote _is_a(id()) check passes, builds a stub and gives
	// both it and its _this() the input's delegate. Only objects failing that check reach this
	// flag, which chooses between returning null and throwing BAD_PARAM.
	if (((JavaBaseTraverser)_t)._backwardCompatNarrow) {
	    ((JavaBaseTraverser)_t).p("  return null;");
	} else {
	    ((JavaBaseTraverser)_t).p("  throw new org.omg.CORBA.BAD_PARAM();");
	}
	((JavaBaseTraverser)_t).p("}");
	// The shorter bind overloads fill the missing name, host and options with null.
	if (((JavaBaseTraverser)_t)._bind) 
	{
	    String bindString = "public static " + javaName + " bind";
	    ((JavaBaseTraverser)_t).p(bindString + "(org.omg.CORBA.ORB orb) {");
	    ((JavaBaseTraverser)_t).p("  return bind(orb, null, null, null);");
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p(bindString + "(org.omg.CORBA.ORB orb, java.lang.String name) {");
	    ((JavaBaseTraverser)_t).p("  return bind(orb, name, null, null);");
	    ((JavaBaseTraverser)_t).p("}");
	    ((JavaBaseTraverser)_t).p(bindString + "(org.omg.CORBA.ORB orb, java.lang.String name, java.lang.String host, org.omg.CORBA.BindOptions options) {");
	    // Both variants pass true to narrow, so no _is_a round trip follows the lookup by id(). In
	    // back-compat mode bind is called on the given ORB directly; otherwise the ORB must be the
	    // vbroker ORB, and any other ORB gets BAD_PARAM.
	    if (((JavaBaseTraverser)_t)._back_compat) {
		((JavaBaseTraverser)_t).p("  return narrow(orb.bind(id(), name, host, options), true);");
	    } else {
		((JavaBaseTraverser)_t).p("  if (orb instanceof com.valrovio.vbroker.orb.ORB) {");
		((JavaBaseTraverser)_t).p("    return narrow(((com.valrovio.vbroker.orb.ORB)orb).bind(id(), name, host, options), true);");
		((JavaBaseTraverser)_t).p("  }");
		((JavaBaseTraverser)_t).p("  else {");
		((JavaBaseTraverser)_t).p("    throw new org.omg.CORBA.BAD_PARAM();");
		((JavaBaseTraverser)_t).p("  }");
	    }
	    ((JavaBaseTraverser)_t).p("}");
	}
    }

    /**
     * The TypeCode pairs the repository id with the IDL simple name, not the keyword-converted
     * Java name.
     */
    void doTypeCode() {
	String objName = _contained.name();
	((JavaBaseTraverser)_t).p("_type = _orb().create_interface_tc(id(), \"" + objName + "\");");
    }

    /**
     * Reading narrows with is_a set to true, so no remote type check is made, and a null reference
     * reads back as null.
     */
    void doRead() {
	((JavaBaseTraverser)_t).p("return " + ((JavaBaseTraverser)_t).toJavaByMode(_contained, 2) + 
	    ".narrow(_input.read_Object(), true);");
    }
    
    void doWrite() {
	((JavaBaseTraverser)_t).p("_output.write_Object(value);");
    }
    
}
