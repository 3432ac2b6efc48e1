/*
 * Serves an operation definition as a CORBA object, forwarding every accessor to OperationDefImpl.
 * It extends _tie_Contained rather than _tie_Container, so it offers the contained operations but
 * no lookup or create operations of its own. result gives the result's TypeCode, while result_def
 * reads and sets the IDLType that defines it, and the two are kept in step only by the
 * implementation.
 */
package com.valrovio.vbroker.ir;

import org.omg.CORBA.IDLType;
import org.omg.CORBA.OperationMode;
import org.omg.CORBA.ParameterDescription;
import org.omg.CORBA.TypeCode;

/** The CORBA object of an operation. */
public class _tie_OperationDef extends _tie_Contained implements OperationDef
{
    private OperationDefImpl _impl;

    public _tie_OperationDef(OperationDefImpl impl)
    {
	super(impl);
	_impl = impl;
    }

    public String[] _ids()
    {
	return new String[] { org.omg.CORBA.OperationDefHelper.id() };
    }

    public TypeCode result()
    {
	return _impl.result();
    }

    public IDLType result_def()
    {
	return _impl.result_def();
    }

    public void result_def(IDLType result_def)
    {
	_impl.result_def(result_def);
    }

    /**
     * Parameters, mode, contexts and raised exceptions each have a getter and a setter that
     * replace the whole value in the implementation.
     */
    public ParameterDescription[] params()
    {
	return _impl.params();
    }

    public void params(ParameterDescription[] params)
    {
	_impl.params(params);
    }

    public OperationMode mode()
    {
	return _impl.mode();
    }

    public void mode(OperationMode mode)
    {
	_impl.mode(mode);
    }

    public String[] contexts()
    {
	return _impl.contexts();
    }

    public void contexts(String[] contexts)
    {
	_impl.contexts(contexts);
    }

    public org.omg.CORBA.ExceptionDef[] exceptions()
    {
	return _impl.exceptions();
    }

    public void exceptions(org.omg.CORBA.ExceptionDef[] exceptions)
    {
	_impl.exceptions(exceptions);
    }
}
