package net.dalleren.autogram.ast2.xpath.functions;

import java.util.Iterator;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IOp;
import net.dalleren.autogram.ast2.xpath.XPath;

/**
 * Utility class for functions/functors of the xpath{filter,selector} matching.
 * 
 */
public class FunctionUtils {

    private FunctionUtils() {
    }

    /**
     * Get the single value of the expression defined by op. If there is no
     * node or many nodes matching, return null.
     * 
     * @param asString
     *            if true, the load string of the node is returned instead of
     *            its load.
     */
    public static Object singleValue(XPath xpath, IASTNode node, IOp op,
            boolean asString) {
        // The iterator is advanced at most twice, so a large selection is not walked in full.
        Iterator<IASTNode> it = op.select(xpath, node);
        if (!it.hasNext())
            return null;
        IASTNode next = it.next();
        // A second node makes the value ambiguous, which is reported as null exactly like no node
        // at all.
        if (it.hasNext())
            return null;
        return asString ? next.getLoadString() : next.getLoad();
    }

    /**
     * As {@link #singleValue(XPath, IASTNode, IOp, boolean)}, single value is
     * not toStringed.
     */
    public static Object singleValue(XPath xpath, IASTNode node, IOp op) {
        return singleValue(xpath, node, op, false);
    }
}
