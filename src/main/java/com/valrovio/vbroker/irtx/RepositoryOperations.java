package com.valrovio.vbroker.irtx;

/** The repository's operations, with wide strings and save-file transactions. */
public interface RepositoryOperations extends org.omg.CORBA.RepositoryOperations
{
    org.omg.CORBA.WstringDef create_wstring(int bound);

    boolean begin();

    boolean commit();

    boolean rollback();
}
