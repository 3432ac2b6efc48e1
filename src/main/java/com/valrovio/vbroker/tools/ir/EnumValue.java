package com.valrovio.vbroker.tools.ir;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * A member of an enum, as a union's case label holds it: the ORB singleton has no streams to
 * carry an enum value in an Any, so the Any holds this.
 */
class EnumValue implements Streamable
{
    int		index;
    TypeCode	type;

    EnumValue(int index, TypeCode type)
    {
	this.index = index;
	this.type  = type;
    }

    public void _read(InputStream input)
    {
	index = input.read_ulong();
    }

    public void _write(OutputStream output)
    {
	output.write_ulong(index);
    }

    public TypeCode _type()
    {
	return type;
    }
}
