package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Client stub for StringDef exposing only bound. The bound is unsigned on the wire, so values
 * above 2147483647 show up as negative Java ints.
 */
public class _st_StringDef extends org.omg.CORBA._st_IDLType
  implements org.omg.CORBA.StringDef {

  // Constructors

  public _st_StringDef() {
    super();
  }

  // Public Instance Methods

  public String[] _ids() {
    return __ids;
  }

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

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:omg.org/CORBA/StringDef:1.0", 
    "IDL:omg.org/CORBA/IDLType:1.0", 
    "IDL:omg.org/CORBA/IRObject:1.0"};

} // class _st_StringDef
