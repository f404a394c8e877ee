package net.dalleren.autogram.ast2.utils;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.utils.NamingUtils;

/**
 * Node type created at run time from a namespace and a name, for grammars without a node enum.
 * Two types with the same qualified name are equal.
 */
public class DynaASTType implements IASTType {

    private String namespace;
    private String name;

    public DynaASTType(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String name() {
        return name;
    }

    public String namespace() {
        return namespace;
    }

    public String qName() {
        // The form is "namespace:name", e.g. "ag:RULE". Both equality and hashing go by it.
        return namespace + ":" + name;
    }

    /**
     * A type of the same namespace with the passed name (its namespace, if any, is dropped).
     */
    public IASTType typeFor(String name) {
        return new DynaASTType(namespace, NamingUtils.type(name));
    }

    @Override
    public boolean equals(Object obj) {
        // Only another DynaASTType can be equal, even if another IASTType has the same qualified
        // name.
        return (obj instanceof DynaASTType) && qName().equals(((DynaASTType) obj).qName());
    }

    @Override
    public int hashCode() {
        return qName().hashCode();
    }

    @Override
    public String toString() {
        // Only the name is printed, so types from two namespaces can print alike.
        return name;
    }
}
