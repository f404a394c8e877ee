package net.dalleren.autogram.tests.ast2.xpath;

import junit.framework.AssertionFailedError;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.XPathFactory;
import net.dalleren.autogram.ast2.xpath.XPathManager;
import net.dalleren.javautils.collections.arrays.ArrayUtils;

public class XPathSemanticsTests extends XPathTest {

    /**
     * Asserts the passed xpath query matches the given node.
     *
     * @param msg the message to display in case of test failure
     * @param node the node to search into
     * @param xpath the test query
     */
    public void assertMatches(String msg, IASTNode node, XPath xpath) {
        // The query only has to yield at least one node; it passes when the node matches, whatever
        // else is returned.
        assertEmpty(msg, false, xpath.iterate(node));
    }

    /**
     * Checks the passed xpath query returns all test nodes expected.
     *
     * @param msg the message to display in case of test failure
     * @param expr the xpath query to test
     * @param testMatch should we also check each result is matched by the matcher built from expr?
     * @param source the source node index
     * @param expected the indexes of the expected nodes
     */
    public void testXPathExpr(String msg, String expr, boolean testMatch, int source, int... expected) {
        // The expression is compiled once as a query here and again as a matcher below, so both
        // parse paths get exercised for the same text.
        XPath xpath = xpath(expr);
        IASTNode node = getNode(source);
        IASTNode[] exp = getNodes(expected);
        // The iterator is drained into an array once, so the same result feeds the comparison, the
        // debug output and the matcher loop.
        IASTNode[] result = toArray(xpath.iterate(node));
        try {
            // Order matters: expected and result are compared index by index, so a query yielding
            // the right nodes in another order fails.
            assertEquals(expr + " " + msg, exp, result);
        } catch (Exception ex) {
            ex.printStackTrace();
            assertTrue(msg, false);
        } catch (AssertionError er) {
            System.out.println("---------------------------------------------------------------");
            System.out.println("Test failed on " + expr);
            debugTest(expr, source, expected, toIndexes(result));
            throw er;
        } catch (AssertionFailedError er) {
            System.out.println("---------------------------------------------------------------");
            System.out.println("Test failed on " + expr);
            debugTest(expr, source, expected, toIndexes(result));
            throw er;
        }
        // Only runs after the query result already equals the expected nodes; each returned node
        // must then be matched by the matcher form of expr.
        if (testMatch) {
            try {
                xpath = matcher(expr);
                for (IASTNode r : result) {
                    // Reuses source so the debug output names the result node being matched when a
                    // match fails, not the original start node.
                    source = indexOf(r);
                    assertMatches(expr + " " + msg + " [matching]", r, xpath);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                assertTrue(msg, false);
            } catch (AssertionError er) {
                System.out.println("Matcher test failed on " + expr);
                debugTest(expr, source, expected, toIndexes(result));
                throw er;
            } catch (AssertionFailedError er) {
                System.out.println("Matcher failed on " + expr);
                debugTest(expr, source, expected, toIndexes(result));
                throw er;
            }
        }
    }

    /**
     * Checks the passed xpath query returns all test nodes expected.
     *
     * @param msg the message to display in case of test failure
     * @param expr the xpath query to test
     * @param source the source node index
     * @param expected the indexes of the expected nodes
     */
    public void testXPathExpr(String msg, String expr, int source, int... expected) {
        // Defaults to skipping the matcher check, since axes such as parent:: or expressions
        // started from non-root nodes are not expected to match.
        testXPathExpr(msg, expr, false, source, expected);
    }

    /**
     * Debug the specified test.
     *
     * @param expr the base xpath expression
     * @param source the source node index
     * @param expected the result expected indexes
     * @param result the result obtained indexes
     */
    private void debugTest(String expr, int source, int[] expected, int[] result) {
        System.out.println("Expr is: " + expr);
        System.out.println("Source node is: " + source);
        System.out.println("Expected is: " + ArrayUtils.toString(expected, ","));
        System.out.println("Result is: " + ArrayUtils.toString(result, ","));
    }

    /**
     * Checks the root, self, child and parent axes.
     */
    public void testRootSelfChildParentAxes() {
        // Node indexes are positions in the test AST: 0 is the start node above the root element
        // and 1 is test:root.
        testXPathExpr("selects the root node", "/test:root", true, 0, 1);
        testXPathExpr("selects the root node", "test:root", true, 0, 1);
        testXPathExpr("selects test:node of level 1", "/test:root/test:node", true, 0, 2, 4, 8);
        testXPathExpr("selects test:node of level 1", "test:root/test:node", true, 0, 2, 4, 8);
        testXPathExpr("selects test:subnode of level 2", "test:root/test:node/test:subnode", true, 0, 3, 5, 6, 7, 9, 10, 14, 18, 19);
        String expr = "parent::test:*/child::test:*";
        // Started from each level 1 node, going up then down must return all three siblings,
        // including the start node itself.
        testXPathExpr("selects test:node of level 1", expr, false, 2, 2, 4, 8);
        testXPathExpr("selects test:node of level 1", expr, false, 4, 2, 4, 8);
        testXPathExpr("selects test:node of level 1", expr, false, 8, 2, 4, 8);
        expr = "test:root/test:*/parent::test:*";
        testXPathExpr("selects test:root", expr, 0, 1);
        expr = "test:root/test:*/parent::test:*/child::test:*";
        testXPathExpr("selects test:node of level 1", expr, false, 0, 2, 4, 8);
        expr = "test:root/test:*/parent::test:*/child::test:*/self::*";
        testXPathExpr("selects test:node of level 1", expr, false, 0, 2, 4, 8);
        expr = "self::*/test:root/test:*/parent::test:*/child::test:*/self::*";
        testXPathExpr("selects test:node of level 1", expr, false, 0, 2, 4, 8);
        expr = "self::*/test:root/test:*/parent::test:*/child::test:*";
        testXPathExpr("selects test:node of level 1", expr, false, 0, 2, 4, 8);
        expr = "test:root/self::*/test:*/parent::test:*/child::test:*";
        testXPathExpr("selects test:node of level 1", expr, false, 0, 2, 4, 8);
    }

    /**
     * Checks the descendant axis.
     */
    public void testDescendantAxe() {
        testXPathExpr("selects all test:node nodes", "//test:node", false, 0, 2, 4, 8);
        // Order follows document order, so level 3 subnodes such as 11 to 13 appear between their
        // level 2 ancestors.
        testXPathExpr("selects all test:subnode nodes", "//test:subnode", false, 0, 3, 5, 6, 7, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20);
        testXPathExpr("selects all test:subnode of level 3", "test:root/test:node/test:subnode//test:subnode", false, 0, 11, 12, 13, 15, 16, 17, 20);
        testXPathExpr("selects all test:subnode of level 3", "/test:root/test:node/test:subnode//test:subnode", false, 0, 11, 12, 13, 15, 16, 17, 20);
    }

    /**
     * Checks predicate filters.
     */
    public void testFilters() throws Exception {
        // From node 0 the only child is test:root, which has no test:subnode child, so nothing is
        // selected.
        testXPathExpr("selects empty.", "test:*[test:subnode]", false, 0);
        testXPathExpr("selects nodes of level 2 that have a sub node.", "test:root/test:node[test:subnode]", false, 0, 2, 4, 8);
        testXPathExpr("selects empty.", "test:root/test:node[not(test:subnode)]", false, 0);
        testXPathExpr("selects all test:node that have a subnode.", "//test:node[test:subnode]", false, 0, 2, 4, 8);
        testXPathExpr("selects nothing.", "//test:node[not(test:subnode)]", false, 0);
        testXPathExpr("selects all test:* that have a subnode.", "//test:*[test:subnode]", false, 0, 2, 4, 8, 10, 14, 16, 19);
        testXPathExpr("selects all test:* that have no subnode.", "//test:*[not(test:subnode)]", false, 0, 1, 3, 5, 6, 7, 9, 11, 12, 13, 15, 17, 18, 20);
        testXPathExpr("selects all nodes of level 0.", "//test:*[@level='0']", false, 0, 1);
        testXPathExpr("selects all nodes of level 1.", "//test:*[@level='1']", false, 0, 2, 4, 8);
        testXPathExpr("selects all nodes of level 2 and 3.", "//test:*[@level='2' or @level='3']", false, 0, 3, 5, 6, 7, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20);
        // Compares against a node set: a level matches if it equals any index attribute of a level
        // 1 node.
        testXPathExpr("selects all nodes for which level equals a node index.", "//test:*[@level = /test:root/test:node/@index]", false, 0, 3, 5, 6, 7, 9, 10, 14, 18, 19);
        // A left side of several nodes has no single value and equals nothing, with the optimized
        // compiler (ast.query) as with the plain one.
        String expr = "//test:*[test:subnode/@position = /test:root/@index]";
        testXPathExpr("selects all nodes with one subnode, of position 1.", expr, false, 0, 2, 16, 19);
        XPathManager plain = XPathFactory.xPathManager(XPathFactory.unOptimizedCompiler());
        // A new AST installs the XPath packages into the manager.
        ASTFactory.ast(loc, ast.type(), plain);
        assertEquals(expr, getNodes(2, 16, 19), plain.compile(expr).iterate(getNode(0)));
    }

    /**
     * Checks function calls in predicates.
     */
    public void testFunctionFilters() {
        // Expects every test:* that is last among the nodes its step selected, not only the single
        // last node in the tree.
        testXPathExpr("selects empty.", "//test:*[xpath:last()]", false, 0, 1, 3, 7, 8, 13, 16, 17, 19, 20);
    }
}
