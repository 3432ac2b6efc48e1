/*
 * Exercises the interface repository through the standard CORBA definition interfaces. setUp
 * builds a fresh repository for each test, holding module M with struct S (one long member a) and
 * interface I. RepositoryImpl.create returns the package's Repository type, which adds begin,
 * rollback and commit, and it puts the implementation into the one-element impl array. The tests
 * cover creating and looking up each kind of definition, scoped-name resolution, destruction
 * cascading through containers, and transactions against a save file.
 */
package com.valrovio.vbroker.irtx;

import static org.junit.Assert.*;

import com.valrovio.vbroker.ir.RepositoryImpl;
import com.valrovio.vbroker.tools.ir.RepositoryManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.*;

public class RepositoryTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * One-element out array: create fills slot 0 with the implementation, which the manager and
     * doInit work on directly.
     */
    private RepositoryImpl[] impl = new RepositoryImpl[1];
    private Repository	rep;
    private IDLType	lng;
    private ModuleDef	m;
    private StructDef	s;
    private InterfaceDef i;

    @Before
    public void setUp()
    {
	RepositoryManager manager = new RepositoryManager();
	rep = RepositoryImpl.create(new BOA(), manager, "T", impl);
	// Points the manager at the implementation just built, so each test's manager works on its own
	// fresh repository.
	manager.setRepository(impl[0]);
	// Shared long type, used for members, aliases, constants and attributes below.
	lng = rep.get_primitive(PrimitiveKind.pk_long);
	m = rep.create_module("IDL:M:1.0", "M", "1.0");
	s = m.create_struct("IDL:M/S:1.0", "S", "1.0",
			    new StructMember[] { new StructMember("a", null, lng) });
	i = m.create_interface("IDL:M/I:1.0", "I", "1.0", new InterfaceDef[0]);
    }

    @Test
    public void createsLooksUpAndDestroysDefinitions() throws Exception
    {
	// Any holding the long 1, used both as the union's single case label and as the constant's
	// value.
	Any one = ORB.init().create_any();
	one.insert_long(1);
	m.create_union("IDL:M/U:1.0", "U", "1.0", lng,
		       new UnionMember[] { new UnionMember("u", one, null, lng) });
	m.create_enum("IDL:M/E:1.0", "E", "1.0", new String[] { "A", "B" });
	m.create_alias("IDL:M/L:1.0", "L", "1.0", lng);
	m.create_exception("IDL:M/X:1.0", "X", "1.0", new StructMember[0]);
	m.create_constant("IDL:M/C:1.0", "C", "1.0", lng, one);
	i.create_attribute("IDL:M/I/a:1.0", "a", "1.0", lng, AttributeMode.ATTR_READONLY);
	i.create_operation("IDL:M/I/f:1.0", "f", "1.0", lng, OperationMode.OP_NORMAL,
			   new ParameterDescription[0], new ExceptionDef[0], new String[0]);

	assertSame(s, rep.lookup("M::S"));
	assertSame(s, rep.lookup("::M::S"));
	assertSame(s, rep.lookup_id("IDL:M/S:1.0"));
	assertEquals("::M::S", s.absolute_name());
	assertEquals(TCKind.tk_struct, s.type().kind());
	assertEquals("a", s.type().member_name(0));
	assertEquals(TCKind.tk_long, s.type().member_type(0).kind());
	assertEquals(7, m.contents(DefinitionKind.dk_all, true).length);
	assertEquals(2, i.contents(DefinitionKind.dk_all, true).length);

	s.destroy();
	assertNull(rep.lookup("M::S"));
	assertNull(rep.lookup_id("IDL:M/S:1.0"));
	// Destroying S removes it from lookup by name and by id and leaves six.
	assertEquals(6, m.contents(DefinitionKind.dk_all, true).length);

	PrimitiveDef p = rep.get_primitive(PrimitiveKind.pk_long);
	assertEquals(PrimitiveKind.pk_long, p.kind());
	assertEquals(TCKind.tk_long, p.type().kind());
	assertEquals(10, rep.create_string(10).bound());
	assertEquals(TCKind.tk_long, rep.create_sequence(0, lng).element_type().kind());
	// A zero bound is refused for strings and arrays with INTERNAL, though create_sequence
	// accepted 0 above; destroying the repository itself is refused the same way.
	assertThrows(INTERNAL.class, () -> rep.create_string(0));
	assertThrows(INTERNAL.class, () -> rep.create_array(0, lng));
	assertThrows(INTERNAL.class, () -> rep.destroy());

	// without a save file, transactions change nothing
	assertTrue(rep.begin());
	assertTrue(rep.rollback());
	assertTrue(rep.commit());
	assertSame(i, rep.lookup("M::I"));
    }

    @Test
    public void lookupResolvesScopedNamesOnly()
    {
	// T is nested in I, so J can reach it only through its base I.
	StructDef t = i.create_struct("IDL:M/I/T:1.0", "T", "1.0", new StructMember[0]);
	InterfaceDef j = m.create_interface("IDL:M/J:1.0", "J", "1.0", new InterfaceDef[] { i });
	assertSame(s, m.lookup("S"));
	assertSame(s, i.lookup("::M::S"));
	assertSame(t, j.lookup("T"));		// inherited from the base
	assertNull(i.lookup("S"));		// not searched outward
	assertNull(rep.lookup("S"));
	// An empty name, or a path that runs into a struct member, gives null rather than an
	// exception.
	assertNull(rep.lookup(""));
	assertNull(rep.lookup("M::S::a"));
	assertEquals(1, m.contents(DefinitionKind.dk_Struct, true).length);
	// With exclude_inherited true J lists none of its own contents; with false the inherited T is
	// counted.
	assertEquals(0, j.contents(DefinitionKind.dk_all, true).length);
	assertEquals(1, j.contents(DefinitionKind.dk_all, false).length);
	// A null original type for an alias is rejected with BAD_PARAM.
	assertThrows(BAD_PARAM.class, () -> m.create_alias("IDL:M/N:1.0", "N", "1.0", null));
    }

    @Test
    public void destroyingAModuleDestroysWhatItHolds()
    {
	i.create_attribute("IDL:M/I/a:1.0", "a", "1.0", lng, AttributeMode.ATTR_NORMAL);
	m.destroy();
	assertNull(rep.lookup_id("IDL:M/I/a:1.0"));
	assertNull(rep.lookup_id("IDL:M/S:1.0"));
	assertEquals(0, rep.contents(DefinitionKind.dk_all, true).length);
	assertNull(((com.inprise.vbroker.CORBA.Object)s)._boa());
    }

    @Test
    public void rollbackGivesBackTheRepositoryOfBegin() throws Exception
    {
	File file = dir.newFile("ir.idl");
	Files.writeString(file.toPath(), "module K { struct S { long a; }; };");
	// Loads the file into the repository as its save file; from here on begin, rollback and commit
	// act on it.
	impl[0].doInit(file.getPath());
	// commit without an earlier begin answers false.
	assertFalse(rep.commit());		// not begun
	assertTrue(rep.begin());
	rep.create_enum("IDL:E:1.0", "E", "1.0", new String[] { "A" });
	rep.lookup("K::S").destroy();
	// Rollback removes the new enum and brings back the destroyed struct; a second rollback with
	// nothing begun answers false.
	assertTrue(rep.rollback());
	assertNull(rep.lookup("E"));
	assertNotNull(rep.lookup("K::S"));
	assertFalse(rep.rollback());

	assertTrue(rep.begin());
	rep.create_enum("IDL:E:1.0", "E", "1.0", new String[] { "A" });
	assertTrue(rep.commit());
	assertNotNull(rep.lookup("E"));
	// commit writes the repository back to the file as IDL.
	assertTrue(Files.readString(file.toPath()).contains("enum E { A };"));
    }
}
