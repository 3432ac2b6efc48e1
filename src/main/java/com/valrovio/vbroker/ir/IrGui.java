package com.valrovio.vbroker.ir;

import java.awt.Frame;
import java.io.PrintStream;

/** The window: a field and buttons that do what the console's commands do. */
public class IrGui extends Frame
{
    private RepositoryImpl _repository;

    public IrGui(String title, RepositoryImpl repository)
    {
	super(title);
	_repository = repository;
    }

    public PrintStream out()
    {
	return System.out;
    }
}
