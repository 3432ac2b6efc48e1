/*
 * Implements the root container of an interface repository: it keeps an id-to-definition table and
 * one definition per primitive kind, and it builds anonymous string, wide string, sequence and
 * array types, each paired with a fresh tie object. It also provides a file-backed transaction
 * scheme. begin writes the whole repository as IDL to the save file, commit writes it again, and
 * rollback destroys all contents and reads that file back. While no save file name is set, the
 * transaction calls do nothing. The _doingLoad flag makes any transaction call made during a
 * reload return at once. Console, GUI and exit helpers drive the same save, load and lookup
 * methods, and messages go to _out, which starts as standard output.
 */
package com.valrovio.vbroker.ir;

import com.inprise.vbroker.CORBA.ObjectHelper;
import com.valrovio.vbroker.irtx._tie_Repository;
import com.valrovio.vbroker.tools.ir.DefinitionNotFound;
import com.valrovio.vbroker.tools.ir.Language;
import com.valrovio.vbroker.tools.ir.RepositoryManager;
import com.valrovio.vbroker.util.StringFunctions;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.INTF_REPOS;
import org.omg.CORBA.PrimitiveKind;
import org.omg.CORBA.PrimitiveKindHelper;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TypeCodePackage.BadKind;

public class RepositoryImpl
    extends ContainerImpl
    implements com.valrovio.vbroker.irtx.RepositoryOperations
{
    /**
     * Renders definitions as text and reads IDL files; doLookup, doSave and doLoad all delegate to
     * it.
     */
    private RepositoryManager	_manager;
    /**
     * Maps repository ids to Contained definitions for lookup_id; filled and emptied only through
     * private_add_id and private_remove_id.
     */
    private Dictionary		_ids;
    /**
     * One PrimitiveDef per PrimitiveKind, indexed by the kind's integer value.
     */
    private PrimitiveDef[]	_primitives;
    /**
     * Target of transaction saves; while null, begin, commit and rollback return true without
     * doing anything.
     */
    private String		_saveFileName;
    /**
     * True between a begin and the matching commit or rollback.
     */
    private boolean		_doingTransaction;
    /**
     * True while a file is being read back, so transaction calls made during that read return
     * immediately instead of saving or reloading.
     */
    private boolean		_doingLoad;
    private PrintStream		_out;
    private Language		_language;

    ///////////////////////////////////////////////////////////////////////////
    // Utilities
    private void println(Object o)
    {
	_out.println(o);
    }

    private RepositoryImpl(BOA boa, RepositoryManager manager)
    {
	super(boa, DefinitionKind.dk_Repository);
	_ids                 = new Hashtable();
	_doingTransaction    = false;
	_doingLoad           = false;
	_out                 = System.out;
	_language            = Language.Idl;
	_manager             = manager;
	// fill in array of primitives

	try {
	    // The member count of the PrimitiveKind enum type code sizes the array, so every kind from
	    // 0 to count-1 gets an entry and get_primitive can index by value.
	    int count = PrimitiveKindHelper.type().member_count();
	    _primitives = new PrimitiveDef[count];
	    for(int i = 0; i < count; i++) {
		PrimitiveKind pk     = PrimitiveKind.from_int(i);
		_primitives[i]       = new _tie_PrimitiveDef(new PrimitiveDefImpl(_boa, pk));
		boa.obj_is_ready(_primitives[i]);
	    }
	} catch (BadKind e) {
	    // BadKind is reported to callers as an INTF_REPOS system exception.
	    throw new INTF_REPOS(e.toString());
	}

    }

    ///////////////////////////////////////////////////////////////////////////
    // IDL methods
    String absolute_name()
    {
        // The repository is the root, so its absolute name is empty.
        return "";
    }

    org.omg.CORBA.Container defined_in()
    {
	// The repository is its own container, so it hands back its own tie object.
	return (org.omg.CORBA.Repository)tie();
    }

    org.omg.CORBA.Repository containing_repository()
    {
	return (org.omg.CORBA.Repository)tie();
    }

    /** Locates an object by name. */
    public org.omg.CORBA.Contained lookup_id(String search_id)
    {
	// Returns null when no definition was registered under the id.
	return (org.omg.CORBA.Contained)_ids.get(search_id);
    }

    /** Internal method used to construct lookup table. */
    public void private_add_id(Contained definition)
    {
	// A second definition with the same id replaces the first in the table.
	_ids.put(definition.id(), definition);
    }

    /** Internal method used to construct lookup table. */
    public synchronized void private_remove_id(Contained definition)
    {
        _ids.remove(definition.id());
    }

    /** Get the primitive Definition for this kind. */
    public org.omg.CORBA.PrimitiveDef get_primitive(PrimitiveKind kind)
    {
	// Relies on the order set up in the constructor; for example, a kind with value 3 returns
	// _primitives[3].
	return _primitives[kind.value()];
    }

    /** Create a String kind from this bound. */
    public org.omg.CORBA.StringDef create_string(int bound)
    {
	if (bound == 0)
	    throw new INTERNAL("cannot create string with zero bound");

	// The implementation and its tie point at each other: the tie forwards calls to sdef, and
	// sdef.tie records the object that stands for it.
	StringDefImpl sdef = new StringDefImpl(_boa, bound);
	_tie_StringDef  stringDef = new _tie_StringDef(sdef);
	sdef.tie(stringDef);

	return stringDef;
    }

    /** Create a WideString kind from this bound. */
    public org.omg.CORBA.WstringDef create_wstring(int bound)
    {
	if (bound == 0)
	    throw new INTERNAL("cannot create wide string with zero bound");

	WstringDefImpl wdef = new WstringDefImpl(_boa, bound);
	_tie_WstringDef  wstringDef = new _tie_WstringDef(wdef);
	wdef.tie(wstringDef);

	return wstringDef;
    }

    /** Create a Sequence kind from this bound. */
    public org.omg.CORBA.SequenceDef create_sequence(int bound, org.omg.CORBA.IDLType elementType)
    {
        check(elementType);
	// Unlike strings, wide strings and arrays, a sequence with bound 0 is accepted here; in the
	// CORBA interface repository that bound means an unbounded sequence.
	SequenceDefImpl sdef = new SequenceDefImpl(_boa, bound, elementType);
	_tie_SequenceDef  sequenceDef = new _tie_SequenceDef(sdef);
	sdef.tie(sequenceDef);

	return sequenceDef;
    }

    /** Create an Array kind from this length. */
    public org.omg.CORBA.ArrayDef create_array(int length, org.omg.CORBA.IDLType elementType)
    {
        check(elementType);
	if (length == 0)
	    throw new INTERNAL("cannot create zero length array");

	ArrayDefImpl adef       = new ArrayDefImpl(_boa, length, elementType);
	_tie_ArrayDef    arrayDef    = new _tie_ArrayDef(adef);
	adef.tie(arrayDef);
	return arrayDef;
    }
        
    /**
     * Starts a transaction by writing the current repository to the save file, which then serves
     * as the rollback snapshot; every path returns true.
     */
    public boolean begin()
    {
        if (_doingLoad) return true;

        if (_saveFileName == null) return true;
        
        // An unfinished transaction is rolled back first, restoring the last snapshot before a new
        // one is taken.
        if (_doingTransaction) {
            println("Repository::begin detected incomplete transation");
            rollback();
        }
        
        _doingTransaction = true;

        // save the repo at the beginning of the transaction
        doSave(_saveFileName);

        return true;
    }
    
    /**
     * Undoes changes by emptying the repository and rereading the snapshot written by begin;
     * returns false only when no transaction is open.
     */
    public boolean rollback()
    {
        if (_doingLoad) return true;

        if (_saveFileName == null) return true;
        
        if (! _doingTransaction)
        {
            println("Repository::rollback transaction not begun");
            return false;
        }
        
        // clear the repo for the simple rollback
        println("Repository::rollback emptying the repository");
        
        // Collects every kind of definition, leaving out inherited ones, and destroys each one
        // before the reload.
        org.omg.CORBA.Contained[] contents = this.contents(DefinitionKind.dk_all, true);
        
        for (int i = 0; i < contents.length; i++)
            contents[i].destroy();
        
        println("Repository::rollback reloading the repository");
        
        // Setting _doingLoad around the read makes any begin, commit or rollback reached during it
        // return at once.
        _doingLoad = true;
        
        doLoad(_saveFileName);
        
        _doingLoad = false;
        
        // The transaction ends regardless of the warning or error count doLoad reports.
        _doingTransaction = false;
        
        return true;
    }
    
    /**
     * Makes the current state the new snapshot by saving it again; returns false if no transaction
     * was begun.
     */
    public boolean commit()
    {
        if (_doingLoad) return true;

        if (_saveFileName == null) return true;
        
        if (! _doingTransaction)
        {
            println("Repository::commit transaction not begun");
            return false;
        }
        
        println("Repository::commit saving the repository");
        
        doSave(_saveFileName);
        
        _doingTransaction = false;
        
        return true;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Command line tool
    String saveFileName()
    {
	return _saveFileName;
    }

    /**
     * Prints one definition, rendered by the manager in the current language, to out; a bad name
     * or a system exception is reported on _out instead.
     */
    void doLookup(String field, PrintStream out)
    {
	println("Looking up: \"" + field + "\"");

	try {
            out.print(_manager.write_one(field, _language));
	} catch (DefinitionNotFound e) {
            println("Invalid name: \"" + field + "\"");
	} catch (SystemException e) {
            println("Failure encountered while looking up: \"" 
			       + field + "\"");
            println(e);
	}
    }

    /**
     * Writes a comment header with file, date, user and working directory, then the whole
     * repository as IDL; the file also becomes the save file for later transactions.
     */
    void doSave(String field)
    {
	println("Saving to: " + field);    
	
	File file = new File(field);

	// A file that exists but is read-only is skipped, and the previous save file name is kept.
	if (file.exists() && ! file.canWrite())
	{
	    println("unable to write to file \"" + 
				      StringFunctions.prepFilename(field) + "\"");
	    return;
	}
	
	_saveFileName = field;
	
	try
	{
	    // The content is built in memory first, so the file is opened only after write_all has
	    // returned.
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    PrintStream ps = new PrintStream(baos);
	    
	    ps.println("/*");
	    ps.println("  File : " + file);
	    ps.println("  Date : " + new Date());
	    ps.println("  User : " + System.getProperty("user.name"));
	    ps.println("  Dir  : " + System.getProperty("user.dir"));
	    ps.println("*/");
	    
            ps.println(_manager.write_all(Language.Idl));
	    
	    FileOutputStream fos = new FileOutputStream(file);
	    
	    fos.write(baos.toByteArray());    
	    fos.close();
                        
	    println("Saved interface repository in file \"" + 
            StringFunctions.prepFilename(field) + "\"");
            
	}
	catch (Exception e)
	{
	    println("Error occured while saving to \"" +
				      StringFunctions.prepFilename(field) + "\"");
	    println(e);
	    // On any failure the save file is cleared, which switches off begin, commit and rollback
	    // until a later save succeeds.
	    _saveFileName = null;
	}
    }

    /** @return -n number of errors encountered, +n number of warnings (if >0),
        Integer.MAX_VALUE if reading failed with an exception. */
    int doLoad(String field)
    {
	try
	{
	    // For example, 2 is reported as two warnings, -3 as three errors, and 0 prints nothing.
	    int result = _manager.read_file(field, false);
	    if (result > 0) {
		println("" + result + "warning(s) encountered "
			+ "while reading \"" + StringFunctions.prepFilename(field) + "\"");
	    } else if (result < 0) {
		println("" + (-result) + "error(s) encountered "
			+ "while reading \"" + StringFunctions.prepFilename(field) + "\"");
	    }
            return result;
	}
	catch (SystemException e)
	{
	    println("An exception occured while reading \"" +
				      StringFunctions.prepFilename(field) + "\":");
	    println(e);
	    return Integer.MAX_VALUE;
	}
    }

    /**
     * The name becomes the save file before reading, so transactions use it whatever the load
     * reports; _doingLoad keeps the load from triggering transaction calls.
     */
    public void doInit(String filename)
    {
        // load initial ir.idl file if available.
        if (filename != null)
        {
            _saveFileName = filename;
            _doingLoad = true;
            doLoad(filename);
            _doingLoad = false;
        }
    }
    
    /**
     * Deactivates the repository's tie from its BOA and ends the VM, with status 1 if deactivation
     * threw and 0 otherwise.
     */
    void doExit()
    {
	try
	{
	    // deactivate from boa
	    ObjectHelper.narrow(tie())._boa().deactivate_obj(tie());
	}	
	catch (SystemException e)
	{
	    e.printStackTrace();
	    System.exit(1);
	}

	System.exit(0);
    }

    void setLanguage(Language l)
    {
	_language = l;
    }
    
    /**
     * Builds the servant, wraps it in a tie (named when repositoryName is given) and activates it;
     * the servant comes back through repositoryImpl[0], so callers pass an array of at least one
     * element.
     */
    public static com.valrovio.vbroker.irtx.Repository create(BOA boa, 
				    RepositoryManager manager,
				    String repositoryName,
				    RepositoryImpl[] repositoryImpl)
    {
	repositoryImpl[0] = new RepositoryImpl(boa, manager);

	_tie_Repository result;
	if (repositoryName == null) {
	    // use default name
	    result = new _tie_Repository(repositoryImpl[0]);
	} else {
	    // use given name
	    result = new _tie_Repository(
                            repositoryImpl[0], repositoryName);
	}
	repositoryImpl[0].tie(result, false);
	boa.obj_is_ready(result);

	return result;
    }

    /**
     * After this call, every println from the repository goes to the window's stream instead of
     * standard output.
     */
    public void doGui()
    {
	String title = "Interface Repository: \""
	    + ObjectHelper.narrow(tie())._object_name() + "\"";
	IrGui gui = new IrGui(title, this);
	_out = gui.out();
	gui.show();
    }

    /**
     * Reads commands in an endless loop; the first character picks the command and the rest of the
     * line is its argument, so "afoo.idl" saves to foo.idl and "lBar" looks up "Bar".
     */
    public void doConsole()
    {
	DataInputStream in = new DataInputStream(System.in);
	for(;;) {
	    try {
		System.out.print("-> ");
		System.out.flush();
		// When the VM_THREAD_BUG property is set, input is polled every 100 ms until bytes are
		// available, so readLine does not block.
		if(System.getProperty("VM_THREAD_BUG") != null){
		    while (in.available() == 0){
			try {
			    Thread.sleep(100);
			}
			catch (InterruptedException idc) {
			    // ignore
			}
		    }
		}
		String field = in.readLine();
		if(field.startsWith("l")) {
		    doLookup(field.substring(1, field.length()), System.out);
		    continue;
		} else if(field.startsWith("s")) {
		    // "s" reuses the current save file name, so it needs an earlier successful "a" or a
		    // doInit with a file.
		    String name = saveFileName();
		    if (name == null) {
			System.out.println("Must save [a]s first...");
		    } else {
			doSave(name);
		    }
		    continue;
		} else if(field.startsWith("a")) {
		    doSave(field.substring(1, field.length()));
		    continue;
		} else if(field.startsWith("r")) {
		    doLoad(field.substring(1, field.length()));
		    continue;
		} else if(field.startsWith("q")) {
		    System.out.println("Quitting...");
		    // quit
		    doExit();
		}
		// unknown command: show the usage
		System.out.println("Commands: "
				   +"l<idl-name>   [l]ookup\n"
				   +"          s             [s]ave\n"
				   +"          a<file-name>  save [a]s\n"
				   +"          r<file-name>  read from\n"
				   +"          q             [q]uit\n");
	    } catch(Exception e) {
		// Exceptions from any command are printed and the loop carries on.
		e.printStackTrace();
	    }
	}
    }

    /**
     * Succeeds only if the container traversal visited everything; a false result becomes
     * INTERNAL, so callers never receive false.
     */
    public boolean traverse(Visitor visitor)
    {
        if (super.traverse(visitor)) {
            // completed successfully
            return true;
        }

        // if unresolvable dependencies exist, we fail.
        throw new INTERNAL("Could not visit all definitions!"
			   + " Unresolvable dependencies exist");
    }
    
    /**
     * The root refuses destruction, so rollback empties the repository by destroying its contents
     * instead.
     */
    public void destroy()
    {
	// Repository cannot be destroyed.
	throw new INTERNAL("Cannot destroy repository");
    }
}
