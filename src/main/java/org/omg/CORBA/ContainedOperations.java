package org.omg.CORBA;

/** This repository's Contained: its read-only attributes. Shadows the served revision. */
public interface ContainedOperations extends IRObjectOperations
{
    String id();

    String name();

    String version();

    Container defined_in();

    String absolute_name();

    Repository containing_repository();
}
