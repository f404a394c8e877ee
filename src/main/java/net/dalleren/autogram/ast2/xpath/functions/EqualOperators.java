package net.dalleren.autogram.ast2.xpath.functions;

import java.util.Iterator;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.axes.ChainOp;
import net.dalleren.javautils.comparisons.ComparisonUtils;

/**
 * Implementation of several logical operators used to check equality between
 * strings or XPathExpr.<br>
 * They can be easily matched on real methods using
 * {@link net.dalleren.autogram.ast2.xpath.internal.XPathCompilerTemplates#installPropositionFiltersTemplates(net.dalleren.autogram.ast2.digest.Digester, String)}.
 * 
 */
public class EqualOperators {

    /**
     * Symbols and names are parallel arrays: entry i of OPERATOR_SYMBOLS is the operator
     * dispatched to the method named by entry i of OPERATOR_NAMES.
     */
    public static final String OPERATOR_SYMBOLS[] = new String[] { "=" };

    public static final String OPERATOR_NAMES[] = new String[] { "equal" };

    private EqualOperators() {
    }

    /**
     * Equality between two strings (both null counts as equal).
     */
    public static boolean equal(XPath xpath, IASTNode node, String leftString,
            String rightString) {
        return ComparisonUtils.nullOrEqual(leftString, rightString);
    }

    /**
     * Equality between one string and one ChainOp. This version ensures that
     * there is one and only one result for the right ChainOp
     * {@link FunctionUtils#singleValue(XPath, IASTNode, net.dalleren.autogram.ast2.xpath.IOp)}.
     */
    public static boolean equal(XPath xpath, IASTNode node, String leftString,
            ChainOp rightChainOp) {
        Object rightV = FunctionUtils.singleValue(xpath, node, rightChainOp);
        // When the chain selects zero or several nodes there is no single value, so the comparison
        // is false rather than an error. The load is compared through toString, not the load
        // string.
        return rightV == null ? false : rightV.toString().equals(leftString);
    }

    /**
     * Equality between one ChainOp and one string. This version ensures that
     * there is one and only one result for the left ChainOp
     * {@link FunctionUtils#singleValue(XPath, IASTNode, net.dalleren.autogram.ast2.xpath.IOp)}.
     */
    public static boolean equal(XPath xpath, IASTNode node,
            ChainOp leftChainOp, String rightString) {
        Object leftV = FunctionUtils.singleValue(xpath, node, leftChainOp);
        // Mirror of the string-then-ChainOp overload; a missing or ambiguous left value yields
        // false.
        return leftV == null ? false : leftV.toString().equals(rightString);
    }

    /**
     * Equality between two ChainOp. The left part must select one and only one
     * node; the result is true if its value equals the load string of any
     * node selected by the right part.
     */
    public static boolean equal(XPath xpath, IASTNode node,
            ChainOp leftChainOp, ChainOp rightChainOp) {
        Object leftV = FunctionUtils.singleValue(xpath, node, leftChainOp);
        if (leftV == null)
            return false;
        String leftVStr = leftV.toString();
        // Only the left side must be single; the right side may select many nodes and any match is
        // enough.
        Iterator<IASTNode> rightSelected = rightChainOp.select(xpath, node);
        // An empty right selection is false, even though the loop below would already return false
        // for it.
        if (!rightSelected.hasNext())
            return false;
        while (rightSelected.hasNext()) {
            IASTNode s = rightSelected.next();
            String ss = s.getLoadString();
            if (leftVStr.equals(ss))
                return true;
        }
        return false;
    }

}
