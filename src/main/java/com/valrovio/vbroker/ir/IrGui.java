/*
 * Builds an AWT window with a name field, five buttons and a read-only text area, and sends each
 * action to the repository's do methods. Text meant for the user goes through a PrintStream whose
 * buffer appends to the text area each time it is flushed. Pressing Enter in the field acts like
 * Lookup, and closing the window calls doExit.
 */
package com.valrovio.vbroker.ir;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The window: a field and buttons that do what the console's commands do. */
public class IrGui extends Frame
{
    private RepositoryImpl	_repository;
    private TextField		_field = new TextField(40);
    private TextArea		_text  = new TextArea(30, 90);
    private PrintStream		_out;

    public IrGui(String title, RepositoryImpl repository)
    {
	super(title);
	_repository = repository;
	// each line printed is appended to the text area
	_out = new PrintStream(new ByteArrayOutputStream() {
		public void flush()
		{
		    _text.append(toString());
		    reset();
		}
	    }, true);

	Panel controls = new Panel();
	controls.add(new Label("Name:"));
	controls.add(_field);
	_field.addActionListener(e -> lookup());
	add(controls, "Lookup", e -> lookup());
	add(controls, "Save", e -> save());
	// Save as and Read take the field's text as the file name.
	add(controls, "Save as", e -> _repository.doSave(_field.getText()));
	add(controls, "Read", e -> _repository.doLoad(_field.getText()));
	add(controls, "Quit", e -> _repository.doExit());
	add(controls, BorderLayout.NORTH);
	_text.setEditable(false);
	add(_text, BorderLayout.CENTER);
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e)
		{
		    _repository.doExit();
		}
	    });
	pack();
    }

    public PrintStream out()
    {
	return _out;
    }

    private void add(Panel controls, String label, ActionListener action)
    {
	Button button = new Button(label);
	button.addActionListener(action);
	controls.add(button);
    }

    private void lookup()
    {
	_repository.doLookup(_field.getText(), _out);
    }

    private void save()
    {
	// Save reuses the file name the repository already knows; without one, it prints a message
	// asking for Save as first.
	String name = _repository.saveFileName();
	if (name == null)
	    _out.println("Must save [a]s first...");
	else
	    _repository.doSave(name);
    }
}
