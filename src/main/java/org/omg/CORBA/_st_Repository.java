package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Client stub for Repository. Each lookup and factory operation returns an object reference and
 * retries on TRANSIENT after a pause, _st_Retry.TRIES attempts at most, as the attribute stubs do.
 */
public class _st_Repository extends org.omg.CORBA._st_Container
  implements org.omg.CORBA.Repository {

  // Constructors

  public _st_Repository() {
    super();
  }

  // Public Instance Methods

  public String[] _ids() {
    return __ids;
  }

  public org.omg.CORBA.Contained lookup_id(String search_id) {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("lookup_id", true);
      _output.write_string(search_id);
      InputStream _input = null;
      try {
	_input = this._invoke(_output, null);
	return org.omg.CORBA.ContainedHelper.read(_input);
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public org.omg.CORBA.PrimitiveDef get_primitive(org.omg.CORBA.PrimitiveKind kind) {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("get_primitive", true);
      // The primitive kind is sent as its enum integer value.
      _output.write_long(kind.value());
      InputStream _input = null;
      try {
	_input = this._invoke(_output, null);
	return org.omg.CORBA.PrimitiveDefHelper.read(_input);
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public org.omg.CORBA.StringDef create_string(int bound) {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("create_string", true);
      // bound goes out as an unsigned 32-bit value, so a negative Java int is sent as a bound
      // above 2147483647. For example, -1 arrives as 4294967295.
      _output.write_ulong(bound);
      InputStream _input = null;
      try {
	_input = this._invoke(_output, null);
	return org.omg.CORBA.StringDefHelper.read(_input);
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public org.omg.CORBA.WstringDef create_wstring(int bound) {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("create_wstring", true);
      _output.write_ulong(bound);
      InputStream _input = null;
      try {
	_input = this._invoke(_output, null);
	return org.omg.CORBA.WstringDefHelper.read(_input);
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public org.omg.CORBA.SequenceDef create_sequence(int bound, org.omg.CORBA.IDLType element_type) {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("create_sequence", true);
      // Arguments are written in the operation's declared order, bound before element type. The
      // receiver unmarshals in that order, so swapping them would misread both.
      _output.write_ulong(bound);
      IDLTypeHelper.write(_output,element_type);
      InputStream _input = null;
      try {
	_input = this._invoke(_output, null);
	return org.omg.CORBA.SequenceDefHelper.read(_input);
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  public org.omg.CORBA.ArrayDef create_array(int length, org.omg.CORBA.IDLType element_type) {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("create_array", true);
      _output.write_ulong(length);
      IDLTypeHelper.write(_output,element_type);
      InputStream _input = null;
      try {
	_input = this._invoke(_output, null);
	return org.omg.CORBA.ArrayDefHelper.read(_input);
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:omg.org/CORBA/Repository:1.0", 
    "IDL:omg.org/CORBA/Container:1.0", 
    "IDL:omg.org/CORBA/IRObject:1.0"};

} // class _st_Repository
