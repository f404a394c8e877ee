package net.dalleren.autogram.ast2.utils;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;

/**
 * Position of a node among its siblings and in its source.
 */
public class ASTPositioning {

    /**
     * Static helpers only.
     */
    private ASTPositioning() {
    }

    public static boolean isFirst(IASTNode node) {
        // position() is the index among the siblings, counted from 0.
        return node.position() == 0;
    }

    /**
     * True when the node is the last child of its parent; a node without parent is last.
     */
    public static boolean isLast(IASTNode node) {
        IASTNode parent = node.getParent();
        // The last child has index childCount() - 1.
        return parent == null || node.position() == parent.childCount() - 1;
    }

    public static int offset(IASTNode node) {
        return node.location().offset();
    }

    public static int endOffset(IASTNode node) {
        return node.location().endOffset();
    }

    /**
     * The AST holding the node, found by walking up the parents (node.getAST() delegates here).
     */
    public static IAST getAST(IASTNode node) {
        // Returns null when no ancestor is an IAST.
        return ASTVisiting.getAST(node);
    }
}
