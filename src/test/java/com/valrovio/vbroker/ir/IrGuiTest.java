/*
 * Tests the repository window by finding its controls in the AWT component tree and firing their
 * actions directly, then checking the text area and the saved file. A second test runs this
 * class's main in a child JVM to see that Quit ends the process.
 */
package com.valrovio.vbroker.ir;

import static org.junit.Assert.*;

import com.valrovio.vbroker.tools.ir.Main;
import com.valrovio.vbroker.tools.ir.RepositoryManager;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.BOA;

/** Drives the window's controls; needs a display (Xvfb). */
public class IrGuiTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void controlsDoWhatTheConsoleDoes() throws Exception
    {
	File in = dir.newFile("in.idl");
	File out = new File(dir.getRoot(), "out.idl");
	Files.writeString(in.toPath(), "module M { struct S { long a; }; };");
	RepositoryManager manager = new RepositoryManager();
	RepositoryImpl[] impl = new RepositoryImpl[1];
	RepositoryImpl.create(new BOA(), manager, "T", impl);
	manager.setRepository(impl[0]);
	// doGui opens the window named after the repository, which is then found by its title.
	impl[0].doGui();
	Frame gui = window("Interface Repository: \"T\"");
	TextArea text = (TextArea)find(gui, TextArea.class, null);

	click(gui, "Read", in.getPath());
	click(gui, "Lookup", "M::S");
	assertTrue(text.getText(), text.getText().contains("struct S {\n    long a;\n};"));
	click(gui, "Lookup", "M::Z");
	assertTrue(text.getText(), text.getText().contains("Invalid name: \"M::Z\""));
	// Save before any Save as has no file name and reports that instead of writing.
	click(gui, "Save", "");
	assertTrue(text.getText(), text.getText().contains("Must save [a]s first..."));
	click(gui, "Save as", out.getPath());
	// Deleting the file written by Save as lets the next Save show that it reuses that name.
	assertTrue(out.delete());
	click(gui, "Save", "");
	assertTrue(Files.readString(out.toPath()).contains("struct S {"));
	gui.dispose();
    }

    @Test
    public void quitEndsTheProgram() throws Exception
    {
	Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
					     System.getProperty("java.class.path"),
					     IrGuiTest.class.getName()).inheritIO().start();
	// The child must end within 30 seconds with status 0; main's own exit status of 2 would mean
	// Quit didn't end it.
	assertTrue(process.waitFor(30, TimeUnit.SECONDS));
	assertEquals(0, process.exitValue());
    }

    /** Starts the program with -gui and presses Quit. */
    public static void main(String[] args) throws Exception
    {
	Main.main(new String[] { "-gui", "Q" });
	click(window("Interface Repository: \"Q\""), "Quit", "");
	// Reached only if pressing Quit returned without ending the program.
	System.exit(2);
    }

    static Frame window(String title)
    {
	for (Frame frame : Frame.getFrames())
	    if (frame.isShowing() && frame.getTitle().equals(title))
		return frame;
	throw new AssertionError("no window " + title);
    }

    /** Types the text in the field and presses the button. */
    static void click(Frame gui, String label, String text)
    {
	((TextField)find(gui, TextField.class, null)).setText(text);
	// The field's text is set before the event, so the button's handler reads it.
	Button button = (Button)find(gui, Button.class, label);
	button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, label));
    }

    static Component find(Container container, Class type, String label)
    {
	for (Component c : container.getComponents()) {
	    // The label is read only when one is given, so a type other than Button must be searched
	    // with null.
	    if (type.isInstance(c) && (label == null || label.equals(((Button)c).getLabel())))
		return c;
	    // Depth-first: a nested container is searched before the next sibling.
	    Component found = c instanceof Container ? find((Container)c, type, label) : null;
	    if (found != null)
		return found;
	}
	return null;
    }
}
