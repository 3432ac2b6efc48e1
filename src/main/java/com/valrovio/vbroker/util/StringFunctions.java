package com.valrovio.vbroker.util;

import java.io.File;

public abstract class StringFunctions
{
    /** The file name as a message shows it: its path, with this platform's separators. */
    public static String prepFilename(String name)
    {
	return new File(name).getPath();
    }
}
