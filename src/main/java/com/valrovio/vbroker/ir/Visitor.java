package com.valrovio.vbroker.ir;

/**
 * Callback interface with one visit method per definition kind, plus the bookkeeping of visited
 * repository ids that traversal uses to order definitions by dependency.
 */
public interface Visitor extends com.inprise.vbroker.CORBA.Object
{
    boolean visitAlias(AliasDef aliasDef);

    boolean visitAttribute(AttributeDef attributeDef);

    boolean visitConstant(ConstantDef constantDef);

    boolean visitEnum(EnumDef enumDef);

    boolean visitEstruct(EstructDef estructDef);

    boolean visitException(ExceptionDef exceptionDef);

    boolean visitInterface(InterfaceDef interfaceDef);

    boolean visitModule(ModuleDef moduleDef);

    boolean visitOperation(OperationDef operationDef);

    boolean visitStruct(StructDef structDef);

    boolean visitUnion(UnionDef unionDef);

    /** mark this id as visited or not visited
     */
    void visited(String visitedId, boolean visit);

    /** have we visited this definition previously? yes/no
     */
    boolean isVisited(String checkId);

    /** is this definition possibly visited previously? true/false
     */
    boolean isSoftVisited(String checkId);
    
    /** analyze this list of dependencies for any unvisited definitions
     */
    boolean checkDependency(com.valrovio.vbroker.ir.Contained [] deps, String defId);

    /** this is a more restrictive form of dependencies
    */
    boolean checkHardDependency(com.valrovio.vbroker.ir.Contained [] deps, String defId);
}
