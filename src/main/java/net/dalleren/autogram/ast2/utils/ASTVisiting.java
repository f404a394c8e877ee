package net.dalleren.autogram.ast2.utils;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTVisitor;

/**
 * Tree walking helpers.
 */
public class ASTVisiting {

    private ASTVisiting() {
    }

    /**
     * Visits the tree in document order, following the {@link IASTVisitor} contract: leftOf on
     * entering a node, its children when leftOf returned true, then rightOf with the leftOf
     * result. A child visit returning true stops the walk, and true is returned up to the root.
     */
    public static boolean inOrderVisit(IASTNode node, IASTVisitor visitor) {
        boolean sub = visitor.leftOf(node);
        if (sub) {
            for (IASTNode child : node.children()) {
                // A true from a child stops the walk: rightOf of this node and of its ancestors is
                // skipped.
                if (inOrderVisit(child, visitor)) {
                    return true;
                }
            }
        }
        // This runs even when the children were skipped; its result tells the parent whether to
        // stop.
        return visitor.rightOf(node, sub);
    }

    /**
     * The AST holding the node: the node itself or its first ancestor that is an {@link IAST};
     * null when the node is not attached to an AST.
     */
    public static IAST getAST(IASTNode node) {
        // The walk starts at the node itself, so an IAST passed in is returned as is.
        for (IASTNode n = node; n != null; n = n.getParent()) {
            if (n instanceof IAST) {
                return (IAST) n;
            }
        }
        return null;
    }
}
