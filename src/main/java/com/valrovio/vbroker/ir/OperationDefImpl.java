/*
 * Keeps an operation's result type, mode, parameters, raised exceptions and context names, and
 * answers the CORBA accessors from them. TypeCodes are derived on demand. result() asks the
 * result's IDLType, and params() refreshes each parameter's type field from its type_def before
 * returning the array. accept hands the tie to the visitor's operation visit.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.BOA;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.TypeCode;

/** An operation of an interface: its result, parameters, raised exceptions and contexts. */
public class OperationDefImpl extends ContainedImpl
{
    private IDLType			_result;
    private OperationMode		_mode;
    private ParameterDescription[]	_params;
    private org.omg.CORBA.ExceptionDef[] _exceptions;
    private String[]			_contexts;

    OperationDefImpl(BOA boa, IDLType result, OperationMode mode, ParameterDescription[] params,
		     org.omg.CORBA.ExceptionDef[] exceptions, String[] contexts)
    {
	super(boa, DefinitionKind.dk_Operation);
	_result     = result;
	_mode       = mode;
	_params     = params;
	_exceptions = exceptions;
	_contexts   = contexts;
    }

    public TypeCode result()
    {
	return _result.type();
    }

    public IDLType result_def()
    {
	return _result;
    }

    public void result_def(IDLType result_def)
    {
	_result = result_def;
    }

    /** The parameters, each with the TypeCode of its type. */
    public ParameterDescription[] params()
    {
	// Writes into the stored ParameterDescription objects themselves, so any holder of this array
	// sees the new TypeCodes. Each type_def must be non-null.
	for (int i = 0; i < _params.length; i++)
	    _params[i].type = _params[i].type_def.type();
	return _params;
    }

    public void params(ParameterDescription[] params)
    {
	_params = params;
    }

    public OperationMode mode()
    {
	return _mode;
    }

    public void mode(OperationMode mode)
    {
	_mode = mode;
    }

    public String[] contexts()
    {
	// The arrays are returned and stored as they are given, not copied.
	return _contexts;
    }

    public void contexts(String[] contexts)
    {
	_contexts = contexts;
    }

    public org.omg.CORBA.ExceptionDef[] exceptions()
    {
	return _exceptions;
    }

    public void exceptions(org.omg.CORBA.ExceptionDef[] exceptions)
    {
	_exceptions = exceptions;
    }

    boolean accept(Visitor visitor)
    {
	return visitor.visitOperation((OperationDef)tie());
    }
}
