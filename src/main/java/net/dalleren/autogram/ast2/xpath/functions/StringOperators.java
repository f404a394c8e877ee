package net.dalleren.autogram.ast2.xpath.functions;

import java.util.regex.Pattern;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.axes.ChainOp;

/**
 * Implementations for several logical operators used for comparaison of
 * strings.<br>
 * They can be easily matched on real methods using
 * {@link net.dalleren.autogram.ast2.xpath.internal.XPathCompilerTemplates#installPropositionFiltersTemplates(net.dalleren.autogram.ast2.digest.Digester, String)}
 * 
 */
public class StringOperators {

    public static final String OPERATOR_SYMBOLS[] = new String[] { "~=" };

    public static final String OPERATOR_NAMES[] = new String[] { "matches" };

    private StringOperators() {
    }

    /**
     * String regexp compare. If the regexp part is not a legal regexp, a
     * runtime exception is raised
     * (java.util.regex.PatternSyntaxException).
     */
    public static boolean matches(XPath xpath, IASTNode node,
            ChainOp chainOp, String regexpRight) {
        // The single value is taken as the load string, so the cast to String holds for that
        // accessor.
        String value = (String) FunctionUtils.singleValue(xpath, node, chainOp,
                true);
        // Pattern.matches requires the whole value to match, e.g. "ab" does not match regexp "b".
        // The pattern is recompiled on each call.
        return value == null ? false : Pattern.matches(regexpRight, value);
    }

}
