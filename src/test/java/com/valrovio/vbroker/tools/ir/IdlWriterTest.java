/*
 * Checks that write_all orders IDL output so each definition comes after what it uses, even when
 * definitions were created in the opposite order. It also checks that interfaces naming each
 * other, in the same module or across modules, get forward declarations. The repository is built
 * directly through the CORBA create calls. write_one prints a single definition by scoped name and
 * throws DefinitionNotFound for an unknown one.
 */
package com.valrovio.vbroker.tools.ir;

import static org.junit.Assert.*;

import com.valrovio.vbroker.ir.RepositoryImpl;
import com.valrovio.vbroker.irtx.Repository;

import org.junit.Test;
import org.omg.CORBA.*;

public class IdlWriterTest
{
    @Test
    public void writesDefinitionsAfterWhatTheyDependOn() throws Exception
    {
	RepositoryManager manager = new RepositoryManager();
	RepositoryImpl[] impl = new RepositoryImpl[1];
	Repository rep = RepositoryImpl.create(new BOA(), manager, "T", impl);
	manager.setRepository(impl[0]);
	IDLType lng = rep.get_primitive(PrimitiveKind.pk_long);
	ModuleDef m = rep.create_module("IDL:M:1.0", "M", "1.0");
	// created before what they name
	InterfaceDef a = m.create_interface("IDL:M/A:1.0", "A", "1.0", new InterfaceDef[0]);
	AliasDef t = rep.create_alias("IDL:T:1.0", "T", "1.0", lng);
	StructDef s = m.create_struct("IDL:M/S:1.0", "S", "1.0", new StructMember[] {
		new StructMember("x", null, lng) });
	// T's original type is replaced after creation with a sequence of S, so T now depends on a
	// struct created after it.
	t.original_type_def(rep.create_sequence(0, s));
	InterfaceDef b = m.create_interface("IDL:M/B:1.0", "B", "1.0", new InterfaceDef[] { a });
	a.create_attribute("IDL:M/A/b:1.0", "b", "1.0", b, AttributeMode.ATTR_NORMAL);
	a.create_attribute("IDL:M/A/t:1.0", "t", "1.0", t, AttributeMode.ATTR_READONLY);
	// interfaces of two modules that name each other
	ModuleDef n = rep.create_module("IDL:N:1.0", "N", "1.0");
	InterfaceDef c = n.create_interface("IDL:N/C:1.0", "C", "1.0", new InterfaceDef[0]);
	c.create_attribute("IDL:N/C/a:1.0", "a", "1.0", a, AttributeMode.ATTR_NORMAL);
	// C and A now name each other, so one must be forward-declared for the output to read back.
	a.create_attribute("IDL:M/A/c:1.0", "c", "1.0", c, AttributeMode.ATTR_NORMAL);

	String idl = manager.write_all(Language.Idl);
	assertBefore(idl, "struct S {", "typedef sequence<M::S> T;");
	assertBefore(idl, "typedef sequence<M::S> T;", "interface A {");
	// A has an attribute of type B while B inherits from A, so B is forward-declared ahead of A's
	// body.
	assertBefore(idl, "interface B;", "interface A {");
	// N's C is forward-declared in a module block of its own, ahead of A.
	assertBefore(idl, "module N { interface C; };", "interface A {");
	assertTrue(idl, idl.contains("    interface A {\n        attribute B b;\n"
				     + "        readonly attribute T t;\n        attribute N::C c;\n"));
	assertTrue(idl, idl.contains("    interface B : A {\n    };\n"));
	assertTrue(idl, idl.contains("    interface C {\n        attribute M::A a;\n    };\n"));
	assertEquals("struct S {\n    long x;\n};\n", manager.write_one("M::S", Language.Idl));
	assertThrows(DefinitionNotFound.class, () -> manager.write_one("M::Z", Language.Idl));
    }

    private static void assertBefore(String text, String first, String second)
    {
	// first must be present and come before second; if second is missing its indexOf is -1, so the
	// check fails.
	assertTrue(text, text.indexOf(first) >= 0 && text.indexOf(first) < text.indexOf(second));
    }
}
