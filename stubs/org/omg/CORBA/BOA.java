// Stand-in for the ORB's basic object adapter, which can't be had: it keeps no network
// endpoint and only records which objects it has readied.
package org.omg.CORBA;

import com.inprise.vbroker.CORBA.ObjectBase;

public class BOA
{
    /** Makes obj active under this adapter, so that its _boa() answers this one. */
    public void obj_is_ready(org.omg.CORBA.Object obj)
    {
	((ObjectBase)obj)._boa(this);
    }

    /** Withdraws obj from this adapter. */
    public void deactivate_obj(org.omg.CORBA.Object obj)
    {
	((ObjectBase)obj)._boa(null);
    }
}
