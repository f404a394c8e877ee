/*
 * Node types for digester trees: complex nodes carry the invocation that builds an object from
 * their children, and value nodes hold a ready value as their load. DigesterLoader and DebugStack
 * tell the two apart only by instanceof. Both use the "digester" namespace, so their qualified
 * names are "digester:complex" and "digester:value".
 */
package net.dalleren.autogram.ast2.digest;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.javautils.reflect.IInvocation;

public class DigesterNodes {

    /**
     * The private constructor leaves the static factory methods as the only entry points.
     */
    private DigesterNodes() {}
    
    
    public static IASTType complex(IInvocation invocation) {
        // Each call returns a new instance, so each complex node can carry its own invocation.
        return new Complex(invocation);
    }
    
    public static IASTType value() {
        return new Value();
    }
    
    
    static class Complex implements IASTType {
        /**
         * The namespace shared by both node types; Value returns the same text literally rather
         * than through this constant.
         */
        public static final String GRAMMAR_ID = "digester";
        private IInvocation invocation;
        
        public Complex(IInvocation invocation) {
            this.invocation = invocation;
        }
        
        public IInvocation getInvocation() {
            return invocation;
        }
        
        public String namespace() {
            return GRAMMAR_ID;
        }

        public String name() {
            return "complex";
        }

        public String qName() {
            return namespace()+":"+name();
        }

        /**
         * Only the bare name is printed, which is why DebugStack calls debug to show the
         * invocation.
         */
        public String toString() {
            return name();
        }
        
        public String debug() {
            return invocation.toString();
        }

        /**
         * Returns null for every name, since neither type resolves subtypes.
         */
        public IASTType typeFor(String s) {
            return null;
        }
    }
    
    

    static class Value implements IASTType {

        public Value() {}
        
        public String namespace() {
            return "digester";
        }

        public String name() {
            return "value";
        }

        public String qName() {
            return namespace()+":"+name();
        }

        public String toString() {
            return name();
        }
        
        public String debug() {
            return name();
        }

        public IASTType typeFor(String s) {
            return null;
        }
    }
}
