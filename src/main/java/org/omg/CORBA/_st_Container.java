package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
* Container stub.
 */
public class _st_Container extends _st_IRObject implements Container {
    /** Ids of implemented interfaces. */
    public String[] _ids() {
        // This returns the shared static array itself rather than a copy, so writing into it
        // changes the answer for every stub of this class.
        return __ids;
    }

    /**
     * The most derived id comes first, then IRObject, which Container extends.
     */
    private static String[] __ids = {
        "IDL:omg.org/CORBA/Container:1.0",
        "IDL:omg.org/CORBA/IRObject:1.0"};

    /**
     * Returns the repository entity that was located.
     *
     * @return a <code>Contained</code> object that represents the
     * associated object in the global repository.
     * @see org.omg.CORBA.Container#lookup(String)
     */
    public Contained lookup(String search_name) {
        // The loop ends only when a reply is read or an exception other than TRANSIENT propagates;
        // each retry follows a pause, and after _st_Retry.TRIES attempts the TRANSIENT leaves too.
        int _tries = 0;
        while(true) {
            OutputStream _os;
            // A new request is built on every pass, so a retry never reuses a stream that was
            // already sent; true asks for a reply.
            _os=_request("lookup", true);

            // Write all input values to the stream.
            _os.write_string(search_name);

            // Invoke the method; retry on a transient failure.
            try{
                InputStream _is=_invoke(_os, null);
                return ContainedHelper.read(_is);
            }catch(org.omg.CORBA.TRANSIENT _ex){
                // A TRANSIENT failure restarts from a fresh request with the same arguments; any
                // other system or user exception leaves the method.
                _st_Retry.pause(_ex, ++_tries);
                continue;
            }
        }
    }

    /**
     * Returns an array of IR objects.
     *
     * @return an array of<code>Contained<code> objects that represents the
     * associated objects in the global repository.
     * @see org.omg.CORBA.Container#contents(DefinitionKind, boolean)
     */
    public Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited) {
        // This uses the same retry rule as lookup: only TRANSIENT causes a resend.
        int _tries = 0;
        while(true) {
            OutputStream _os;
            // A null limit_type throws NullPointerException when its value is written, before
            // anything is sent.
            _os=_request("contents", true);

            // Write all input values to the stream.
            _os.write_long(limit_type.value());
            // Writes follow the parameter order of the contents operation, since the reply side
            // decodes them by position: limit_type's int value first, then this flag.
            _os.write_boolean(exclude_inherited);

            // Invoke the method.

            try{
                InputStream _is=_invoke(_os, null);
                return ContainedSeqHelper.read(_is);
            }catch(org.omg.CORBA.TRANSIENT _ex){
                _st_Retry.pause(_ex, ++_tries);
                continue;
            }
        }
    }

    /**
     * Returns an array of IR objects.
     *
     * @return an array of<code>Contained<code> objects that represents the
     * associated objects in the global repository.
     * @see org.omg.CORBA.Container#lookup_name(String, int, DefinitionKind, boolean)
     */
    public Contained[] lookup_name(String search_name, int levels_to_search, DefinitionKind limit_type, boolean exclude_inherited) {
        int _tries = 0;
        while(true) {
            OutputStream _os;
            _os=_request("lookup_name", true);

            // Write all input values to the stream.
            _os.write_string(search_name);
            // levels_to_search and limit_type are both written as longs, so swapping these two
            // lines still compiles but puts each value in the other's slot.
            _os.write_long(levels_to_search);
            _os.write_long(limit_type.value());
            _os.write_boolean(exclude_inherited);

            // Invoke the method.

            try{
                InputStream _is=_invoke(_os, null);
                return ContainedSeqHelper.read(_is);
            }catch(org.omg.CORBA.TRANSIENT _ex){
                _st_Retry.pause(_ex, ++_tries);
                continue;
            }
        }
    }

    /**
     * Returns an array of Description structures.
     *
     * @return an array of <code>Description</code> structures that represents the
     * associated objects descriptions.
     * @see org.omg.CORBA.Container#describe_contents(DefinitionKind, boolean, int)
     */
    public org.omg.CORBA.ContainerPackage.Description[] describe_contents(DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs) {
        int _tries = 0;
        while(true) {
            OutputStream _os;
            _os=_request("describe_contents", true);

            // Write all input values to the stream.
            _os.write_long(limit_type.value());
            _os.write_boolean(exclude_inherited);
            // max_returned_objs is written last, after the flag, matching the describe_contents
            // parameter order.
            _os.write_long(max_returned_objs);

            // Invoke the method.
            try{
                InputStream _is=_invoke(_os, null);
                return org.omg.CORBA.ContainerPackage.DescriptionSeqHelper.read(_is);
            }catch(org.omg.CORBA.TRANSIENT _ex){
                _st_Retry.pause(_ex, ++_tries);
                continue;
            }
        }
    }

    /**
     * Creates a new module.
     *
     * @return a <code>ModuleDef<code> object that represents the created
     * module.
     * @see org.omg.CORBA.Container#create_module(String, String ,String)
     */
    public ModuleDef create_module(String id, String name, String version) {
        int _tries = 0;
        while(true) {
            OutputStream _os;
            // After a TRANSIENT failure the same id, name and version are sent again in a new
            // create_module request.
            _os=_request("create_module", true);

            // Write all input values to the stream.
            _os.write_string(id);
            _os.write_string(name);
            _os.write_string(version);

            // Invoke the method.
            try{
                InputStream _is=_invoke(_os, null);
                return ModuleDefHelper.read(_is);
            }catch(org.omg.CORBA.TRANSIENT _ex){
                _st_Retry.pause(_ex, ++_tries);
                continue;
            }
        }
    }

    /**
     * Creates a new constant.
     *
     * @return a <code>ConstantDef<code> object that represents the created
     * constant.
     * @see org.omg.CORBA.Container#create_constant(String, String ,String, IDLType, Any)
     */    
    public ConstantDef create_constant(String id, String name, String version, IDLType type, Any value) {
        int _tries = 0;
        while(true) {
            OutputStream _os;
            _os=_request("create_constant", true);

            // Write all input values to the stream.
            _os.write_string(id);
            _os.write_string(name);
            _os.write_string(version);
            // The type travels as an object reference through its helper, and the value as an any
            // that carries its own TypeCode.
            IDLTypeHelper.write(_os, type);
            _os.write_any(value);

            // Invoke the method.
            try{
                InputStream _is=_invoke(_os, null);
                return ConstantDefHelper.read(_is);
            }catch(org.omg.CORBA.TRANSIENT _ex){
                _st_Retry.pause(_ex, ++_tries);
                continue;
            }
        }
    }

    /**
     * Creates a new struct.
     *
     * @return a <code>StructDef<code> object that represents the created
     * struct.
     * @see org.omg.CORBA.Container#create_struct(String, String ,String, StructMember[])
     */      
    public StructDef create_struct(String id, String name, String version, StructMember[] members) {
        int _tries = 0;
        while(true) {
            OutputStream _os;
            _os=_request("create_struct", true);

            // Write all input values to the stream.
            _os.write_string(id);
            _os.write_string(name);
            _os.write_string(version);
            // The members go as one sequence: its length, then each StructMember; an empty array
            // writes a zero length.
            StructMemberSeqHelper.write(_os, members);

            // Invoke the method.
            try{
                InputStream _is=_invoke(_os, null);
                return StructDefHelper.read(_is);
            }catch(org.omg.CORBA.TRANSIENT _ex){
                _st_Retry.pause(_ex, ++_tries);
                continue;
            }
        }
    }

    /**
     * Creates a new union.
     *
     * @return a <code>UnionDef<code> object that represents the created
     * union.
     * @see org.omg.CORBA.Container#create_union(String, String ,String, IDLType, UnionMember[])
     */       
    public UnionDef create_union(String id, String name, String version, IDLType discriminator_type, UnionMember[] members) {
        int _tries = 0;
        while(true) {
            OutputStream _os;
            _os=_request("create_union", true);

            // Write all input values to the stream.
            _os.write_string(id);
            _os.write_string(name);
            _os.write_string(version);
            IDLTypeHelper.write(_os, discriminator_type);
            // The discriminator type must be written before the member sequence, matching the
            // create_union parameter order.
            UnionMemberSeqHelper.write(_os, members);

            // Invoke the method.
            try{
                InputStream _is=_invoke(_os, null);
                return UnionDefHelper.read(_is);
            }catch(org.omg.CORBA.TRANSIENT _ex){
                _st_Retry.pause(_ex, ++_tries);
                continue;
            }
        }
    }

    /**
     * Creates a new enumeration.
     *
     * @return a <code>EnumDef<code> object that represents the created
     * enumeration.
     * @see org.omg.CORBA.Container#create_enum(String, String ,String, String[])
     */    
    public EnumDef create_enum(String id, String name, String version, String[] members) {
        int _tries = 0;
        while(true) {
            OutputStream _os;
            _os=_request("create_enum", true);

            // Write all input values to the stream.
            _os.write_string(id);
            _os.write_string(name);
            _os.write_string(version);
            // The members are plain strings, written through the enum-member sequence helper.
            EnumMemberSeqHelper.write(_os, members);

            // Invoke the method.
            try{
                InputStream _is=_invoke(_os, null);
                return EnumDefHelper.read(_is);
            }catch(org.omg.CORBA.TRANSIENT _ex){
                _st_Retry.pause(_ex, ++_tries);
                continue;
            }
        }
    }

    /**
     * Creates a new alias.
     *
     * @return a <code>AliasDef<code> object that represents the created
     * alias.
     * @see org.omg.CORBA.Container#create_alias(String, String ,String, IDLType)
     */        
    public AliasDef create_alias(String id, String name, String version, IDLType original_type) {
        int _tries = 0;
        while(true) {
            OutputStream _os;
            _os=_request("create_alias", true);

            // Write all input values to the stream.
            _os.write_string(id);
            _os.write_string(name);
            _os.write_string(version);
            IDLTypeHelper.write(_os, original_type);

            // Invoke the method.
            try{
                InputStream _is=_invoke(_os, null);
                return AliasDefHelper.read(_is);
            }catch(org.omg.CORBA.TRANSIENT _ex){
                _st_Retry.pause(_ex, ++_tries);
                continue;
            }
        }
    }

    /**
     * Creates a new exception.
     *
     * @return a <code>ExceptionDef<code> object that represents the created
     * exception.
     * @see org.omg.CORBA.Container#create_exception(String, String ,String, StructMember[])
     */     
    public ExceptionDef create_exception(String id, String name, String version, StructMember[] members) {
        int _tries = 0;
        while(true) {
            OutputStream _os;
            _os=_request("create_exception", true);

            // Write all input values to the stream.
            _os.write_string(id);
            _os.write_string(name);
            _os.write_string(version);
            StructMemberSeqHelper.write(_os, members);

            // Invoke the method.
            try{
                InputStream _is=_invoke(_os, null);
                return ExceptionDefHelper.read(_is);
            }catch(org.omg.CORBA.TRANSIENT _ex){
                _st_Retry.pause(_ex, ++_tries);
                continue;
            }
        }
    }

    /**
     * Creates a new interface.
     *
     * @return a <code>InterfaceDef<code> object that represents the created
     * interface.
     * @see org.omg.CORBA.Container#create_interface(String, String ,String, InterfaceDef[])
     */  
    public InterfaceDef create_interface(String id, String name, String version, InterfaceDef[] base_interfaces) {
        int _tries = 0;
        while(true) {
            OutputStream _os;
            _os=_request("create_interface", true);

            // Write all input values to the stream.
            _os.write_string(id);
            _os.write_string(name);
            _os.write_string(version);
            // The base interfaces go as a sequence of object references; an empty array writes a
            // zero-length sequence.
            InterfaceDefSeqHelper.write(_os, base_interfaces);

            // Invoke the method.
            try{
                InputStream _is=_invoke(_os, null);
                return InterfaceDefHelper.read(_is);
            }catch(org.omg.CORBA.TRANSIENT _ex){
                _st_Retry.pause(_ex, ++_tries);
                continue;
            }
        }
    }
} // class _st_Container
