/*
 * Registers NodeChecker for the type of the test AST, then runs ast.check with a recipient that
 * stores each report in one list. The list is compared with the expected reports.
 */
package net.dalleren.autogram.tests.ast2.check;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.check.ASTChecker;
import net.dalleren.autogram.ast2.check.ASTCheckerFactory;
import net.dalleren.autogram.ast2.check.ICheckRecipient;
import net.dalleren.autogram.ast2.check.Severity;
import net.dalleren.autogram.tests.ast2.AST2Test;

public class ASTCheckerTest extends AST2Test {

    /**
     * Reports every test:node but the one with index 4, which an ok check (higher priority)
     * accepts.
     */
    public static class NodeChecker extends ASTChecker {
        public NodeChecker() {
            // As the expected "node 2" shows, "{index}" in the message becomes the node's index
            // attribute.
            addNoMatchCheck("test:node", Severity.WARNING, "node {index}");
            addOkCheck("test:node[@index='4']", false);
        }
    }

    public void testCheck() throws Exception {
        final List<Object> results = new ArrayList<Object>();
        ASTCheckerFactory.instance().addChecker(ast.type(), NodeChecker.class);
        ast.check(new ICheckRecipient() {
            public void initialize(IAST ast) {
            }

            public void addCheckingResult(IASTNode node, Severity severity, String message) {
                // Each report adds three entries (node, severity, message), so the expected list
                // is read in triples.
                results.addAll(Arrays.asList(node, severity, message));
            }

            public void addCheckingResult(IASTNode node, ILocation location, Severity severity,
                    String message) {
                // The checks give no location, so a call to this overload fails the test.
                fail("no location given by the checks");
            }

            public void terminate(IAST ast) {
            }
        });
        // Nodes 2 and 8 are reported, in that order; node 4 is absent because the ok check accepts
        // it.
        assertEquals(Arrays.asList(getNode(2), Severity.WARNING, "node 2",
                getNode(8), Severity.WARNING, "node 8"), results);
    }
}
