// Stand-in for the ORB's helper of its extended object reference.
package com.inprise.vbroker.CORBA;

public abstract class ObjectHelper
{
    public static Object narrow(org.omg.CORBA.Object obj)
    {
	return (Object)obj;
    }
}
