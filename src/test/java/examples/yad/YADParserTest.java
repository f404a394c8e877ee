/*
 * Runs the YAD parser from its database rule over sample files. Every positive sample must parse
 * and is dumped through DebugVisitor, and every negative sample must raise a ParseException. Each
 * sample gets a new parser whose active loader builds nodes from the YADNodes enum.
 */
package examples.yad;

import java.net.URL;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.active.ASTLoader;
import net.dalleren.autogram.ast2.parsing.peg.Input;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.ast2.utils.DebugVisitor;

public class YADParserTest extends TestCase {

    /**
     * A missing resource yields a null entry in this array.
     */
    public URL[]    getPositiveSample() {
        return new URL[] {
            YADParserTest.class.getResource("example1.yad")
        };
    }

    public URL[]    getNegativeSample() {
        return new URL[] {
            YADParserTest.class.getResource("error1.yad")
        };
    }

    public void testParser() throws Exception {
        for (URL url : getPositiveSample()) {
            YADParser p = new YADParser();
            // The loader is set on each fresh parser before pDatabase runs, and the parse result
            // is then treated as an IASTNode.
            p.setActiveLoader(ASTLoader.enumBaseLoader(YADNodes.class));
            IASTNode                            node;
            try {
                Pos pos = new Pos(Input.input(url), 0);
                node    = (IASTNode) p.pDatabase(pos);
                node.accept(new DebugVisitor());
            } catch (ParseException ex) {
                System.out.println("Test failed on "+url);
                System.out.println(ex.getMessage());
                ex.printStackTrace();
                // Only a ParseException is reported together with the failing URL; other
                // exceptions propagate and fail the test without it.
                assertTrue(false);
            }
        }
    }

    /**
     * Every negative sample must fail with a ParseException.
     */
    public void testSyntaxError() throws Exception {
        for (URL url : getNegativeSample()) {
            YADParser p = new YADParser();
            p.setActiveLoader(ASTLoader.enumBaseLoader(YADNodes.class));
            try {
                p.pDatabase(new Pos(Input.input(url), 0));
                // fail throws an assertion error that the ParseException catch does not intercept,
                // so a negative sample that parses stops the loop here.
                fail("ParseException expected on "+url);
            } catch (ParseException ex) {
                // expected
            }
        }
    }
}
