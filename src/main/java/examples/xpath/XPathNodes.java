/*
 * Defines the XPath node types and maps axis tokens from the parser onto them. Each constant's
 * qualified name joins the lowercased "XPATH" namespace with its lowercased constant name. getAxe
 * turns an axis spelling into one of the *_AXE constants, or raises a ParseException at the given
 * position.
 */
package examples.xpath;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.utils.NamingUtils;

public enum XPathNodes implements IASTType {
    // branch nodes
    ABSOLUTE_EXPR,
    RELATIVE_EXPR,
    SELF_AXE,
    CHILD_AXE,
    PARENT_AXE,
    ATTRIBUTE_AXE,
    PRECEDING_AXE,
    FOLLOWING_AXE,
    PRECEDING_SIBLING_AXE,
    FOLLOWING_SIBLING_AXE,
    ANCESTOR_AXE,
    ANCESTOR_OR_SELF_AXE,
    DESCENDANT_AXE,
    DESCENDANT_OR_SELF_AXE,
    NOT_FILTER,
    OR_FILTER,
    AND_FILTER,
    EXISTS_FILTER,
    DYADIC_FILTER,
    FUNCTION_FILTER,
    FUNCTION_CALL;
    
    public static final String XPATH_GRAMMAR_ID = "XPATH";
    
    /* no terminal nodes */

    @Override
    public String namespace() {
        return XPATH_GRAMMAR_ID;
    }

    @Override
    public String qName() {
        // For FUNCTION_CALL this gives "xpath:function_call".
        return namespace().toLowerCase() + ":" + toString().toLowerCase();
    }

    /* (non-Javadoc)
     * @see net.dalleren.autogram.ast2.IASTType#typeFor(java.lang.String)
     */
    @Override
    public IASTType typeFor(String type) {
        return valueOf(NamingUtils.upperName(type));
    }
    
    /**
     * The four abbreviations are tested first because they cannot be turned into a constant name;
     * note that "/" yields DESCENDANT_AXE, not CHILD_AXE.
     */
    public static IASTType getAxe(Pos pos, String axe) throws ParseException {
        if ("..".equals(axe)) {
            return PARENT_AXE;
        }
        else if (".".equals(axe)) {
            return SELF_AXE;
        }
        else if ("/".equals(axe)) {
            return DESCENDANT_AXE;
        }
        else if ("@".equals(axe)) {
            return ATTRIBUTE_AXE;
        }
        // Named axes are normalised into constant names, so "preceding-sibling" becomes
        // "PRECEDING_SIBLING_AXE", while "foo" becomes "FOO_AXE", which has no constant and fails
        // below.
        axe = axe.replace('-', '_');
        axe = axe.toUpperCase();
        axe += "_AXE";
        IASTType type;
        try {
            type = valueOf(axe);
        } catch (IllegalArgumentException ex) {
            // valueOf rejects unknown names instead of returning null
            type = null;
        }
        // The message carries the normalised name, for example "Unknown axe: FOO_AXE", rather than
        // the text as written.
        if (type == null) {
            throw new ParseException("Unknown axe: "+axe, pos.location());
        }
        
        return type;
    }
}
