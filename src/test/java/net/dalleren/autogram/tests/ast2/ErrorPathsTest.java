/*
 * Checks that errors on the shared ast of AST2Test come out as CoreException: an unknown XPath
 * function, a malformed query, and a reparse with no parser.
 */
package net.dalleren.autogram.tests.ast2;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.javautils.robust.exceptions.CoreException;

public class ErrorPathsTest extends AST2Test {

    public void testUnknownFunction() throws Exception {
        try {
            ast.query("test:node[xpath:none()]");
            fail("unknown function compiled");
        } catch (CoreException ex) {
            // Walks to the innermost cause, because only that one carries the "Unable to find
            // function" message.
            Throwable t = ex;
            while (t.getCause() != null) {
                t = t.getCause();
            }
            assertTrue(t.getMessage(), t.getMessage().startsWith("Unable to find function"));
        }
    }

    public void testMalformedXPath() throws Exception {
        try {
            ast.query("test:node[");
            fail("malformed xpath compiled");
        } catch (CoreException ex) {
            // Here the direct cause is checked, not the innermost one.
            assertTrue(ex.getCause() instanceof ParseException);
        }
    }

    /**
     * No parser is registered for the namespace "test" of the AST.
     */
    public void testNoParser() throws Exception {
        try {
            ast.reparse();
            fail("parsed without parser");
        } catch (CoreException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("no parser"));
        }
    }
}
