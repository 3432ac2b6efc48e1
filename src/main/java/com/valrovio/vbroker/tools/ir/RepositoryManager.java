package com.valrovio.vbroker.tools.ir;

import com.valrovio.vbroker.ir.RepositoryImpl;

/** Writes the repository out and reads IDL files into it. */
public class RepositoryManager
{
    /** The IDL name of each PrimitiveKind, by its value. */
    static final String[] PRIMITIVES = {
	"null", "void", "short", "long", "unsigned short", "unsigned long", "float", "double",
	"boolean", "char", "octet", "any", "TypeCode", "Principal", "string", "Object" };

    private RepositoryImpl _repository;

    public void setRepository(RepositoryImpl repository)
    {
	_repository = repository;
    }

    public String write_all(Language language)
    {
	return "";
    }

    public String write_one(String name, Language language) throws DefinitionNotFound
    {
	throw new DefinitionNotFound(name);
    }

    public int read_file(String file, boolean replace)
    {
	return 0;
    }
}
