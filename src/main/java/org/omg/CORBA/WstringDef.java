package org.omg.CORBA;

/** A bounded wide string type. */
public interface WstringDef extends IDLType
{
    int bound();

    void bound(int bound);
}
