/*
 * Turns the shared test tree from AST2Test into plain Java objects with a Digester, which maps
 * qualified names or path templates to constructor invocations and then builds the result from the
 * AST. testDigester maps "/" to Root and each test node kind to Node's constructor taking a Node
 * array, then prints the result with debug. testPrimitiveParameters builds an IntPoint from the
 * position attributes of the root's node children.
 */
package net.dalleren.autogram.tests.ast2.digest;

import net.dalleren.autogram.ast2.digest.Digester;
import net.dalleren.autogram.ast2.stylesheet.Stylesheet;
import net.dalleren.autogram.tests.ast2.AST2Test;
import net.dalleren.javautils.reflect.IInvocation;
import net.dalleren.javautils.reflect.InvocationFactory;

public class DigesterTest extends AST2Test {

    public DigesterTest() {
    }
    public static class Root {

        Node root;

        public Root(Node root) {
            this.root = root;
        }
        
        /**
         * Prints two spaces per indent level and then the simple class name. It then hands the
         * wrapped node one level deeper.
         */
        public void debug(int indent) {
            for(int i = 0; i < indent; i++) { System.out.print("  "); }
            System.out.println(this.getClass().getSimpleName());
            root.debug(indent + 1);
        }
    }

    public static class Node {

        Node[] children;

        public Node(Node[] children) {
            this.children = children;
        }

        /**
         * Prints its class name, then each child one level deeper, which gives a depth-first
         * outline of the built tree. An empty children array ends the recursion.
         */
        public void debug(int indent) {
            for(int i = 0; i < indent; i++) { System.out.print("  "); }
            System.out.println(this.getClass().getSimpleName());
            for(Node n : children) {
                n.debug(indent + 1);
            }
        }
    }

    public static class SubNode extends Node {
        public SubNode(Node[] children) {
            super(children);
        }
    }

    public void testDigester() throws Exception {
        Digester d = new Digester();

        IInvocation s = null;

        // cInvocation picks the constructor by its parameter types. Root takes the single Node
        // built for the tree's root.
        s = InvocationFactory.cInvocation(Root.class, new Class<?>[] { Node.class });
        d.addCreateComplex("/", s);

        s = InvocationFactory.cInvocation(Node.class, new Class<?>[] { Node[].class });
        d.addCreateComplex("test:root", s);
        d.addCreateComplex("test:node", s);

        s = InvocationFactory.cInvocation(Node.class, new Class<?>[] { Node[].class });
        d.addCreateComplex("test:subnode", s);

        // No assertion follows: the test passes if execute and the cast succeed, and it prints the
        // tree for inspection.
        Root value = (Root)d.execute(getAST());
        value.debug(0);
    }

    public static class IntPoint {

        int x, y;

        public IntPoint(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * A constructor with int parameters takes Integer loads, as java.lang.reflect unboxes them.
     */
    public void testPrimitiveParameters() throws Exception {
        Digester d = new Digester();
        IInvocation s = InvocationFactory.cInvocation(IntPoint.class, new Class<?>[] { int.class, int.class });
        // The nodes' positions, Integer loads 1, 2 and 3, fill x and y in order.
        d.addTemplate("/", Digester.fCreateComplex(s, Stylesheet.fApplyTemplates("test:root/test:node/@position", null)));
        // Names the load:attribute type that load() gives to every attribute value in the test
        // tree.
        d.addPushLoad("load:attribute");
        IntPoint p = (IntPoint)d.execute(getAST());
        assertEquals(1, p.x);
        assertEquals(2, p.y);
    }


}
