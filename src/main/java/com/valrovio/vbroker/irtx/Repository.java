package com.valrovio.vbroker.irtx;

/** The repository with save-file transactions. */
public interface Repository extends RepositoryOperations, org.omg.CORBA.Repository
{
}
