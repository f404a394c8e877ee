/*
 * Builds a fixed tree of twenty semantic test nodes for these tests and their subclasses to query.
 * setUp registers the XPath parser and nests node(...) calls into one root. It puts that root as
 * the first child of a fresh AST, then walks the AST with a visitor that copies each node whose
 * type namespace is "test" into nodes, in visit order. Each test node holds index, level and
 * position attributes as load children, and testCorrectTestTree checks that nodes[k] is the node
 * built with index k. The accessors let tests move between node objects and their slot numbers.
 */
package net.dalleren.autogram.tests.ast2;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.IASTVisitor;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.parsing.ParserFactory;
import net.dalleren.autogram.ast2.utils.MemoryLocation;
import net.dalleren.autogram.ast2.xpath.XPathNodes;
import net.dalleren.autogram.ast2.xpath.internal.XPathParser;

public class AST2Test extends TestCase {

    /**
     * Minimal IASTType for the test trees: the namespace and name given at construction make up
     * its qualified name, and typeFor always answers null.
     */
    class NodeType implements IASTType {

        private String grammarID;

        private String name;

        public NodeType(String grammarID, String name) {
            this.grammarID = grammarID;
            this.name = name;
        }

        public String namespace() {
            return grammarID;
        }

        public String name() {
            return name;
        }

        public String qName() {
            // For example, namespace "test" and name "root" give "test:root".
            return namespace() + ":" + name();
        }

        @Override
        public String toString() {
            return name;
        }

        public IASTType typeFor(String qname) {
            return null;
        }

    }

    private IASTType nodeType(String ns, String name) {
        return new NodeType(ns, name);
    }

    /**
     * Returns the varargs array itself, so the key names keep the order they were given in.
     */
    private String[] keys(String... names) {
        return names;
    }

    /**
     * Wraps an attribute value in a load node of type load:attribute, and an int argument arrives
     * boxed as an Integer. The "load" namespace keeps these nodes out of the nodes array.
     */
    private IASTNode load(Object v) {
        return ASTFactory.loadNode(loc, nodeType("load", "attribute"), v);
    }

    private IAST ast() {
        return ASTFactory.ast(loc, nodeType("test", "ast"));
    }

    /**
     * The three keys pair in order with the three load nodes, so index, level and position become
     * attributes readable by name, as getAttrString("index") does below.
     */
    private IASTNode node(String ns, String name, int index, int level, int position) {
        IASTNode i = load(index);
        IASTNode l = load(level);
        IASTNode p = load(position);
        return ASTFactory.semanticNode(loc, nodeType(ns, name),
                keys("index", "level", "position"), i, l, p);
    }

    /**
     * Children are added after the attributes, in argument order, which fixes their left-to-right
     * order under the node.
     */
    private IASTNode node(String ns, String name, int index, int level, int position,
            IASTNode... children) {
        IASTNode n = node(ns, name, index, level, position);
        for(IASTNode child : children) {
            n.addChild(child);
        }
        return n;
    }

    public IAST getAST() {
        return ast;
    }

    public int getNodesCount() {
        return nodes.length;
    }

    public IASTNode[] getNodes() {
        return nodes;
    }

    public IASTNode getNode(int i) {
        return nodes[i];
    }

    /**
     * A null or empty index list gives an empty array. Each index must be a valid slot of nodes,
     * or the array access throws ArrayIndexOutOfBoundsException.
     */
    public IASTNode[] getNodes(int... idx) {
        int size = idx == null ? 0 : idx.length;
        IASTNode[] nodes = new IASTNode[size];
        for(int i = 0; i < size; i++) {
            nodes[i] = this.nodes[idx[i]];
        }
        return nodes;
    }

    /**
     * Compares by identity, not equals, and throws AssertionError when the node is not in the
     * collected array.
     */
    public int indexOf(IASTNode node) {
        int size = getNodesCount();
        for(int i = 0; i < size; i++) {
            if(node == nodes[i]) {
                return i;
            }
        }
        throw new AssertionError("Node is a test node from test tree.");
    }

    /**
     * The result has the same length and order as the input, and any node outside the array fails
     * through indexOf.
     */
    public int[] toIndexes(IASTNode[] nodes) {
        int size = nodes.length;
        int[] idx = new int[size];
        for(int i = 0; i < size; i++) {
            idx[i] = indexOf(nodes[i]);
        }
        return idx;
    }

    protected ILocation loc = new MemoryLocation();

    protected IAST ast;

    protected IASTNode[] nodes;

    /*
     * (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        super.setUp();
        // Registers XPathParser with the shared ParserFactory under the XPath unit. JUnit calls
        // setUp before every test, so this runs each time.
        ParserFactory.instance().addRatsParser(XPathNodes.XPATH_UNIT, XPathParser.class);
        
        // Index values follow pre-order: a parent comes before its children, and siblings go left
        // to right. For example, node 4 is followed by its subnodes 5, 6 and 7 before node 8.
        IASTNode root = 
            node("test", "root", 1, 0, 1,
                    node("test", "node", 2, 1, 1,
                            node("test", "subnode", 3, 2, 1)),
                    node("test", "node", 4, 1, 2,
                            node("test", "subnode", 5, 2, 1),
                            node("test", "subnode", 6, 2, 2),
                            node("test", "subnode", 7, 2, 3)),
                    node("test", "node", 8, 1, 3,
                            node("test", "subnode", 9, 2, 1),
                            node("test", "subnode", 10, 2, 2,
                                    node("test", "subnode", 11, 3, 1),
                                    node("test", "subnode", 12, 3, 2),
                                    node("test", "subnode", 13, 3, 3)),
                            node("test", "subnode", 14, 2, 3,
                                    node("test", "subnode", 15, 3, 1),
                                    node("test", "subnode", 16, 3, 2,
                                            node("test", "subnode", 17, 3, 1))),
                            node("test", "subnode", 18, 2, 4),
                            node("test", "subnode", 19, 2, 5,
                                    node("test", "subnode", 20, 3, 1))));
        ast = ast();
        ast.addChild(root, 0);
        
        // The AST's own type, test:ast, is also in the "test" namespace, so the filter below does
        // not exclude it. testCorrectTestTree skips the index check at slot 0 only.
        nodes = new IASTNode[21];
        ast.accept(new IASTVisitor() {

            // Next free slot in nodes. It advances only for "test" nodes, so load attribute nodes
            // take no slot.
            int index = 0;

            public boolean leftOf(IASTNode n) {
                if("test".equals(n.type().namespace())) {
                    nodes[index++]=n;
                }
                return true;
            }

            public boolean rightOf(IASTNode n, boolean v) {
                return false;
            }
        });
        
    }

    /**
     * Ensure that test ast created in setup method is correct.
     */
    public void testCorrectTestTree() {
        ast.accept(new IASTVisitor() {

            int index = 0;

            public boolean leftOf(IASTNode n) {
                if("test".equals(n.type().namespace())) {
                    // Checks identity against the array filled in setUp, so this second walk must
                    // meet the same nodes in the same order.
                    assertTrue("Correct node in array: " + index, n == nodes[index]);
                    if(index != 0) {
                        // The index attribute is compared as a string, so slot 5 must hold the
                        // node whose index reads "5".
                        assertEquals("Correct indexing at construction.", Integer.toString(index), n
                                .getAttrString("index"));
                    }
                    index++;
                }
                return true;
            }

            public boolean rightOf(IASTNode n, boolean v) {
                return false;
            }
        });
    }

}
