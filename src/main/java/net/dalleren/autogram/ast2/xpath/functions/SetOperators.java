/*
 * Tests whether every load string selected by one chain operator also appears among those selected
 * by another, both evaluated from the same context node. Each selection is reduced to a set of
 * strings, so order and duplicates do not matter.
 */
package net.dalleren.autogram.ast2.xpath.functions;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.axes.ChainOp;

/**
 * Implementation of several logical operators used to manipulate sets of
 * XPathExpr, which can be easily matched on real methods using
 * {@link net.dalleren.autogram.ast2.xpath.internal.XPathCompilerTemplates#installOperatorsTemplates(net.dalleren.autogram.ast2.digest.Digester, String, String)}.
 * 
 * @see net.dalleren.autogram.ast2.xpath.axes.ChainOp ChainOp
 */
public class SetOperators {

    public static final String OPERATOR_SYMBOLS[] = new String[] { "(=" };

    public static final String OPERATOR_NAMES[] = new String[] { "subset" };

    private SetOperators() {
    }

    public static boolean subset(XPath xpath, IASTNode node,
            ChainOp subChainOp, ChainOp mainChainOp) {
        Iterator<IASTNode> leftSelected = subChainOp.select(xpath, node);
        Iterator<IASTNode> rightSelected = mainChainOp.select(xpath, node);
        // If either side selects nothing the result is false, so an empty left side is never
        // treated as a subset.
        if (!leftSelected.hasNext() || !rightSelected.hasNext())
            return false;

        Set<String> leftNodes = new HashSet<String>();
        while (leftSelected.hasNext()) {
            IASTNode s = leftSelected.next();
            String ss = s.getLoadString();
            // Nodes without a load string are skipped on both sides, so they neither need a match
            // nor provide one.
            if (ss != null)
                leftNodes.add(ss);
        }

        Set<String> rightNodes = new HashSet<String>();
        while (rightSelected.hasNext()) {
            IASTNode s = rightSelected.next();
            String ss = s.getLoadString();
            if (ss != null)
                rightNodes.add(ss);
        }

        // Example: left loads A, B, A and right loads B, A, C give the sets {A, B} and {A, B, C},
        // so the result is true.
        return rightNodes.containsAll(leftNodes);
    }

}
