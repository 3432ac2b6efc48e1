// Stand-in for the ORB's extended object reference: org.omg.CORBA.Object plus the adapter
// that readied it and the object's name.
package com.inprise.vbroker.CORBA;

import org.omg.CORBA.BOA;

public interface Object extends org.omg.CORBA.Object
{
    BOA _boa();

    String _object_name();
}
