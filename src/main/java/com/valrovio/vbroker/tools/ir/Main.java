/*
 * Parses the arguments, creates a repository tied to the manager, reads the optional IDL file into
 * it and starts either its window or its console.
 */
package com.valrovio.vbroker.tools.ir;

import com.valrovio.vbroker.ir.RepositoryImpl;

import org.omg.CORBA.BOA;

/** The start: Main [-gui] <repository-name> [<idl-file>] */
public class Main
{
    public static void main(String[] args)
    {
	boolean gui = args.length > 0 && args[0].equals("-gui");
	int first = gui ? 1 : 0;
	// One or two names must follow the optional -gui; anything else prints the usage and exits
	// with status 1.
	if (args.length <= first || args.length > first + 2) {
	    System.err.println("Usage: Main [-gui] <repository-name> [<idl-file>]");
	    System.exit(1);
	}

	BOA boa = new BOA();
	RepositoryManager manager = new RepositoryManager();
	RepositoryImpl[] repository = new RepositoryImpl[1];
	RepositoryImpl.create(boa, manager, args[first], repository);
	manager.setRepository(repository[0]);

	repository[0].doInit(args.length > first + 1 ? args[first + 1] : null);
	if (gui)
	    repository[0].doGui();
	else
	    repository[0].doConsole();
    }
}
