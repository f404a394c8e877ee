/*
 * Tests the XPath parser on a resource file holding one expression per line, and on a malformed
 * expression that must be rejected. testParser parses every line from position 0 and logs each
 * ParseException without stopping. It reports the static Pos counters and the timings, then fails
 * at the end if any line was rejected.
 */
package examples.xpath;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Input;
import net.dalleren.autogram.ast2.parsing.peg.Pos;

public class XPathTest extends TestCase {
    
    public void testParser() throws Exception {
        URL url = XPathTest.class.getResource("xpath.db");
        BufferedReader r = new BufferedReader(new InputStreamReader(url.openStream()));
        XPathParser parser = new XPathParser();
        
        String s = null;
        int failed = 0, success = 0;
        long t1 = System.currentTimeMillis();
        // Pos.size and Pos.rollback are static, so they are zeroed here to count only this run.
        Pos.size = 0;
        Pos.rollback = 0;
        
        while ((s = r.readLine()) != null) {
            Input        input  = Input.input(s);
            Pos                pos    = new Pos(input, 0);
            try {
                // Only ParseException is counted as a failure; any other exception ends the test
                // at once.
                parser.pExpressionUnit(pos);
                success++;
            } catch (ParseException ex) {
                System.err.println("Parsing failed on: |"+s+"|");
                System.err.println(ex.getMessage());
                ex.printStackTrace();
                failed++;
            }
        }
        long t2 = System.currentTimeMillis();
        System.out.println(Pos.rollback+"/"+Pos.size);
        System.out.println((failed+success) +" expressions parsed.");
        System.out.println(failed+" failures, "+success+" ok.");
        System.out.println("Test executed in "+(t2-t1)+" ms.");
        // This uses integer division, so 12 ms over 5 expressions prints 2; with an empty resource
        // the divisor is zero and this line throws ArithmeticException.
        System.out.println("Mean parsing time "+(t2-t1)/(success+failed)+" ms.");
        r.close();
        // The failure is raised after the summary so that every bad line is logged first.
        if (failed>0) {
            assertTrue(false);
        }
    }

    /**
     * A step list with an empty step must fail with a ParseException.
     */
    public void testSyntaxError() throws Exception {
        try {
            new XPathParser().pExpressionUnit(new Pos(Input.input("a/[b]"), 0));
            fail("ParseException expected");
        } catch (ParseException ex) {
            // expected
        }
    }
}
