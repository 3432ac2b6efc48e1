// Stand-in for the ORB's object base class: a local object that holds its name and the
// adapter that readied it. Ties and visitors extend it.
package com.inprise.vbroker.CORBA;

import org.omg.CORBA.BOA;

public abstract class ObjectBase
    extends org.omg.CORBA.portable.ObjectImpl
    implements Object
{
    private String _name;
    private BOA    _boa;

    protected ObjectBase()
    {
    }

    protected ObjectBase(String name)
    {
	_name = name;
    }

    public BOA _boa()
    {
	return _boa;
    }

    public void _boa(BOA boa)
    {
	_boa = boa;
    }

    public String _object_name()
    {
	return _name;
    }
}
