package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Client stub for the OperationDef interface. Each accessor is a separate remote call on the
 * object reached through the delegate inherited from _st_Contained.
 */
public class _st_OperationDef extends org.omg.CORBA._st_Contained
  implements org.omg.CORBA.OperationDef {

  // Constructors

  public _st_OperationDef() {
    super();
  }

  // Public Instance Methods

  public String[] _ids() {
    return __ids;
  }

  /**
   * Reads the result attribute through the IDL "_get_" operation name. The loop retries after a
   * pause while TRANSIENT is thrown, _st_Retry.TRIES attempts at most; any other exception leaves
   * the method.
   */
  public TypeCode result() {
    int _tries = 0;
    while(true) {
      // The request is built inside the loop, so each attempt marshals a new stream instead of
      // reusing the one a failed attempt consumed. true asks for a reply.
      OutputStream _output = this._request("_get_result", true);
      InputStream _input = null;
      try {
	_input = this._invoke(_output, null);
	return _input.read_TypeCode();
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public void result_def(org.omg.CORBA.IDLType result_def) {
    int _tries = 0;
    while(true) {
      // The argument is written before the try block, so an exception while marshalling it is
      // thrown at once and not retried.
      OutputStream _output = this._request("_set_result_def", true);
      IDLTypeHelper.write(_output,result_def);
      try {
	this._invoke(_output, null);
	return;
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public org.omg.CORBA.IDLType result_def() {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("_get_result_def", true);
      InputStream _input = null;
      try {
	_input = this._invoke(_output, null);
	return IDLTypeHelper.read(_input);
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public void params(org.omg.CORBA.ParameterDescription[] params) {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("_set_params", true);
      ParDescriptionSeqHelper.write(_output,params);
      try {
	this._invoke(_output, null);
	return;
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public org.omg.CORBA.ParameterDescription[] params() {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("_get_params", true);
      InputStream _input = null;
      try {
	_input = this._invoke(_output, null);
	return ParDescriptionSeqHelper.read(_input);
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public void mode(org.omg.CORBA.OperationMode mode) {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("_set_mode", true);
      // The enum travels as its integer value, and mode() maps the integer back with from_int.
      _output.write_long(mode.value());
      try {
	this._invoke(_output, null);
	return;
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public org.omg.CORBA.OperationMode mode() {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("_get_mode", true);
      InputStream _input = null;
      try {
	_input = this._invoke(_output, null);
	return org.omg.CORBA.OperationMode.from_int(_input.read_long());
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public void contexts(String[] contexts) {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("_set_contexts", true);
      ContextIdSeqHelper.write(_output,contexts);
      try {
	this._invoke(_output, null);
	return;
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public String[] contexts() {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("_get_contexts", true);
      InputStream _input = null;
      try {
	_input = this._invoke(_output, null);
	return ContextIdSeqHelper.read(_input);
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public void exceptions(org.omg.CORBA.ExceptionDef[] exceptions) {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("_set_exceptions", true);
      org.omg.CORBA.ExceptionDefSeqHelper.write(_output,exceptions);
      try {
	this._invoke(_output, null);
	return;
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public org.omg.CORBA.ExceptionDef[] exceptions() {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("_get_exceptions", true);
      InputStream _input = null;
      try {
	_input = this._invoke(_output, null);
	return org.omg.CORBA.ExceptionDefSeqHelper.read(_input);
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:omg.org/CORBA/OperationDef:1.0", 
    "IDL:omg.org/CORBA/Contained:1.0", 
    "IDL:omg.org/CORBA/IRObject:1.0"};

} // class _st_OperationDef
