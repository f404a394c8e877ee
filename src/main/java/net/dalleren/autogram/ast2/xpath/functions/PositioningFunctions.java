/*
 * Tests whether the context node is in the first or last position by delegating to ASTPositioning;
 * the XPath argument is not used by either test.
 */
package net.dalleren.autogram.ast2.xpath.functions;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.utils.ASTPositioning;
import net.dalleren.autogram.ast2.xpath.XPath;

/**
 * Positioning functions found in XPath: last() and first().
 * 
 */
public class PositioningFunctions {

    /**
     * Names of the two methods below, in declaration order.
     */
    public static final String FUNCTION_NAMES[] = new String[] { "last", "first" };

    private PositioningFunctions() {
    }

    public static boolean last(XPath xpath, IASTNode node) {
        return ASTPositioning.isLast(node);
    }

    public static boolean first(XPath xpath, IASTNode node) {
        return ASTPositioning.isFirst(node);
    }

}
