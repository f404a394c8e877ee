package net.dalleren.autogram.tests.ast2.xpath;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.xpath.IOp;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.XPathFactory;
import net.dalleren.autogram.ast2.xpath.XPathManager;
import net.dalleren.autogram.ast2.xpath.axes.ChainOp;
import net.dalleren.autogram.ast2.xpath.axes.DuplicatesOp;
import net.dalleren.autogram.tests.ast2.AST2Test;

public class XPathTest extends AST2Test {

    /**
     * Builds a query operator from query.
     *
     * @param query the query expression
     * @return the compiled query (the test fails if it does not compile)
     */
    public XPath xpath(String query) {
        try {
            // The query is compiled through the AST, so a missing root fails here rather than
            // surfacing later as a null during evaluation.
            assertNotNull("AST contains a root.", ast.root());
            return ast.query(query);
        } catch (ParseException e) {
            e.printStackTrace();
            assertTrue("valid xpath query", false);
            // Never reached at run time because the assertion above throws; the return only
            // satisfies the compiler.
            return null;
        }
    }

    /**
     * Builds a matcher operator from query.
     *
     * @param query the query expression
     * @return the compiled matcher (the test fails if it does not compile)
     */
    public XPath matcher(String query) {
        try {
            assertNotNull("AST contains a root.", ast.root());
            return ast.matcher(query);
        } catch (ParseException e) {
            e.printStackTrace();
            assertTrue("valid xpath query", false);
            return null;
        }
    }

    /**
     * Builds a compatible xpath operator from op.
     *
     * @param op the op to include (by adding it to an ChainOp)
     * @return the xpath operator
     */
    public XPath xpath(IOp op) {
        XPathManager manager = XPathFactory.xPathManager(XPathFactory.baseCompiler());
        // A raw op is wrapped so that a duplicate-removal step runs before it, since XPath only
        // accepts a ChainOp.
        if (!(op instanceof ChainOp)) {
            op = new ChainOp(new DuplicatesOp(), op);
        }
        return new XPath(manager, (ChainOp) op);
    }

    /**
     * Builds a compatible xpath operator from ops.
     *
     * @param ops the ops to chain into a ChainOp
     * @return the xpath operator
     */
    public XPath xpath(IOp... ops) {
        // The ops run in the order given; the resulting ChainOp goes through xpath(IOp) unwrapped.
        return xpath(new ChainOp(ops));
    }

    /**
     * Builds a compatible xpath operator from a class having a no-arg constructor.
     *
     * @param opClass the op class to build and then to include into a new ChainOp
     * @return the xpath operator
     */
    public XPath xpath(Class opClass) {
        try {
            // Needs a public no-arg constructor; any reflection failure or a class that is not an
            // IOp fails the test.
            IOp op = (IOp) opClass.newInstance();
            return xpath(op);
        } catch (Exception ex) {
            ex.printStackTrace();
            assertTrue("Unable to create operator: " + opClass.getSimpleName(), false);
            return null;
        }
    }

    /**
     * Builds a list from an iterator.
     */
    public List<IASTNode> toList(Iterator<IASTNode> it) {
        List<IASTNode> list = new ArrayList<IASTNode>();
        // Consumes the iterator, so it cannot be reused afterwards.
        while (it.hasNext()) {
            list.add(it.next());
        }
        return list;
    }

    /**
     * Builds an array from an iterator.
     */
    public IASTNode[] toArray(Iterator<IASTNode> it) {
        List<IASTNode> list = toList(it);
        int size = list.size();
        IASTNode[] array = new IASTNode[size];
        // The presized array is filled in place and returned, so an empty iterator gives a
        // zero-length array, not null.
        return list.toArray(array);
    }

    /**
     * Builds an array from a list.
     */
    public IASTNode[] toArray(List<IASTNode> list) {
        int size = list.size();
        IASTNode[] array = new IASTNode[size];
        return list.toArray(array);
    }

    /**
     * Asserts the passed array is empty if expected, non empty otherwise.
     */
    public void assertEmpty(String msg, boolean expected, IASTNode[] result) {
        if (expected) {
            assertTrue(msg, result.length == 0);
        } else {
            assertFalse(msg, result.length == 0);
        }
    }

    /**
     * Asserts the passed list is empty if expected, non empty otherwise.
     */
    public void assertEmpty(String msg, boolean expected, List<IASTNode> result) {
        assertEmpty(msg, expected, toArray(result));
    }

    /**
     * Asserts the passed iterator is empty if expected, non empty otherwise.
     */
    public void assertEmpty(String msg, boolean expected, Iterator<IASTNode> result) {
        assertEmpty(msg, expected, toArray(result));
    }

    /**
     * Asserts both arrays are equal.
     * @param msg the message to display if arrays are unequal
     * @param expected the expected array that should fit exactly in size
     * @param result the array to check (must have same length)
     */
    public void assertEquals(String msg, IASTNode[] expected, IASTNode[] result) {
        // The length is checked first so the element loop cannot index past the shorter array.
        assertTrue(msg, expected.length == result.length);
        for (int i = 0; i < expected.length; i++) {
            // Elements are compared with equals at matching positions, so order is part of
            // equality.
            assertEquals(msg, expected[i], result[i]);
        }
    }

    /**
     * Asserts the array and the list are equal.
     * @param msg the message to display if they are unequal
     * @param expected the expected array that should fit exactly in size
     * @param result the list to check (must have same length)
     */
    public void assertEquals(String msg, IASTNode[] expected, List<IASTNode> result) {
        assertEquals(msg, expected, toArray(result));
    }

    /**
     * Asserts the array and the iterated nodes are equal.
     * @param msg the message to display if they are unequal
     * @param expected the expected array that should fit exactly in size
     * @param result the iterator to check (must yield the same number of nodes)
     */
    public void assertEquals(String msg, IASTNode[] expected, Iterator<IASTNode> result) {
        assertEquals(msg, expected, toArray(result));
    }
}
