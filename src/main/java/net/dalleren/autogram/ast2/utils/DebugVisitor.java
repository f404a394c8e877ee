package net.dalleren.autogram.ast2.utils;

import java.util.HashMap;
import java.util.Map;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.IASTVisitor;

/**
 * Prints the visited tree to System.out, one node per line indented by depth: the type qualified
 * name, the key and the load, plus the attributes asked for with {@link #setDebugAttr}.
 */
public class DebugVisitor implements IASTVisitor {

    private int depth = 0;
    private boolean bypassLoads = false;
    private Map<IASTType, String[]> debugAttrs = new HashMap<IASTType, String[]>();

    /**
     * When true, load (attribute) nodes are not printed.
     */
    public void setBypassLoads(boolean bypassLoads) {
        this.bypassLoads = bypassLoads;
    }

    /**
     * Also prints the given attributes for the nodes of the given type.
     */
    public void setDebugAttr(IASTType type, String... attrs) {
        // A second call for the same type replaces the attributes rather than adding to them.
        debugAttrs.put(type, attrs);
    }

    public boolean leftOf(IASTNode node) {
        if (bypassLoads && node.isLoaded()) {
            // The children of a skipped load node are skipped too. rightOf then gets sub false and
            // leaves depth alone.
            return false;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            // Two spaces per level, so a node at depth 3 gets six spaces.
            sb.append("  ");
        }
        sb.append(node.type().qName());
        if (node.key() != null) {
            sb.append(" as ").append(node.key());
        }
        if (node.isLoaded()) {
            sb.append(" {").append(node.getLoadString()).append("}");
        }
        String[] attrs = debugAttrs.get(node.type());
        if (attrs != null) {
            for (String attr : attrs) {
                // When getAttr gives null, the attribute prints as "null".
                sb.append(" @").append(attr).append("=").append(node.getAttr(attr));
            }
        }
        System.out.println(sb);
        // Balanced by the decrement in rightOf, which only runs when leftOf returned true.
        depth++;
        return true;
    }

    /**
     * Always false, so the visit goes on with the next siblings.
     */
    public boolean rightOf(IASTNode node, boolean sub) {
        if (sub) {
            // Only nodes that raised the depth in leftOf lower it here.
            depth--;
        }
        return false;
    }
}
