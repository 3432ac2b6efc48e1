package com.valrovio.vbroker.tools.ir;

import com.valrovio.vbroker.ir.RepositoryImpl;

import org.omg.CORBA.INTERNAL;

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

    /** The whole repository as IDL, each definition after what it depends on. */
    public String write_all(Language language)
    {
	return write(null).toString();
    }

    /** One definition, by its scoped name, as IDL. */
    public String write_one(String name, Language language) throws DefinitionNotFound
    {
	org.omg.CORBA.Contained found = _repository.lookup(name);
	if (found == null)
	    throw new DefinitionNotFound(name);
	return write(found.id()).found();
    }

    /**
     * Traverses the repository with a writer; where interfaces wait on each other from different
     * scopes, the writer declares them ahead and the traversal goes on.
     */
    private IdlWriter write(String target)
    {
	IdlWriter writer = new IdlWriter(_repository, target);
	for (;;) {
	    try {
		_repository.traverse(writer);
		return writer;
	    } catch (INTERNAL e) {
		if (!writer.declareWanted())
		    throw e;
	    }
	}
    }

    public int read_file(String file, boolean replace)
    {
	return new IdlReader(_repository, replace).read(file);
    }
}
