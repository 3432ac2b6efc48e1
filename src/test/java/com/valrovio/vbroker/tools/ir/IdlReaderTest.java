/*
 * Checks that RepositoryManager.read_file parses IDL text into the repository. Each test writes
 * its text to a temp file and reads it into the fresh repository from setUp, then inspects the
 * result through CORBA definitions. read_file answers 0 on success and the negated error count
 * otherwise. The last test writes everything back as IDL, rebuilds the repository, and requires
 * that the text reads back without error and writes out identically.
 */
package com.valrovio.vbroker.tools.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valrovio.vbroker.ir.RepositoryImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.AliasDef;
import org.omg.CORBA.ArrayDef;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ConstantDef;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.OperationDef;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterMode;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnionDef;
import org.omg.CORBA.UnionMember;

public class IdlReaderTest
{
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    private RepositoryManager	_manager;
    private RepositoryImpl	_repository;

    @Before
    public void setUp()
    {
	BOA boa = new BOA();
	_manager = new RepositoryManager();
	// create fills slot 0 with the implementation.
	RepositoryImpl[] r = new RepositoryImpl[1];
	RepositoryImpl.create(boa, _manager, "T", r);
	_manager.setRepository(r[0]);
	_repository = r[0];
    }

    private int read(String idl) throws Exception
    {
	File file = _folder.newFile();
	Files.writeString(file.toPath(), idl);
	// Reads into the current repository, so definitions from earlier reads in the same test
	// remain.
	return _manager.read_file(file.getPath(), false);
    }

    @Test
    public void errorsAreCountedWithTheirLines() throws Exception
    {
	PrintStream err = System.err;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	// Parse errors go to standard error, so it is captured here and restored in finally even if an
	// assertion throws.
	System.setErr(new PrintStream(out, true));
	try {
	    assertEquals(-2, read("enum S { A };\nstruct T {\n  Foo b;\n};\n"
				  + "struct S { long a; };\nconst long K = 1;\n"));
	    // A bare declaration inside a module is one error, -1, and L after it never gets defined.
	    assertEquals(-1, read("module M {\n  long x;\n};\nconst long L = 1;\n"));
	} finally {
	    System.setErr(err);
	}
	String messages = out.toString();
	assertTrue(messages, messages.contains(":3: undefined name \"Foo\""));
	assertTrue(messages, messages.contains(":5: \"S\" is already defined"));
	assertTrue(messages, messages.contains(":2: expected a definition but found 'long'"));
	assertNotNull(_repository.lookup("K"));
	assertNull(_repository.lookup("L"));
    }

    @Test
    public void modulesReopenAndForwardDeclarationsComplete() throws Exception
    {
	assertEquals(0, read("/* saved */\n#pragma x\nmodule M { interface A; interface B; };"));
	// The second read defines B and A, with A inheriting from B, then reopens M with a forward
	// declaration of B that leaves the full definition intact.
	assertEquals(0, read("module M { interface B { void f(); }; interface A : B {}; };\n"
			     + "module M { interface B; };"));
	InterfaceDef a = (InterfaceDef)_repository.lookup("::M::A");
	assertEquals("IDL:M/A:1.0", a.id());
	assertEquals(1, a.base_interfaces().length);
	assertEquals("IDL:M/B:1.0", a.base_interfaces()[0].id());
	// f is found through A's base B.
	assertNotNull(a.lookup("f"));
    }

    @Test
    public void definitionsGetTheirKindsAndValues() throws Exception
    {
	assertEquals(0, read("module N {\n enum E { RED, GREEN };\n typedef E Color;\n"
			     + " union U switch (Color) { case RED: case N::GREEN: long a;"
			     + " default: string<4> b; };\n typedef long Grid[10][5];\n"
			     + " const double PI = -3;\n exception X {};\n interface I {\n"
			     + "  Grid op(in long a, out sequence<Color> s) raises (X)"
			     + " context (\"c1\", \"c2\");\n };\n};\n"));
	UnionDef u = (UnionDef)_repository.lookup("N::U");
	assertEquals(TCKind.tk_union, u.type().kind());
	UnionMember[] m = u.members();
	// Three members: one each for the RED and N::GREEN labels of a, and one for the default of b.
	assertEquals(3, m.length);
	assertEquals(TCKind.tk_enum, m[1].label.type().kind());
	// Enum labels are held as EnumValue carrying the enumerator's index; GREEN is 1.
	assertEquals(1, ((EnumValue)m[1].label.extract_Streamable()).index);
	// The default case is labelled with octet 0.
	assertEquals(0, m[2].label.extract_octet());
	assertEquals("b", m[2].name);
	// Grid[10][5] becomes an array of 10 whose element type is an array of 5.
	ArrayDef grid = (ArrayDef)((AliasDef)_repository.lookup("N::Grid")).original_type_def();
	assertEquals(10, grid.length());
	assertEquals(5, ((ArrayDef)grid.element_type_def()).length());
	// The integer literal -3 given to a double constant comes back as -3.0.
	assertEquals(-3.0, ((ConstantDef)_repository.lookup("N::PI")).value().extract_double(), 0);
	OperationDef op = (OperationDef)_repository.lookup("N::I::op");
	assertEquals(OperationMode.OP_NORMAL, op.mode());
	assertEquals(ParameterMode.PARAM_OUT, op.params()[1].mode);
	assertEquals(TCKind.tk_sequence, op.params()[1].type.kind());
	assertEquals("IDL:N/X:1.0", op.exceptions()[0].id());
	assertEquals("c2", op.contexts()[1]);
    }

    @Test
    public void whatIsWrittenReadsBackTheSame() throws Exception
    {
	assertEquals(0, read("module M {\n interface A;\n typedef sequence<A, 3> As;\n"
			     + " exception X { string why; };\n enum E { R, G };\n"
			     + " union U switch (E) { case R: long a; case G: default: boolean b; };\n"
			     + " struct S { As as; string<8> name; float f[2]; };\n"
			     + " interface B { readonly attribute S s; attribute A a;\n"
			     + "  oneway void ping(in long n);\n"
			     + "  U call(inout S s, out E e) raises (X) context (\"user\"); };\n"
			     + " interface A : B { };\n};\nconst long K = -7;\n"
			     + "const unsigned short US = 65535; const double D = 2.5;\n"
			     + "const boolean YES = TRUE; const char C = '\\''; const string T = \"a\";"));
	// Each snippet below must appear in the output, including a forward declaration, stacked case
	// labels, raises and context clauses, and the escaped char.
	String written = _manager.write_all(Language.Idl);
	for (String idl : new String[] { "interface A;\n    typedef sequence<A, 3> As;",
					 "case R:\n        long a;\n    case G:\n    default:\n",
					 "U call(inout S s, out E e) raises (X) context (\"user\");",
					 "oneway void ping(in long n);", "float f[2];",
					 "interface A : B {", "const unsigned short US = 65535;",
					 "const char C = '\\'';" })
	    assertTrue(written, written.contains(idl));
	// setUp builds a new empty repository, so the reread starts clean.
	setUp();
	assertEquals(written, 0, read(written));
	// Writing the reread repository must give the same text, so nothing is lost or reordered.
	assertEquals(_manager.write_all(Language.Idl), written);
    }
}
