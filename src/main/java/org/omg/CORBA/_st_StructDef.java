/*
 * Client-side proxy for a struct definition held in a remote interface repository. The members
 * attribute is read and written by sending "_get_members" and "_set_members" requests through the
 * inherited _request/_invoke path, sending again while TRANSIENT is thrown. Container operations
 * are forwarded to a second stub that shares this object's delegate, so both stubs reach the same
 * remote object. _set_delegate must run before any container method, because it is what creates
 * that helper stub.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class _st_StructDef extends org.omg.CORBA._st_TypedefDef
  implements org.omg.CORBA.StructDef {

  // Constructors

  public _st_StructDef() {
    super();
  }

  // Public Instance Methods

  public String[] _ids() {
    return __ids;
  }

  /**
   * Marshals the whole member sequence with StructMemberSeqHelper and sends it as the attribute
   * setter. The reply carries no value, so the stream returned by _invoke is ignored and success
   * simply returns.
   */
  public void members(org.omg.CORBA.StructMember[] members) {
    int _tries = 0;
    while(true) {
      // A new request is built on every pass, so a retry never reuses a stream already given to
      // _invoke. The true argument asks for a reply, so remote failures surface here.
      OutputStream _output = this._request("_set_members", true);
      // Writing happens outside the try, so a marshaling error is not treated as transient and
      // leaves the method at once.
      StructMemberSeqHelper.write(_output,members);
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
   * Unmarshals a new array from the reply on each call; nothing is cached in this stub.
   */
  public org.omg.CORBA.StructMember[] members() {
    int _tries = 0;
    while(true) {
      OutputStream _output = this._request("_get_members", true);
      InputStream _input = null;
      try {
	_input = this._invoke(_output, null);
	return StructMemberSeqHelper.read(_input);
      } catch (TRANSIENT _exception) {
        // transient failure: send the request again while attempts are left
        _st_Retry.pause(_exception, ++_tries);
      }
    }
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:omg.org/CORBA/StructDef:1.0", 
    "IDL:omg.org/CORBA/TypedefDef:1.0", 
    "IDL:omg.org/CORBA/Contained:1.0", 
    "IDL:omg.org/CORBA/IRObject:1.0", 
    "IDL:omg.org/CORBA/IDLType:1.0", 
    "IDL:omg.org/CORBA/Container:1.0"};

  // -- _st_Container methods

  private Container __container = null;

  /**
   * Wires both stubs to one delegate: super sets this object's own, then a new _st_Container
   * receives the same delegate, so the lookup and create_ calls below reach the same remote
   * object. Calling this again replaces the helper.
   */
  public void _set_delegate(Delegate delegate) {
    super._set_delegate(delegate);
    __container = new _st_Container();
    ((ObjectImpl)__container)._set_delegate(delegate);
  }

  public org.omg.CORBA.ContainerPackage.Description[] describe_contents(
    org.omg.CORBA.DefinitionKind limit_type, 
    boolean exclude_inherited, 
    int max_returned_objs) {
    // This is plain forwarding: the helper stub does the marshaling, retrying and reading, and
    // this method adds nothing.
    return __container.describe_contents(limit_type,exclude_inherited,max_returned_objs);
  }

  public org.omg.CORBA.ExceptionDef create_exception(
    String id, 
    String name, 
    String version, 
    org.omg.CORBA.StructMember[] members) {
    return __container.create_exception(id,name,version,members);
  }

  public org.omg.CORBA.ModuleDef create_module(
    String id, 
    String name, 
    String version) {
    return __container.create_module(id,name,version);
  }

  public org.omg.CORBA.EnumDef create_enum(
    String id, 
    String name, 
    String version, 
    String[] members) {
    return __container.create_enum(id,name,version,members);
  }

  public org.omg.CORBA.Contained lookup(String search_name) {
    return __container.lookup(search_name);
  }

  public org.omg.CORBA.Contained[] lookup_name(
    String search_name, 
    int levels_to_search, 
    org.omg.CORBA.DefinitionKind limit_type, 
    boolean exclude_inherited) {
    return __container.lookup_name(search_name,levels_to_search,limit_type,exclude_inherited);
  }

  public org.omg.CORBA.ConstantDef create_constant(
    String id, 
    String name, 
    String version, 
    org.omg.CORBA.IDLType type, 
    org.omg.CORBA.Any value) {
    return __container.create_constant(id,name,version,type,value);
  }

  public org.omg.CORBA.Contained[] contents(
    org.omg.CORBA.DefinitionKind limit_type, 
    boolean exclude_inherited) {
    return __container.contents(limit_type,exclude_inherited);
  }

  public org.omg.CORBA.InterfaceDef create_interface(
    String id, 
    String name, 
    String version, 
    org.omg.CORBA.InterfaceDef[] base_interfaces) {
    return __container.create_interface(id,name,version,base_interfaces);
  }

  public org.omg.CORBA.AliasDef create_alias(
    String id, 
    String name, 
    String version, 
    org.omg.CORBA.IDLType original_type) {
    return __container.create_alias(id,name,version,original_type);
  }

  public org.omg.CORBA.StructDef create_struct(
    String id, 
    String name, 
    String version, 
    org.omg.CORBA.StructMember[] members) {
    return __container.create_struct(id,name,version,members);
  }

  public org.omg.CORBA.UnionDef create_union(
    String id, 
    String name, 
    String version, 
    org.omg.CORBA.IDLType discriminator_type, 
    org.omg.CORBA.UnionMember[] members) {
    return __container.create_union(id,name,version,discriminator_type,members);
  }

} // class _st_StructDef
