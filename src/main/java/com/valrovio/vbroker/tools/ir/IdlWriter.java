/*
 * Renders the repository's definitions as IDL text while the repository's traversal calls one
 * visit method per definition. Each visit first checks that what it names is already written. If
 * not, it writes nothing and answers false so a later pass can try again. The output buffer, the
 * indent and the scope stack are shared, and push and pop keep them in step. The visited table is
 * read both by the traversal and by the dependency checks. When the traversal fails with INTERNAL,
 * RepositoryManager.write calls declareWanted and traverses again with the same writer.
 */
package com.valrovio.vbroker.tools.ir;

import com.inprise.vbroker.CORBA.ObjectBase;
import com.valrovio.vbroker.ir.AliasDef;
import com.valrovio.vbroker.ir.AttributeDef;
import com.valrovio.vbroker.ir.ConstantDef;
import com.valrovio.vbroker.ir.Contained;
import com.valrovio.vbroker.ir.EnumDef;
import com.valrovio.vbroker.ir.EstructDef;
import com.valrovio.vbroker.ir.ExceptionDef;
import com.valrovio.vbroker.ir.InterfaceDef;
import com.valrovio.vbroker.ir.ModuleDef;
import com.valrovio.vbroker.ir.OperationDef;
import com.valrovio.vbroker.ir.StructDef;
import com.valrovio.vbroker.ir.UnionDef;
import com.valrovio.vbroker.ir.Visitor;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ContainerOperations;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.SequenceDef;
import org.omg.CORBA.StringDef;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.UserException;
import org.omg.CORBA.WstringDef;

/**
 * A Visitor that writes each definition as IDL, after the definitions it depends on. An
 * interface named before it is written is declared ahead: at once when it is in the scope being
 * written, else from the top when a traversal can't go on without it.
 */
class IdlWriter extends ObjectBase implements Visitor
{
    /**
     * Indexed by the parameter mode's value, which CORBA numbers 0 for in, 1 for out and 2 for
     * inout.
     */
    private static final String[] MODES = { "in", "out", "inout" };

    /**
     * Everything written so far; a visit that can't finish cuts it back with setLength to the
     * length it saw on entry.
     */
    private StringBuffer	_out     = new StringBuffer();
    /**
     * Grows by four spaces per open scope; capture strips it from the start of each captured line.
     */
    private String		_indent  = "";
    /**
     * The repository stays at the bottom, so a size of one means top level and resolve always ends
     * at the repository.
     */
    private Stack		_scopes  = new Stack();		// the containers being written
    private Hashtable		_visited = new Hashtable();	// id -> TRUE written, FALSE declared
    /**
     * Filled by checkDependency with interfaces from other scopes, and emptied by declareWanted.
     */
    private Hashtable		_wanted  = new Hashtable();	// id -> interface to declare ahead
    private String		_target;
    /**
     * The target's text, appended by capture each time the target is closed.
     */
    private StringBuffer	_found   = new StringBuffer();

    /** Writes from the repository; the text of the definition with the target id is kept. */
    IdlWriter(ContainerOperations repository, String target)
    {
	_scopes.push(repository);
	_target = target;
    }

    public String[] _ids()
    {
	// The repository id this object answers to as a Visitor.
	return new String[] { "IDL:valrovio.com/ir/Visitor:1.0" };
    }

    public String toString()
    {
	return _out.toString();
    }

    String found()
    {
	return _found.toString();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Visited ids
    public void visited(String visitedId, boolean visit)
    {
	// false forgets the id altogether, whether it was declared or written.
	if (visit)
	    _visited.put(visitedId, Boolean.TRUE);
	else
	    _visited.remove(visitedId);
    }

    public boolean isVisited(String checkId)
    {
	// Only a written definition counts; one merely declared ahead (FALSE) does not.
	return Boolean.TRUE.equals(_visited.get(checkId));
    }

    public boolean isSoftVisited(String checkId)
    {
	// True for an id that is either declared ahead or written.
	return _visited.containsKey(checkId);
    }

    /** Interfaces need only be declared; one in the scope being written is declared now. */
    public boolean checkDependency(Contained[] deps, String defId)
    {
	// Every dependency is checked even after one fails, so one call declares all in-scope
	// interfaces and records all the others.
	boolean ready = true;
	for (int i = 0; i < deps.length; i++) {
	    String id = deps[i].id();
	    // A definition that names itself, as a struct holding a sequence of itself, doesn't wait
	    // on itself.
	    if (id.equals(defId) || isVisited(id))
		continue;
	    // Anything but an interface must be fully written first.
	    if (!(deps[i] instanceof InterfaceDef)) {
		ready = false;
	    } else if (isSoftVisited(id)) {
		continue;
	    } else if (deps[i].absolute_name().equals(scopeName() + "::" + deps[i].name())) {
		declare(deps[i]);
	    } else {
		// An interface from another scope can't be declared at this point, so it is left for
		// declareWanted and this definition waits.
		_wanted.put(id, deps[i]);
		ready = false;
	    }
	}
	return ready;
    }

    public boolean checkHardDependency(Contained[] deps, String defId)
    {
	boolean ready = true;
	// Base interfaces must be written in full, not just declared; unlike checkDependency, this has
	// no side effects.
	for (int i = 0; i < deps.length; i++)
	    ready &= deps[i].id().equals(defId) || isVisited(deps[i].id());
	return ready;
    }

    /** Declares, from the top, the interfaces wanted ahead; answers whether there were any. */
    boolean declareWanted()
    {
	boolean any = false;
	for (Enumeration e = _wanted.elements(); e.hasMoreElements(); ) {
	    Contained wanted = (Contained)e.nextElement();
	    if (isSoftVisited(wanted.id()))
		continue;
	    // For example, "::A::B::I" gives A, B and I, and the line "module A { module B { interface
	    // I; }; };".
	    String[] path = wanted.absolute_name().substring(2).split("::");
	    String open = "", close = "";
	    for (int i = 0; i < path.length - 1; i++) {
		open  += "module " + path[i] + " { ";
		close += " };";
	    }
	    // Appended after everything written so far, with no indent.
	    _out.append(open + "interface " + wanted.name() + ";" + close + "\n");
	    // Marked as declared, so isSoftVisited lets users of the interface go ahead on the next
	    // pass.
	    _visited.put(wanted.id(), Boolean.FALSE);
	    any = true;
	}
	// Cleared even of skipped entries, so each pass records afresh what it still wants.
	_wanted.clear();
	return any;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Visits
    public boolean visitModule(ModuleDef moduleDef)
    {
	// The length on entry is where the module is cut back to if nothing in it could be written.
	int start = _out.length();
	line("module " + moduleDef.name() + " {");
	int body = _out.length();
	push(moduleDef);
	boolean all = moduleDef.traverse(this);
	pop();
	// If nothing inside was written and something still waits, the bare header is removed.
	if (!all && _out.length() == body) {
	    _out.setLength(start);
	    return false;
	}
	// a module written in part is opened again on a later pass
	line("};");
	// capture keeps the partial text when this module is the target and answers false, so the
	// module stays unmarked and is traversed again.
	return all ? done(moduleDef, start) : capture(moduleDef, start);
    }

    public boolean visitInterface(InterfaceDef interfaceDef)
    {
	org.omg.CORBA.InterfaceDef[] bases = interfaceDef.base_interfaces();
	// exclude_inherited leaves out what the bases hold, so only the interface's own attributes and
	// operations are checked.
	org.omg.CORBA.Contained[] items = interfaceDef.contents(DefinitionKind.dk_all, true);
	Vector types = new Vector();
	for (int i = 0; i < items.length; i++) {
	    if (items[i] instanceof AttributeDef)
		types.addElement(((AttributeDef)items[i]).type_def());
	    else if (items[i] instanceof OperationDef)
		types.addAll(types((OperationDef)items[i]));
	}
	// what the interface itself defines is ordered by its own traversal
	String id = interfaceDef.id();
	// The non-short-circuit | runs checkDependency even when a base isn't ready, so its forward
	// declarations and wanted entries are made on this pass too.
	if (!checkHardDependency(deps(bases, null), id)
	    | !checkDependency(deps(types.toArray(), interfaceDef.absolute_name() + "::"), id))
	    return false;

	int start = _out.length();
	String header = "interface " + interfaceDef.name();
	for (int i = 0; i < bases.length; i++)
	    header += (i == 0 ? " : " : ", ") + scopedName(bases[i]);
	line(header + " {");
	push(interfaceDef);
	boolean all = interfaceDef.traverse(this);
	pop();
	line("};");
	if (all)
	    return done(interfaceDef, start);

	// an interface can't be opened again: take it back and try it on a later pass
	_out.setLength(start);
	// The marks of the interface's items are taken back so the next pass writes them again under
	// the new header.
	for (int i = 0; i < items.length; i++)
	    visited(items[i].id(), false);
	return false;
    }

    public boolean visitAttribute(AttributeDef attributeDef)
    {
	IDLType type = attributeDef.type_def();
	// scopeId passes the holding interface as the definition, so an attribute of that interface's
	// own type doesn't wait.
	if (!checkDependency(deps(new Object[] { type }, null), scopeId(attributeDef)))
	    return false;
	int start = _out.length();
	line((attributeDef.mode().value() == AttributeMode._ATTR_READONLY ? "readonly " : "")
	     + "attribute " + typeName(type) + " " + attributeDef.name() + ";");
	return done(attributeDef, start);
    }

    public boolean visitOperation(OperationDef operationDef)
    {
	if (!checkDependency(deps(types(operationDef).toArray(), null), scopeId(operationDef)))
	    return false;
	int start = _out.length();
	String text = (operationDef.mode().value() == OperationMode._OP_ONEWAY ? "oneway " : "")
	    + typeName(operationDef.result_def()) + " " + operationDef.name() + "(";
	ParameterDescription[] params = operationDef.params();
	// For example, "void f(in long a, out S b)"; with no parameters only "()" follows the name.
	for (int i = 0; i < params.length; i++)
	    text += (i == 0 ? "" : ", ") + MODES[params[i].mode.value()] + " "
		+ typeName(params[i].type_def) + " " + params[i].name;
	text += ")";
	org.omg.CORBA.ExceptionDef[] raises = operationDef.exceptions();
	// Two exceptions E and F give " raises (E, F)"; with none, nothing is added.
	for (int i = 0; i < raises.length; i++)
	    text += (i == 0 ? " raises (" : ", ") + scopedName(raises[i])
		+ (i == raises.length - 1 ? ")" : "");
	String[] contexts = operationDef.contexts();
	// Each context name is quoted: a and b give " context ("a", "b")".
	for (int i = 0; i < contexts.length; i++)
	    text += (i == 0 ? " context (\"" : ", \"") + contexts[i]
		+ (i == contexts.length - 1 ? "\")" : "\"");
	line(text + ";");
	return done(operationDef, start);
    }

    public boolean visitStruct(StructDef structDef)
    {
	return visitMembers("struct", structDef, structDef.members());
    }

    /** Nothing in this repository creates one: it is written as the struct it extends. */
    public boolean visitEstruct(EstructDef estructDef)
    {
	return visitStruct(estructDef);
    }

    public boolean visitException(ExceptionDef exceptionDef)
    {
	return visitMembers("exception", exceptionDef, exceptionDef.members());
    }

    public boolean visitUnion(UnionDef unionDef)
    {
	UnionMember[] members = unionDef.members();
	// Slot 0 holds the discriminator, so its type is checked like a member's.
	Object[] types = new Object[members.length + 1];
	types[0] = unionDef.discriminator_type_def();
	for (int i = 0; i < members.length; i++)
	    types[i + 1] = members[i].type_def;
	if (!checkDependency(deps(types, null), unionDef.id()))
	    return false;
	int start = _out.length();
	line("union " + unionDef.name() + " switch (" + typeName(unionDef.discriminator_type_def())
	     + ") {");
	for (int i = 0; i < members.length; i++) {
	    // a member with several labels comes once for each of them
	    line(members[i].label.type().kind().value() == TCKind._tk_octet
		 ? "default:" : "case " + literal(members[i].label) + ":");
	    // Runs are matched by name alone, so a member's labels must be adjacent: (1,a),(2,a),(3,b)
	    // gives case 1:, case 2:, the a declarator, case 3:, the b declarator.
	    if (i + 1 == members.length || !members[i + 1].name.equals(members[i].name))
		line("    " + declarator(members[i].type_def, members[i].name) + ";");
	}
	line("};");
	return done(unionDef, start);
    }

    public boolean visitEnum(EnumDef enumDef)
    {
	int start = _out.length();
	// Enums name no other definition, so they are written at once: "enum Color { red, green };".
	line("enum " + enumDef.name() + " { " + String.join(", ", enumDef.members()) + " };");
	return done(enumDef, start);
    }

    public boolean visitAlias(AliasDef aliasDef)
    {
	IDLType type = aliasDef.original_type_def();
	if (!checkDependency(deps(new Object[] { type }, null), aliasDef.id()))
	    return false;
	int start = _out.length();
	// declarator puts array lengths after the name, as in "typedef long Grid[3][4];".
	line("typedef " + declarator(type, aliasDef.name()) + ";");
	return done(aliasDef, start);
    }

    public boolean visitConstant(ConstantDef constantDef)
    {
	IDLType type = constantDef.type_def();
	if (!checkDependency(deps(new Object[] { type }, null), constantDef.id()))
	    return false;
	int start = _out.length();
	// literal throws BAD_PARAM for a kind it has no literal for.
	line("const " + typeName(type) + " " + constantDef.name() + " = "
	     + literal(constantDef.value()) + ";");
	return done(constantDef, start);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Utilities
    private boolean visitMembers(String keyword, Contained def, StructMember[] members)
    {
	Object[] types = new Object[members.length];
	for (int i = 0; i < members.length; i++)
	    types[i] = members[i].type_def;
	// A struct or exception that names itself, as through a sequence, passes on its own id.
	if (!checkDependency(deps(types, null), def.id()))
	    return false;
	int start = _out.length();
	line(keyword + " " + def.name() + " {");
	for (int i = 0; i < members.length; i++)
	    line("    " + declarator(members[i].type_def, members[i].name) + ";");
	line("};");
	return done(def, start);
    }

    private boolean done(Contained def, int start)
    {
	// The definition is marked written before its text is captured, and the answer is always true.
	visited(def.id(), true);
	capture(def, start);
	return true;
    }

    /** Keeps the text of the definition asked for, unindented; answers false. */
    private boolean capture(Contained def, int start)
    {
	if (def.id().equals(_target))
	    _found.append(("\n" + _out.substring(start)).replace("\n" + _indent, "\n").substring(1));
	return false;
    }

    private void declare(Contained interfaceDef)
    {
	// Written at the current indent, just before the definition that needs it.
	line("interface " + interfaceDef.name() + ";");
	_visited.put(interfaceDef.id(), Boolean.FALSE);
    }

    private void line(String text)
    {
	_out.append(_indent).append(text).append('\n');
    }

    private void push(org.omg.CORBA.Contained scope)
    {
	_scopes.push(scope);
	// pop takes off four characters, so every push must be matched by exactly one pop.
	_indent += "    ";
    }

    private void pop()
    {
	_scopes.pop();
	_indent = _indent.substring(4);
    }

    private String scopeName()
    {
	// With only the repository on the stack the name is empty; checkDependency then appends "::"
	// and the name.
	return _scopes.size() == 1 ? "" : ((org.omg.CORBA.Contained)_scopes.peek()).absolute_name();
    }

    /** Attributes and operations depend as the interface that holds them. */
    private static String scopeId(Contained def)
    {
	return ((org.omg.CORBA.Contained)def.defined_in()).id();
    }

    private static Vector types(OperationDef operationDef)
    {
	Vector types = new Vector();
	// Holds the result, the parameter types and the raised exceptions; an exception is a
	// definition the operation depends on.
	types.addElement(operationDef.result_def());
	ParameterDescription[] params = operationDef.params();
	for (int i = 0; i < params.length; i++)
	    types.addElement(params[i].type_def);
	org.omg.CORBA.ExceptionDef[] raises = operationDef.exceptions();
	for (int i = 0; i < raises.length; i++)
	    types.addElement(raises[i]);
	return types;
    }

    /** The definitions that these types name, through sequences and arrays, but for those inside. */
    private static Contained[] deps(Object[] types, String inside)
    {
	Vector deps = new Vector();
	for (int i = 0; i < types.length; i++) {
	    Object type = types[i];
	    // Sequences and arrays are looked through to their elements, so sequence<sequence<S>>
	    // depends on S.
	    while (type instanceof SequenceDef || type instanceof ArrayDef)
		type = type instanceof SequenceDef ? ((SequenceDef)type).element_type_def()
		    : ((ArrayDef)type).element_type_def();
	    // Only Contained definitions are kept, and when inside is given, those whose absolute name
	    // starts with it are dropped.
	    if (type instanceof Contained
		&& (inside == null || !((Contained)type).absolute_name().startsWith(inside)))
		deps.addElement(type);
	}
	Contained[] result = new Contained[deps.size()];
	deps.copyInto(result);
	return result;
    }

    /** The shortest name that finds the definition from the scope being written. */
    private String scopedName(org.omg.CORBA.Contained def)
    {
	String absolute = def.absolute_name();
	// For "::A::B::C", the loop tries "C", then "B::C", then "A::B::C", and falls back to the
	// absolute name.
	for (int at = absolute.length(); (at = absolute.lastIndexOf("::", at - 1)) >= 0; ) {
	    String name = absolute.substring(at + 2);
	    // Compared by reference: a shorter name counts only if lookup from the current scopes
	    // returns this same object.
	    if (resolve(name) == def)
		return name;
	}
	return absolute;
    }

    /** Looks a name up from the scope being written outward. */
    private org.omg.CORBA.Contained resolve(String name)
    {
	// Innermost first, so a name defined nearer hides one further out.
	for (int i = _scopes.size() - 1; i >= 0; i--) {
	    org.omg.CORBA.Contained found = ((ContainerOperations)_scopes.elementAt(i)).lookup(name);
	    if (found != null)
		return found;
	}
	return null;
    }

    private String typeName(IDLType type)
    {
	if (type instanceof org.omg.CORBA.PrimitiveDef)
	    return RepositoryManager.PRIMITIVES[((org.omg.CORBA.PrimitiveDef)type).kind().value()];
	if (type instanceof StringDef)
	    return "string<" + ((StringDef)type).bound() + ">";
	if (type instanceof WstringDef)
	    return "wstring<" + ((WstringDef)type).bound() + ">";
	if (type instanceof SequenceDef) {
	    SequenceDef sequence = (SequenceDef)type;
	    return "sequence<" + typeName(sequence.element_type_def())
		+ (sequence.bound() > 0 ? ", " + sequence.bound() : "") + ">";
	}
	// Anything else is taken as a named definition and written by its shortest scoped name.
	return scopedName((org.omg.CORBA.Contained)type);
    }

    /** The type and the name, with the lengths of an array after the name. */
    private String declarator(IDLType type, String name)
    {
	// Lengths are added outermost first: an array of 3 arrays of 4 longs named a gives "long
	// a[3][4]".
	for (; type instanceof ArrayDef; type = ((ArrayDef)type).element_type_def())
	    name += "[" + ((ArrayDef)type).length() + "]";
	return typeName(type) + " " + name;
    }

    private static String literal(Any value)
    {
	TypeCode type = value.type();
	switch (type.kind().value()) {
	case TCKind._tk_short:
	    return "" + value.extract_short();
	case TCKind._tk_long:
	    return "" + value.extract_long();
	case TCKind._tk_ushort:
	    // Unsigned values are held in Java's signed types; the mask turns a ushort stored as -1
	    // into 65535, and a ulong -1 into 4294967295.
	    return "" + (value.extract_ushort() & 0xffff);
	case TCKind._tk_ulong:
	    return "" + (value.extract_ulong() & 0xffffffffL);
	case TCKind._tk_octet:
	    // An octet of -1 is written as 255.
	    return "" + (value.extract_octet() & 0xff);
	case TCKind._tk_float:
	    return "" + value.extract_float();
	case TCKind._tk_double:
	    return "" + value.extract_double();
	case TCKind._tk_boolean:
	    // IDL spells its boolean literals TRUE and FALSE.
	    return value.extract_boolean() ? "TRUE" : "FALSE";
	case TCKind._tk_char:
	    return "'" + escape("" + value.extract_char(), "'") + "'";
	case TCKind._tk_string:
	    return "\"" + escape(value.extract_string(), "\"") + "\"";
	case TCKind._tk_enum:
	    try {
		// The value's index picks the member name from the type code; the checked exceptions
		// member_name can throw become BAD_PARAM.
		return type.member_name(((EnumValue)value.extract_Streamable()).index);
	    } catch (UserException e) {
		throw new BAD_PARAM(e.toString());
	    }
	default:
	    throw new BAD_PARAM("no IDL literal for TCKind " + type.kind().value());
	}
    }

    private static String escape(String text, String quote)
    {
	// Backslashes are doubled first, so the ones added for the quote and the newline aren't
	// doubled again: a"b\ becomes a\"b\\.
	return text.replace("\\", "\\\\").replace(quote, "\\" + quote).replace("\n", "\\n");
    }
}
