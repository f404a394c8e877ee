/*
 * Recursive-descent parser for paths made of /child::Name, /parent::Name and /.. steps, building
 * an XPATH_EXPR node whose axes list holds one terminal node per step. Each parse method takes a
 * start offset and returns a Result with a success flag, the offset range covered and either the
 * parsed value or a failure message. pXPathExpr asks the counted pAxe for one or more steps; that
 * pAxe repeatedly calls the single-step pAxe, which uses pExact and pNodeTypeLiteral over the
 * shared character array.
 */
package net.dalleren.autogram.ast2.xpath.internal;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.utils.BaseLocation;
import net.dalleren.autogram.ast2.utils.DebugVisitor;
import net.dalleren.autogram.ast2.xpath.XPathNodes;

public class BXPathParser {

    /**
     * Outcome of one parse attempt; on failure value holds the message and endOffset is where
     * scanning stopped.
     */
    private static class Result {
        private boolean success;

        public int offset;

        public int endOffset;

        public Object value;

        public Result(boolean success, int offset, int endOffset, Object value) {
            this.success = success;
            this.offset = offset;
            this.endOffset = endOffset;
            this.value = value;
        }
    }

    // -----------------------------------------------------------------
    // Parsing code
    // -----------------------------------------------------------------

    private char[] source;

    /**
     * Create a partial parser that handles <code>XPathExpr</code> production.
     * 
     * @param s
     *            must be the complete XPath string used to build the incomplete
     *            XPath.
     */
    public BXPathParser(String s) {
        // append a '\0' sentinel so that lookahead stops at the end of the input
        int length = s.length();
        source = new char[length + 1];
        System.arraycopy(s.toCharArray(), 0, source, 0, length);
        source[length] = '\0';
    }

    private ILocation location(int offset, int endOffset) {
        return new BaseLocation(null, offset, endOffset, 0, offset);
    }

    protected char charAt(int offset) {
        // no hand-made bound checking, this is left to the array access
        return source[offset];
    }

    /**
     * Returns the characters from offset up to but excluding endOffset; note that the end offset
     * is the first argument.
     */
    protected String difference(int endOffset, int offset) {
        return endOffset == offset ? "" : new String(source, offset, endOffset - offset);
    }

    public Result pXPathExpr(int offset) {
        //XPathExpr := Axe+

        Result r = pAxe(offset, -1);

        if (r.success) {
            List<?> axes = (List<?>)r.value;
            // Parsing stops at the first position where no step matches, so any trailing input is
            // left unread and the node spans only the steps parsed.
            IASTNode root = ASTFactory.semanticNode(location(offset, r.endOffset), XPathNodes.XPATH_EXPR,
                    new String[] { "axes" }, axes);
            return new Result(true, offset, r.endOffset, root);
        }
        return r;
    }

    /**
     * A count of -1 asks for one or more steps and -2 for zero or more; both loop until a step
     * fails, then report the end of the last successful step.
     */
    public Result pAxe(int offset, int count) {
        Result r = null;
        List<Object> parsed = new ArrayList<Object>();
        
        int nb = 0;
        int end = offset;
        do {
            int rOffset =r == null ? offset: r.endOffset;
            r = pAxe(rOffset);
            if(r.success) {
                parsed.add(r.value);
                end = r.endOffset;
                nb++;
            }
        } while(r.success && ((count<0) || (nb==count)));

        if(r.success) {
            return new Result(true, offset, r.endOffset, parsed);
        }
        
        // With -2 an empty list still succeeds, ending at the start offset.
        if(count == -2) {
            return new Result(true, offset, end, parsed);
        }
        else 
            if(count == -1 && parsed.size() > 0) {
                return new Result(true, offset, end, parsed);
            }
            else 
                if(count == -1) {
                    // With -1 and no step parsed, the failure of the first attempt is passed up.
                    return r;
                }

        throw new IllegalStateException("Unhandled state.");
    }

    /**
     * Execute a legal sub parsing of XPath expression: an Axe. If it succeed,
     * the returned Result contains the Axe Node, else it holds the last
     * failure.
     * 
     * @param offset
     */
    public Result pAxe(int offset) {

        Result r = null;

        // /child::..
        r = pExact("/child::", offset);
        // If the prefix matches but no name follows, control falls through to the other
        // alternatives instead of failing at once.
        if (r.success) {
            r = pNodeTypeLiteral(r.endOffset);
            if (r.success) {
                IASTNode node = ASTFactory.terminalNode(location(offset, r.endOffset), XPathNodes.CHILD_AXE,
                        "qName", r.value);
                return new Result(true, offset, r.endOffset, node);
            }
        }

        // /parent::..
        r = pExact("/parent::", offset);
        if (r.success) {
            r = pNodeTypeLiteral(r.endOffset);
            if (r.success) {
                IASTNode node = ASTFactory.terminalNode(location(offset, r.endOffset), XPathNodes.PARENT_AXE,
                        "qName", r.value);
                return new Result(true, offset, r.endOffset,
                    node);
            }
        }

        // /..
        r = pExact("/..", offset);
        // The nameless '/..' step becomes a parent axe with the wildcard '*' as its qName.
        if (r.success) {
            IASTNode node = ASTFactory.terminalNode(location(offset,
                r.endOffset), XPathNodes.PARENT_AXE, "qName", "*");
            return new Result(true, offset, r.endOffset, node);
        }

        // Reached only when all three alternatives fail, so the reported failure is the one from
        // the '/..' attempt.
        return r;
    }

    public Result pExact(String expected, int offset) {
        int endOffset = offset;
        char[] cExpected = expected.toCharArray();

        for (int i = 0; i < cExpected.length; i++) {
            // endOffset advances before the comparison, so a mismatch is reported one past the
            // differing character: pExact("/..", 0) on "/child" fails with endOffset 2.
            char c = charAt(endOffset++);
            char e = cExpected[i];
            if (c != e)
                return new Result(false, offset, endOffset, e
                    + " expected [" + endOffset + "]");
        }

        return new Result(true, offset, endOffset, expected);
    }

    public Result pNodeTypeLiteral(int offset) {
        // NodeTypeLiteral := [a-zA-Z_]+ 

        int endOffset = offset;

        char c;

        do {
            // The loop always reads one character past the name; the '\0' sentinel stops it at the
            // end of input.
            c = charAt(endOffset++);
        } while (('a' <= c && c <= 'z') || '_' == c
            || ('A' <= c && c <= 'Z'));

        // Undoes the extra read: "RULE/" at offset 0 stops after reading '/' with endOffset 5,
        // which becomes 4 and yields "RULE", while a non-letter at offset gives zero length and a
        // failure.
        if (--endOffset > offset) {
            String s = difference(endOffset, offset);

            return new Result(true, offset, endOffset, s);
        } else
            return new Result(false, offset, endOffset, "[a-zA-Z_] expected.");
    }

    // ----------------------------------------------------------------------------
    // Debug code
    // ----------------------------------------------------------------------------

    public static void main(String[] args) {

        BXPathParser parser = new BXPathParser(
        "/child::GRAMMAR/child::RULE/child::ALTERNATIVE/../child::ALTERNATIVE");
        // On failure value is the message string, which is printed instead of visited.
        Result r = parser.pXPathExpr(0);

        Object value = r.value;
        if (value instanceof IASTNode) {
            IASTNode node = (IASTNode) value;
            node.accept(new DebugVisitor());
        } else
            System.out.println(value);
    }

}
