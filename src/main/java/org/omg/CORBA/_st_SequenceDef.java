package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Client stub for SequenceDef. bound and element_type_def can be read and written, but
 * element_type has no setter here.
 */
public class _st_SequenceDef extends org.omg.CORBA._st_IDLType
  implements org.omg.CORBA.SequenceDef {

  // Constructors

  public _st_SequenceDef() {
    super();
  }

  // Public Instance Methods

  public String[] _ids() {
    return __ids;
  }

  /**
   * Each call is its own remote request, so setting and then reading bound costs two round trips.
   */
  public void bound(int bound) {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("_set_bound", true);
      _output.write_ulong(bound);
      try {
	this._invoke(_output, null);
	return;
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  /**
   * The unsigned wire value is held in a Java int, so a stored bound of 3000000000 comes back as
   * -1294967296.
   */
  public int bound() {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("_get_bound", true);
      InputStream _input = null;
      try {
	_input = this._invoke(_output, null);
	return _input.read_ulong();
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public TypeCode element_type() {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("_get_element_type", true);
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

  public void element_type_def(org.omg.CORBA.IDLType element_type_def) {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("_set_element_type_def", true);
      IDLTypeHelper.write(_output,element_type_def);
      try {
	this._invoke(_output, null);
	return;
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public org.omg.CORBA.IDLType element_type_def() {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("_get_element_type_def", true);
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

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:omg.org/CORBA/SequenceDef:1.0", 
    "IDL:omg.org/CORBA/IDLType:1.0", 
    "IDL:omg.org/CORBA/IRObject:1.0"};

} // class _st_SequenceDef
