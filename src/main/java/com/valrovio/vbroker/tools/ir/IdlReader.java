/*
 * Parses an IDL source file with a hand-written lexer and recursive-descent parser and creates
 * each definition in a RepositoryImpl as soon as it is read. read loads the whole file as
 * ISO-8859-1 text, then next turns it into one token at a time in _tok and _kind, which the
 * grammar methods consume through accept, expect and ident. A stack of scopes in _scopes and the
 * id path in _prefix track where new definitions go; a null scope marks a skipped body, parsed but
 * not created. Errors are counted rather than thrown, except Syntax, which stops the read, and
 * define compares _errors with a mark taken when each definition began so a definition with an
 * error is not created.
 */
package com.valrovio.vbroker.tools.ir;

import com.valrovio.vbroker.ir.RepositoryImpl;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Function;

import org.omg.CORBA.Any;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainerOperations;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ExceptionDef;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.INTF_REPOS;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.UserException;

/**
 * Reads an IDL file into the repository through its create operations. A syntax error ends the
 * read; an undefined or already defined name skips the one definition it is in.
 */
class IdlReader
{
    /**
     * Token kinds held in _kind; END is set when at() gives 0, as it does past the end of _text.
     */
    private static final int	IDENT = 0, INT = 1, FLOAT = 2, CHAR = 3, STRING = 4, PUNCT = 5,
				END = 6;
    /**
     * Every id this reader builds ends in this version and every definition gets it, so ids read
     * IDL:M/I/name:1.0.
     */
    private static final String	VERSION = "1.0";

    private RepositoryImpl	_repository;
    /**
     * When true, a name already defined in the scope is destroyed and recreated with a warning
     * instead of reported as an error.
     */
    private boolean		_replace;
    private String		_file, _text, _tok;	// _tok: the current token, of _kind
    /**
     * _line counts newlines up to _pos, while _tokLine keeps the line the current token started
     * on, which messages use.
     */
    private int			_pos, _line, _kind, _tokLine, _errors, _warnings;
    private String		_prefix;		// the current scope's id path, "M/I/"
    private ArrayList<ContainerOperations> _scopes;	// outermost first; null while skipping

    /** A syntax error: the read stops there. */
    private static class Syntax extends Exception
    {
	int line;

	Syntax(int l, String message)
	{
	    super(message);
	    line = l;
	}
    }

    IdlReader(RepositoryImpl repository, boolean replace)
    {
	_repository = repository;
	_replace    = replace;
    }

    /** @return 0 for a clean read, -n for n errors, else the number of warnings. */
    int read(String file)
    {
	// The file is decoded as ISO-8859-1, so each byte becomes one char and no input can fail to
	// decode.
	try (FileInputStream in = new FileInputStream(file)) {
	    _text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
	} catch (IOException e) {
	    // An unreadable file is not counted as an error but thrown to the caller as a CORBA
	    // INTF_REPOS exception.
	    throw new INTF_REPOS("cannot read \"" + file + "\": " + e.getMessage());
	}
	_file = file;
	// All parse state is reset here, so one reader can read several files in turn into the same
	// repository.
	_pos = _errors = _warnings = 0;
	_line = 1;
	_prefix = "";
	// The repository is the outermost scope; body pushes and pops the nested ones above it.
	_scopes = new ArrayList<>(Arrays.asList(_repository));
	try {
	    // The first token is loaded before parsing, since every grammar method looks at the
	    // current token first.
	    next();
	    definitions(false);
	    // definitions also stops at a '}', so a stray '}' at the top level is caught here.
	    if (_kind != END) throw syntax("a definition");
	} catch (Syntax e) {
	    // A Syntax error is counted like any other, so a read that stops early still returns a
	    // negative count.
	    error(e.line, e.getMessage());
	}
	// Example: 2 errors and 3 replacements return -2; no errors and 3 replacements return 3.
	return _errors > 0 ? -_errors : _warnings;
    }

    private void error(int line, String message)
    {
	System.err.println(_file + ":" + line + ": " + message);
	_errors++;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lexer
    private char at(int p)
    {
	// Gives 0 outside the text, which the lexer treats as the end, so looking at p - 1 or p + 1
	// needs no bounds check.
	return p >= 0 && p < _text.length() ? _text.charAt(p) : 0;
    }

    /** Skips past the next end, counting lines; false when there is none. */
    private boolean skipPast(String end)
    {
	// With no match, _pos runs to the end of the text, still counting the newlines on the way.
	int e = _text.indexOf(end, _pos);
	for (int stop = e < 0 ? _text.length() : e + end.length(); _pos < stop; _pos++)
	    if (_text.charAt(_pos) == '\n') _line++;
	return e >= 0;
    }

    /** Whether only blanks come before p on its line. */
    private boolean lineStart(int p)
    {
	while (at(p - 1) == ' ' || at(p - 1) == '\t') p--;
	// Example: in a line "  #include", p steps back over the two blanks to the newline, so that
	// '#' starts a directive; a '#' after other text does not.
	return p == 0 || at(p - 1) == '\n';
    }

    /** Moves to the next token, past blanks, comments and preprocessor lines. */
    private void next() throws Syntax
    {
	// Loops while the next char is a blank or control char, '/' or '#'; a '/' or '#' that starts
	// no comment or directive breaks out and is handled as a token below.
	for (char c = at(_pos); c != 0 && (c <= ' ' || c == '/' || c == '#'); c = at(_pos)) {
	    // Kept so an unterminated block comment is reported at the line where it began.
	    int line = _line;
	    // Because && binds tighter than ||, this is a '#' at the start of a line or a '//'
	    // comment; either is skipped to the end of its line.
	    if (c == '#' && lineStart(_pos) || c == '/' && at(_pos + 1) == '/') {
		skipPast("\n");
	    } else if (c == '/' && at(_pos + 1) == '*') {
		_pos += 2;
		if (!skipPast("*/")) throw new Syntax(line, "unterminated comment");
	    } else if (c <= ' ') {
		// c is the char at _pos, so this moves exactly one char, counting it if it is a newline.
		skipPast("" + c);
	    } else {
		break;
	    }
	}
	// The token's line is taken after the skipped blanks and comments, so messages point at the
	// token itself.
	_tokLine = _line;
	int start = _pos;
	char c = at(_pos);
	// PUNCT is the default kind; the branches below change it where needed.
	_kind = PUNCT;
	if (c == 0) {
	    _kind = END;
	} else if (Character.isLetter(c) || c == '_') {
	    while (Character.isLetterOrDigit(at(_pos)) || at(_pos) == '_') _pos++;
	    _kind = IDENT;
	} else if (Character.isDigit(c) || c == '.' && Character.isDigit(at(_pos + 1))) {
	    // A '.' starts a number only when a digit follows, as in .5.
	    number();
	} else if (c == '\'' || c == '"') {
	    StringBuilder b = new StringBuilder();
	    for (_pos++; at(_pos) != c; ) {
		// Literals may not span lines; a newline or the end of the text inside one is a Syntax
		// error.
		if (at(_pos) == 0 || at(_pos) == '\n') throw new Syntax(_line, "unterminated literal");
		// escape moves _pos past the whole escape itself, while a plain char is taken with _pos++.
		b.append(at(_pos) == '\\' ? escape() : at(_pos++));
	    }
	    _pos++;
	    // A char literal must decode to exactly one char: 'ab' and '' both fail, while '\n'
	    // passes.
	    if (c == '\'' && b.length() != 1) throw new Syntax(_line, "bad character literal");
	    _kind = c == '"' ? STRING : CHAR;
	    _tok  = b.toString();
	    // Returns early because _tok already holds the decoded text, not the quoted source the
	    // substring below would give.
	    return;
	} else if ("{}()<>[];,:=-".indexOf(c) >= 0) {
	    // '::' is read as one token, while a single ':' stays its own token for base lists and
	    // case labels.
	    _pos += _text.startsWith("::", _pos) ? 2 : 1;
	} else {
	    throw new Syntax(_line, "unexpected character '" + c + "'");
	}
	// For identifiers, numbers and punctuation the token is the source text itself; numbers are
	// converted only where they are used.
	_tok = _text.substring(start, _pos);
    }

    private void digits()
    {
	while (Character.isDigit(at(_pos))) _pos++;
    }

    /** Reads an integer (decimal or 0x hex) or a floating literal. */
    private void number() throws Syntax
    {
	int start = _pos;
	_kind = INT;
	// After 0x only hex digits are read, with no fraction or exponent, so 0x1e is the integer 30.
	if (at(_pos) == '0' && (at(_pos + 1) == 'x' || at(_pos + 1) == 'X')) {
	    for (_pos += 2; Character.digit(at(_pos), 16) >= 0; ) _pos++;
	} else {
	    digits();
	    // Example: 1.5e3 reads 1, the '.', 5, then 'e' and 3, and becomes FLOAT, while 12 stays
	    // INT.
	    if (at(_pos) == '.') {
		_kind = FLOAT;
		_pos++;
		digits();
	    }
	    if (at(_pos) == 'e' || at(_pos) == 'E') {
		_kind = FLOAT;
		// ++_pos steps past the 'e' before the sign is looked at.
		if (at(++_pos) == '+' || at(_pos) == '-') _pos++;
		digits();
	    }
	}
	String t = _text.substring(start, _pos);
	// The value is parsed only to check it: a literal too large for a long, a bare 0x or an
	// exponent with no digits becomes a Syntax error here.
	try {
	    if (_kind == INT) integer(t);
	    else Double.parseDouble(t);
	} catch (NumberFormatException e) {
	    throw new Syntax(_line, "bad number " + t);
	}
    }

    /**
     * Returns a long and callers narrow it themselves; hex is read without a sign, so 0xFFFFFFFF
     * gives 4294967295.
     */
    private static long integer(String t)
    {
	return t.startsWith("0x") || t.startsWith("0X")
	    ? Long.parseLong(t.substring(2), 16) : Long.parseLong(t);
    }

    /** Reads the escape at the backslash at _pos: \n and the like, \ooo, \xhh, \c. */
    private char escape()
    {
	char c = at(++_pos);
	// radix is 16 after x, 8 for an octal digit and 0 otherwise; i finds the letter escapes among
	// n t v b r f a.
	int i = "ntvbrfa".indexOf(c), radix = c == 'x' ? 16 : c >= '0' && c <= '7' ? 8 : 0;
	// For octal the first digit at _pos is part of the value, so _pos stays; otherwise it steps
	// past the letter.
	_pos += radix == 8 ? 0 : 1;
	// A known letter maps to the control char at the same position; any other char, such as a
	// quote or a backslash, stands for itself.
	if (radix == 0) return i >= 0 ? "\n\t\013\b\r\f\007".charAt(i) : c;
	int v = 0;
	// Reads at most 3 octal or 2 hex digits, stopping at the first non-digit; \101 gives 1*64 +
	// 0*8 + 1 = 65, and \x with no digits gives 0.
	for (int n = 0; n < (radix == 8 ? 3 : 2) && Character.digit(at(_pos), radix) >= 0; n++)
	    v = v * radix + Character.digit(at(_pos++), radix);
	return (char)v;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Parser utilities
    private boolean is(String s)
    {
	// Only identifiers and punctuation match, so a string literal holding a keyword is never taken
	// for it.
	return (_kind == IDENT || _kind == PUNCT) && _tok.equals(s);
    }

    private boolean accept(String s) throws Syntax
    {
	// The token is consumed only on a match, which lets callers try alternatives in turn.
	if (!is(s)) return false;
	next();
	return true;
    }

    private void expect(String s) throws Syntax
    {
	if (!accept(s)) throw syntax("'" + s + "'");
    }

    private Syntax syntax(String expected)
    {
	String found = _kind == END ? "end of file"
	    : _kind == STRING ? "\"" + _tok + "\"" : "'" + _tok + "'";
	// Reported at _tokLine, the line where the unexpected token starts, e.g. expected ';' but
	// found '}'.
	return new Syntax(_tokLine, "expected " + expected + " but found " + found);
    }

    private String ident() throws Syntax
    {
	if (_kind != IDENT) throw syntax("an identifier");
	String s = _tok;
	next();
	return s;
    }

    private String scopedName() throws Syntax
    {
	// A leading '::' is kept, so ::M::T and M::T reach lookup as different names.
	String s = accept("::") ? "::" + ident() : ident();
	while (accept("::")) s += "::" + ident();
	return s;
    }

    private ContainerOperations scope()
    {
	// The innermost scope, or null while inside a skipped body.
	return _scopes.get(_scopes.size() - 1);
    }

    /** What name names in c itself, not in its bases. */
    private static Contained defined(ContainerOperations c, String name)
    {
	// The true flag leaves out inherited definitions, so a name from a base interface does not
	// count as defined here; a null scope defines nothing.
	Contained[] all = c == null ? new Contained[0] : c.contents(DefinitionKind.dk_all, true);
	for (int i = 0; i < all.length; i++)
	    if (all[i].name().equals(name)) return all[i];
	return null;
    }

    /** What a scoped name names, from the current scope outward; null, reported, if nothing. */
    private Contained resolve(String name, int line)
    {
	// Tries lookup in each scope from the innermost outward and returns the first hit, passing
	// over null scopes.
	for (int i = _scopes.size() - 1; i >= 0; i--) {
	    Contained found = _scopes.get(i) == null ? null : _scopes.get(i).lookup(name);
	    if (found != null) return found;
	}
	// a skipped scope's own names are missing: say nothing there
	if (scope() != null) error(line, "undefined name \"" + name + "\"");
	return null;
    }

    /** Resolves a scoped name that must be of class c. */
    private <T> T resolve(Class<T> c, String what) throws Syntax
    {
	int line = _tokLine;
	String name = scopedName();
	Contained found = resolve(name, line);
	// A null result passes through without a second message, since resolve has reported it already
	// or the scope is skipped.
	if (found == null || c.isInstance(found)) return c.cast(found);
	error(line, "\"" + name + "\" is not " + what);
	return null;
    }

    /** An error if the current scope already defines name and replace is off. */
    private void check(String name, int line)
    {
	// With replace on nothing is reported here, and define destroys the old definition instead.
	if (!_replace && defined(scope(), name) != null)
	    error(line, "\"" + name + "\" is already defined");
    }

    /**
     * Creates a definition through create (given its id) in the current scope, unless skipping
     * or an error came since mark; with replace, what had the name is destroyed first.
     */
    private <T> T define(int mark, String name, int line, Function<String, T> create)
    {
	// Example: mark is _errors as the definition began; if a member type was undefined, _errors is
	// now higher and nothing is created.
	if (scope() == null || _errors > mark) return null;
	try {
	    Contained old = defined(scope(), name);
	    if (old != null) {
		// Reached with an existing definition only when replace is on, because otherwise check has
		// already raised _errors above mark.
		old.destroy();
		System.err.println(_file + ":" + line + ": \"" + name + "\" replaced");
		_warnings++;
	    }
	    return create.apply("IDL:" + _prefix + name + ":" + VERSION);
	} catch (SystemException e) {
	    // A CORBA system exception from the repository becomes a counted error instead of ending
	    // the read.
	    error(line, e.toString());
	    return null;
	}
    }

    /**
     * Follows alias TypeCodes to the type they name, so a typedef of long takes long values and
     * can discriminate a union.
     */
    private static TypeCode unalias(TypeCode tc)
    {
	try {
	    while (tc.kind().value() == TCKind._tk_alias) tc = tc.content_type();
	} catch (UserException e) {
	    // not an alias after all
	}
	return tc;
    }

    /** The index of the enum member that name's last part names, or -1. */
    private static int member(TypeCode tc, String name)
    {
	// Only the part after the last ':' is compared, so M::Color::red and red both find red.
	name = name.substring(name.lastIndexOf(':') + 1);
	try {
	    // member_count throws for a TypeCode without members; that is caught and -1 returned.
	    for (int i = 0; i < tc.member_count(); i++)
		if (tc.member_name(i).equals(name)) return i;
	} catch (UserException e) {
	    // no members
	}
	return -1;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Grammar
    private void definitions(boolean inInterface) throws Syntax
    {
	// Stops at '}' without consuming it, so body can expect it, and at the end of the file for the
	// top level.
	while (_kind != END && !is("}")) {
	    // Modules and interfaces may only appear outside interfaces; inside one, anything that is
	    // not a keyword here is read as an attribute or an operation.
	    if (!inInterface && accept("module")) module();
	    else if (!inInterface && accept("interface")) interfaceDef();
	    else if (accept("typedef")) declarators(type(false), null);
	    else if (accept("struct")) struct(false);
	    else if (accept("exception")) struct(true);
	    else if (accept("union")) union();
	    else if (accept("enum")) enumeration();
	    else if (accept("const")) constant();
	    else if (!inInterface) throw syntax("a definition");
	    else if (is("readonly") || is("attribute")) attribute();
	    else operation();
	    // Every definition, modules and interfaces included after their '}', must end with ';'.
	    expect(";");
	}
    }

    /** Reads the definitions of scope c named name (c null to skip them) and the '}'. */
    private void body(String name, ContainerOperations c, boolean inInterface) throws Syntax
    {
	// _prefix and _scopes are restored before '}' is expected; a Syntax error ends the whole read,
	// so they need no restoring then.
	String outer = _prefix;
	_prefix += name + "/";
	_scopes.add(c);
	definitions(inInterface);
	_scopes.remove(_scopes.size() - 1);
	_prefix = outer;
	expect("}");
    }

    private void module() throws Syntax
    {
	int mark = _errors, line = _tokLine;
	String name = ident();
	// A module reopened in the same scope is reused and its new definitions join the old ones;
	// anything else with the name goes through check and define.
	Contained old = defined(scope(), name);
	ContainerOperations m;
	if (old != null && old.def_kind().value() == DefinitionKind._dk_Module) {
	    m = (ContainerOperations)old;
	} else {
	    check(name, line);
	    // If define returns null, m is null and the module's body is parsed as a skipped scope.
	    m = define(mark, name, line, id -> scope().create_module(id, name, VERSION));
	}
	expect("{");
	body(name, m, false);
    }

    private void interfaceDef() throws Syntax
    {
	int mark = _errors, line = _tokLine;
	String name = ident();
	Contained old = defined(scope(), name);
	InterfaceDef known = old instanceof InterfaceDef ? (InterfaceDef)old : null;
	// A repeated forward declaration of a known interface changes nothing.
	if (is(";") && known != null) return;
	// a forward declared (still empty) interface gets its bases
	if (known != null && known.contents(DefinitionKind.dk_all, true).length > 0 || is(";"))
	    known = null;
	// Only an empty interface followed by a body is completed in place; a non-empty one, or a new
	// forward declaration, starts a fresh definition, which check reports as a duplicate unless
	// replace is on.
	if (known == null) check(name, line);
	ArrayList<InterfaceDef> bases = new ArrayList<>();
	// A forward declaration has no base list; bases are only read before a body.
	if (!is(";") && accept(":"))
	    do bases.add(resolve(InterfaceDef.class, "an interface")); while (accept(","));
	InterfaceDef[] b = bases.toArray(new InterfaceDef[0]);
	// A fresh interface is created with its bases; a forward-declared one has them set instead,
	// but only when no error came since mark, otherwise its body is skipped with a null scope.
	if (known == null)
	    known = define(mark, name, line, id -> scope().create_interface(id, name, VERSION, b));
	else if (_errors == mark)
	    known.base_interfaces(b);
	else
	    known = null;
	// A forward declaration ends here; definitions expects its ';'.
	if (is(";")) return;
	expect("{");
	body(name, known, true);
    }

    /** Reads a type; null, after saying why, when it names none. */
    private IDLType type(boolean voidOk) throws Syntax
    {
	int line = _tokLine;
	// Anything but the four keyword types is a primitive name or a scoped name, and a leading '::'
	// always means a scoped name.
	if (is("::") || !is("unsigned") && !is("sequence") && !is("string") && !is("wstring")) {
	    // The index in RepositoryManager.PRIMITIVES is used as the PrimitiveKind value, so index 0
	    // is never accepted and index 1, pk_void, only where voidOk allows it.
	    int k = Arrays.asList(RepositoryManager.PRIMITIVES).indexOf(_tok);
	    if (_kind == IDENT && (k > 1 || k == 1 && voidOk)) {
		next();
		return _repository.get_primitive(PrimitiveKind.from_int(k));
	    }
	    return resolve(IDLType.class, "a type");
	}
	String name = ident();
	try {
	    if (name.equals("unsigned")) {
		// unsigned must be followed by short or long; anything else is a Syntax error.
		if (!is("short") && !is("long")) throw syntax("'short' or 'long'");
		return _repository.get_primitive(ident().equals("short") ? PrimitiveKind.pk_ushort
						 : PrimitiveKind.pk_ulong);
	    } else if (name.equals("sequence")) {
		expect("<");
		IDLType element = type(false);
		// No bound gives 0, an unbounded sequence.
		int bound = accept(",") ? bound() : 0;
		expect(">");
		// An undefined element type leaves the sequence uncreated and returns null, the error
		// already reported.
		return element == null ? null : _repository.create_sequence(bound, element);
	    } else if (accept("<")) {
		// string<n> and wstring<n> create bounded types, while a bare string returns the primitive
		// below.
		int bound = bound();
		expect(">");
		return name.equals("string") ? _repository.create_string(bound)
		    : _repository.create_wstring(bound);
	    } else if (name.equals("string")) {
		return _repository.get_primitive(PrimitiveKind.pk_string);
	    }
	    // Only a bare wstring gets here.
	    error(line, "wstring needs a bound");
	} catch (SystemException e) {
	    error(line, e.toString());
	}
	return null;
    }

    private int bound() throws Syntax
    {
	if (_kind != INT) throw syntax("a positive integer");
	// The long from integer is narrowed to int by the cast; this serves sequence, string and array
	// bounds alike.
	int n = (int)integer(_tok);
	next();
	return n;
    }

    /** Reads a declarator's array sizes: t a[10][5] is an array of 10 arrays of 5 t. */
    private IDLType array(IDLType t) throws Syntax
    {
	int line = _tokLine;
	ArrayList<Integer> sizes = new ArrayList<>();
	while (accept("[")) {
	    sizes.add(bound());
	    expect("]");
	}
	try {
	    // Arrays are built from the last size inward: for a[10][5], first an array of 5 t, then an
	    // array of 10 of those.
	    for (int i = sizes.size() - 1; t != null && i >= 0; i--)
		t = _repository.create_array(sizes.get(i), t);
	    return t;
	} catch (SystemException e) {
	    error(line, e.toString());
	    return null;
	}
    }

    /**
     * Reads declarators of type t: aliases for a typedef (mode null), else attributes; a
     * declarator already defined or of an undefined type is skipped.
     */
    private void declarators(IDLType t, AttributeMode mode) throws Syntax
    {
	do {
	    int mark = _errors, line = _tokLine;
	    String name = ident();
	    check(name, line);
	    // Typedef declarators may carry array sizes, while attribute declarators take the type as
	    // it is.
	    IDLType a = mode == null ? array(t) : t;
	    // Attributes are only read inside an interface, so the cast of scope() holds whenever
	    // define reaches the lambda.
	    if (a != null)
		define(mark, name, line, id -> mode == null
		       ? scope().create_alias(id, name, VERSION, a)
		       : ((InterfaceDef)scope()).create_attribute(id, name, VERSION, a, mode));
	} while (accept(","));
    }

    private void attribute() throws Syntax
    {
	AttributeMode mode = accept("readonly") ? AttributeMode.ATTR_READONLY
	    : AttributeMode.ATTR_NORMAL;
	expect("attribute");
	declarators(type(false), mode);
    }

    /** Reads a literal (or an enum member's name) as an Any of type tc; null after an error. */
    private Any value(TypeCode tc) throws Syntax
    {
	int line = _tokLine;
	// A '-' is read before any token but accepted only for numbers, so -TRUE becomes a bad value.
	boolean minus = accept("-");
	int kind = _kind;
	String tok = _tok;
	if (kind == IDENT) tok = scopedName();
	else if (kind == END || kind == PUNCT) throw syntax("a literal");
	else next();
	// When the type is unknown the literal is still consumed so parsing goes on, and null is
	// returned without a further message.
	if (tc == null) return null;
	Any a = ORB.init().create_any();
	int k = tc.kind().value();
	// Example: -12 gives n = -12 and x = -12, while 2.5 gives n = 0 and x = 2.5, so an integer can
	// also fill a float or double.
	long n = kind == INT ? (minus ? -integer(tok) : integer(tok)) : 0;
	double x = kind == FLOAT ? Double.parseDouble(tok) * (minus ? -1 : 1) : n;
	boolean number = kind == INT || kind == FLOAT, ok = !minus || number;
	try {
	    // Each branch needs both a literal kind and a TypeCode kind; integers are narrowed by
	    // casts to the target width, and any other pairing falls to ok = false.
	    if (kind == INT && k == TCKind._tk_short) a.insert_short((short)n);
	    else if (kind == INT && k == TCKind._tk_ushort) a.insert_ushort((short)n);
	    else if (kind == INT && k == TCKind._tk_long) a.insert_long((int)n);
	    else if (kind == INT && k == TCKind._tk_ulong) a.insert_ulong((int)n);
	    else if (kind == INT && k == TCKind._tk_octet) a.insert_octet((byte)n);
	    else if (number && k == TCKind._tk_float) a.insert_float((float)x);
	    else if (number && k == TCKind._tk_double) a.insert_double(x);
	    else if (kind == CHAR && k == TCKind._tk_char) a.insert_char(tok.charAt(0));
	    else if (kind == STRING && k == TCKind._tk_string) a.insert_string(tok);
	    else if (kind == IDENT && k == TCKind._tk_boolean
		     && (tok.equals("TRUE") || tok.equals("FALSE")))
		a.insert_boolean(tok.equals("TRUE"));
	    else if (kind == IDENT && k == TCKind._tk_enum && (n = member(tc, tok)) >= 0) {
		// n is reused to hold the member index, and the Any carries an EnumValue with the enum's
		// TypeCode.
		a.insert_Streamable(new EnumValue((int)n, tc));
	    } else
		ok = false;
	} catch (SystemException e) {
	    // An insert that throws a CORBA system exception is reported as a bad value.
	    ok = false;
	}
	if (ok) return a;
	error(line, "bad value " + (minus ? "-" : "")
	      + (kind == STRING ? "\"" + tok + "\"" : kind == CHAR ? "'" + tok + "'" : tok));
	return null;
    }

    private void constant() throws Syntax
    {
	int mark = _errors;
	IDLType t = type(false);
	int line = _tokLine;
	String name = ident();
	check(name, line);
	expect("=");
	// The value is checked against the type with aliases followed, so with MyLong a typedef of
	// long, const MyLong X = 5 inserts a long.
	Any v = value(t == null ? null : unalias(t.type()));
	// The type is stored as written, alias and all; only the value check used the unaliased type.
	define(mark, name, line, id -> scope().create_constant(id, name, VERSION, t, v));
    }

    private void struct(boolean exception) throws Syntax
    {
	int mark = _errors, line = _tokLine;
	String name = ident();
	check(name, line);
	expect("{");
	ArrayList<StructMember> members = new ArrayList<>();
	while (!accept("}")) {
	    IDLType t = type(false);
	    do {
		String member = ident();
		IDLType a = array(t);
		// A member of undefined type is dropped but parsing goes on; define then sees the raised
		// _errors and creates no struct.
		if (a != null) members.add(new StructMember(member, a.type(), a));
	    } while (accept(","));
	    expect(";");
	}
	StructMember[] m = members.toArray(new StructMember[0]);
	define(mark, name, line, id -> exception ? scope().create_exception(id, name, VERSION, m)
	       : scope().create_struct(id, name, VERSION, m));
    }

    private void union() throws Syntax
    {
	int mark = _errors, line = _tokLine;
	String name = ident();
	check(name, line);
	expect("switch");
	expect("(");
	IDLType d = type(false);
	TypeCode tc = d == null ? null : unalias(d.type());
	// Only integer, char, boolean and enum types may discriminate, checked after following
	// aliases; octet, for one, is rejected.
	if (tc != null && !Arrays.asList(TCKind._tk_short, TCKind._tk_long, TCKind._tk_ushort,
					 TCKind._tk_ulong, TCKind._tk_char, TCKind._tk_boolean,
					 TCKind._tk_enum).contains(tc.kind().value())) {
	    error(line, "bad discriminator type");
	    // With tc null, the case labels below are still read but give null Anys.
	    tc = null;
	}
	expect(")");
	expect("{");
	ArrayList<UnionMember> members = new ArrayList<>();
	do {
	    ArrayList<Any> labels = new ArrayList<>();
	    // Several case or default labels may come before one branch; all are read before its type.
	    do {
		Any label;
		if (accept("default")) {
		    // The default label is an octet 0 Any, the CORBA convention for marking the default
		    // member.
		    label = ORB.init().create_any();
		    label.insert_octet((byte)0);
		} else {
		    expect("case");
		    label = value(tc);
		}
		labels.add(label);
		expect(":");
	    } while (is("case") || is("default"));
	    IDLType t = type(false);
	    String member = ident();
	    IDLType a = array(t);
	    expect(";");
	    // One UnionMember is added per label: case 1: case 2: long x; gives two members named x.
	    for (int i = 0; a != null && i < labels.size(); i++)
		members.add(new UnionMember(member, labels.get(i), a.type(), a));
	} while (!accept("}"));
	UnionMember[] m = members.toArray(new UnionMember[0]);
	define(mark, name, line, id -> scope().create_union(id, name, VERSION, d, m));
    }

    private void enumeration() throws Syntax
    {
	int mark = _errors, line = _tokLine;
	String name = ident();
	check(name, line);
	expect("{");
	ArrayList<String> members = new ArrayList<>();
	// An enum needs at least one member; an empty one is a Syntax error from ident.
	do members.add(ident()); while (accept(","));
	expect("}");
	String[] m = members.toArray(new String[0]);
	define(mark, name, line, id -> scope().create_enum(id, name, VERSION, m));
    }

    private void operation() throws Syntax
    {
	int mark = _errors;
	// oneway must come first, and the result is read with voidOk, the only place void is allowed.
	OperationMode mode = accept("oneway") ? OperationMode.OP_ONEWAY : OperationMode.OP_NORMAL;
	IDLType result = type(true);
	int line = _tokLine;
	String name = ident();
	check(name, line);
	expect("(");
	ArrayList<ParameterDescription> params = new ArrayList<>();
	if (!accept(")")) {
	    do {
		ParameterMode m = accept("in") ? ParameterMode.PARAM_IN
		    : accept("out") ? ParameterMode.PARAM_OUT
		    : accept("inout") ? ParameterMode.PARAM_INOUT : null;
		if (m == null) throw syntax("'in', 'out' or 'inout'");
		IDLType t = type(false);
		String param = ident();
		// A parameter of undefined type keeps a null TypeCode; the error already counted stops
		// define from creating the operation.
		params.add(new ParameterDescription(param, t == null ? null : t.type(), t, m));
	    } while (accept(","));
	    expect(")");
	}
	ArrayList<ExceptionDef> raises = new ArrayList<>();
	if (accept("raises")) {
	    expect("(");
	    // A name that is no exception is reported and added as null, and the raised error count
	    // keeps it from reaching the repository.
	    do raises.add(resolve(ExceptionDef.class, "an exception")); while (accept(","));
	    expect(")");
	}
	ArrayList<String> contexts = new ArrayList<>();
	if (accept("context")) {
	    expect("(");
	    do {
		// Context names must be string literals.
		if (_kind != STRING) throw syntax("a string");
		contexts.add(_tok);
		next();
	    } while (accept(","));
	    expect(")");
	}
	ParameterDescription[] p = params.toArray(new ParameterDescription[0]);
	ExceptionDef[] r = raises.toArray(new ExceptionDef[0]);
	String[] c = contexts.toArray(new String[0]);
	// Operations only parse inside an interface, so scope() is an InterfaceDef, or null in a
	// skipped body, where define returns before the lambda runs.
	define(mark, name, line, id -> ((InterfaceDef)scope())
	       .create_operation(id, name, VERSION, result, mode, p, r, c));
    }
}
