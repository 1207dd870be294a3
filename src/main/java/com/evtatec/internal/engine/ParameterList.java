package com.evtatec.internal.engine;

/**
 * The arguments of a native interface function, laid out as a structure: its members, in
 * declaration order, are the function's parameters.
 */
public abstract class ParameterList extends Structure
{
}
