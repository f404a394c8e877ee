/*
 * Tests the WTPL template parser in three ways. Two tests call WTPLSupport.install() before
 * loading a template resource through ASTFactory with WTPLNodes.UNIT as the root type. One test
 * calls the WTPLParser rule method directly on an in-memory input.
 */
package examples.wtpl;

import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.IASTVisitor;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Input;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.ast2.utils.BaseLocation;

public class WTPLTest extends TestCase {

    /**
     * Parses the sample through the factory; it holds one node of each WTPL type.
     */
    public void testParser() throws Exception {
        WTPLSupport.install();
        URL url = WTPLTest.class.getResource("example.wtpl");
        IASTNode unit = ASTFactory.ast(new BaseLocation(url), WTPLNodes.UNIT).root();
        final Set<IASTType> types = new HashSet<IASTType>();
        // Records the type of each node reached; leftOf returns true so the walk goes on into the
        // children.
        unit.accept(new IASTVisitor() {
            public boolean leftOf(IASTNode node) {
                types.add(node.type());
                return true;
            }
            public boolean rightOf(IASTNode node, boolean sub) {
                return false;
            }
        });
        // Each WTPLNodes constant must appear at least once, so the sample must keep one construct
        // of every type; extra types do not fail.
        assertTrue(types.containsAll(Arrays.asList(WTPLNodes.values())));
    }

    /**
     * An escaped marker and a '}' outside a construct are text; the construct after them parses.
     */
    public void testText() throws Exception {
        WTPLSupport.install();
        URL url = WTPLTest.class.getResource("text.wtpl");
        IASTNode unit = ASTFactory.ast(new BaseLocation(url), WTPLNodes.UNIT).root();
        // Expected children: the text before the construct, the VALUEOF node, and the text after
        // it.
        assertEquals(3, unit.childCount());
        // In source, "\\${x}" is a backslash then ${x}; the escaped marker stays in the first text
        // child with the following space.
        assertEquals("body { color: red }\n<p>\\${x} ", unit.childAt(0).getLoadString());
        assertEquals(WTPLNodes.VALUEOF, unit.childAt(1).type());
        assertEquals("x", unit.childAt(1).childAt(0).getLoadString());
        assertEquals("</p>\n", unit.childAt(2).getLoadString());
    }

    /**
     * A construct that is never closed must fail with a ParseException.
     */
    public void testSyntaxError() throws Exception {
        try {
            // Starts at offset 0 of "${title", which has no closing '}', so the unit rule must
            // throw.
            new WTPLParser().pUnit(new Pos(Input.input("${title"), 0));
            fail("ParseException expected");
        } catch (ParseException ex) {
            // expected
        }
    }
}
