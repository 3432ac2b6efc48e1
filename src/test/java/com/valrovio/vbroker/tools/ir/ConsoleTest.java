/*
 * Runs the repository console as a separate JVM on the test's own class path, types commands on
 * its standard input and checks what it prints and saves. Each command is one line: a letter
 * followed by its argument. Among the letters, l looks up a name, r reads a file, a names the save
 * file, s saves and q quits. The first test also checks the saved file's header, and the second
 * passes a file as a start-up argument.
 */
package com.valrovio.vbroker.tools.ir;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConsoleTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void looksUpAndSaves() throws Exception
    {
	File in = idl("module M { struct S { long a; }; };");
	String out = new File(dir.getRoot(), "out.idl").getPath();
	// The save to a missing directory fails; the console prints the error and carries on.
	String printed = run("s\nr" + in + "\nlM::S\nl\nlM::Z\na" + dir.getRoot() + "/no/x.idl\ns\n"
			     + "a" + out + "\ns\nx\nq\n", "T");
	// The first s comes before any save file has been named, so the console asks for one.
	assertTrue(printed, printed.startsWith("-> Must save [a]s first...\n"));
	assertTrue(printed, printed.contains("struct S {\n    long a;\n};\n"));
	assertTrue(printed, printed.contains("Invalid name: \"\"\n"));
	assertTrue(printed, printed.contains("Invalid name: \"M::Z\"\n"));
	assertTrue(printed, printed.contains("Error occured while saving to \"" + dir.getRoot()
					     + "/no/x.idl\"\njava.io.FileNotFoundException"));
	assertTrue(printed, printed.contains("-> Must save [a]s first...\n-> Saving to: " + out));
	// Splitting on the success message and subtracting one counts its occurrences, which must be
	// exactly two.
	assertEquals(2, printed.split("Saved interface repository in file \"" + out).length - 1);
	assertTrue(printed, printed.contains("-> Commands: l<idl-name>   [l]ookup\n"));
	assertTrue(printed, printed.endsWith("-> Quitting...\n"));
	String saved = Files.readString(new File(out).toPath());
	// The saved file begins with a comment header naming its own path, ahead of the IDL.
	assertTrue(saved, saved.startsWith("/*\n  File : " + out + "\n"));
	assertTrue(saved, saved.contains("*/\nmodule M {\n    struct S {\n"));
    }

    @Test
    public void startsWithAFile() throws Exception
    {
	File in = idl("module M {\n  interface I { void f(in long a); };\n};");
	// The extra argument is a file loaded at start, so the lookup works without an r command.
	String printed = run("lM::I\nq\n", "T", in.getPath());
	assertTrue(printed, printed.contains("interface I {\n    void f(in long a);\n};\n"));
    }

    File idl(String text) throws Exception
    {
	File file = dir.newFile();
	Files.writeString(file.toPath(), text);
	return file;
    }

    /** Starts the program as the README does, types the input and answers what it printed. */
    static String run(String input, String... args) throws Exception
    {
	// Launches the same java binary with the same class path, so Main resolves exactly as it does
	// in the test.
	List<String> command = new ArrayList<>(Arrays.asList(
		System.getProperty("java.home") + "/bin/java",
		"-cp", System.getProperty("java.class.path"), Main.class.getName()));
	command.addAll(Arrays.asList(args));
	// Stderr is merged into stdout, so error traces show up in the returned text.
	Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
	process.getOutputStream().write(input.getBytes());
	// Closing stdin gives the console end of input after its last command.
	process.getOutputStream().close();
	// Reads everything until the child closes its output, before waiting, so a full pipe can't
	// stall the child.
	String printed = new String(process.getInputStream().readAllBytes());
	assertTrue(process.waitFor(30, TimeUnit.SECONDS));
	// A non-zero exit fails the test, with the printed text as the message.
	assertEquals(printed, 0, process.exitValue());
	return printed;
    }
}
