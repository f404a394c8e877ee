/*
 * Handles the simplest expressions directly, without parsing: a bare name, an @key, '*' and '/'
 * for matchers, plus '.' and '..' for selectors. Each becomes a single axe operator wrapped by
 * factor, and any other expression yields null so the chain passes it on to the next compiler.
 */
package net.dalleren.autogram.ast2.xpath.internal;

import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.IOp;
import net.dalleren.autogram.ast2.xpath.IXPathCompiler;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.XPathFactory;
import net.dalleren.autogram.ast2.xpath.axes.ChildAxe;
import net.dalleren.autogram.ast2.xpath.axes.ParentAxe;
import net.dalleren.autogram.ast2.xpath.axes.RootAxe;
import net.dalleren.autogram.ast2.xpath.axes.SelfAxe;

public class BaseCompiler extends ResponsabilityCompiler {

    public BaseCompiler() {
    }

    public BaseCompiler(IXPathCompiler child) {
        super(child);
    }

    public boolean ableToMatch(String expr) {
        // Rejects any path containing a separator other than the lone root '/', a predicate, an
        // explicit axis or a dot; "RULE" and "@name" pass while "a/b" and ".." do not.
        if ((expr.contains("/") && !"/".equals(expr))
                || expr.contains("[") || expr.contains("::")
                || expr.contains("."))
            return false;
        return true;
    }

    private IFilter filter(String expr) {
        if ("/".equals(expr))
            return XPathFactory.isRoot();

        // A null filter means any node is accepted.
        if ("*".equals(expr))
            return null;

        if (expr.startsWith("@")) {
            String name = expr.substring(1);
            // "@name" becomes a key test on "name".
            return XPathFactory.keyIs(name);
        }
        return XPathFactory.qNameIs(expr);
    }

    @Override
    protected XPath doMatcher(String expr) {

        if (!ableToMatch(expr))
            return null;

        IOp op = null;
        if ("/".equals(expr)) {
            op = XPathFactory.self(filter(expr), null);
        } else if ("*".equals(expr)) {
            op = XPathFactory.self(filter(expr), null);
        } else if (expr.startsWith("@")) {
            op = XPathFactory.self(filter(expr), null);
        } else {
            op = XPathFactory.self(filter(expr), null);
        }

        return factor(op);
    }

    public boolean ableToSelect(String expr) {
        // Adds '.' and '..' to what ableToMatch accepts; '/' and '*' already pass there.
        if (!("/".equals(expr) || ".".equals(expr) || "*".equals(expr)
                || "..".equals(expr) || ableToMatch(expr)))
            return false;
        return true;
    }

    @Override
    protected XPath doSelector(String expr) {

        if (!ableToSelect(expr))
            return null;

        IOp op = null;

        if ("/".equals(expr)) {
            // Selectors reach the root through its own axe, so the isRoot filter is used only by
            // matchers.
            op = new RootAxe();
        } else {
            if (".".equals(expr)) {
                op = new SelfAxe();
            } else {
                if ("*".equals(expr)) {
                    // '*' selects all children, with no filter.
                    op = new ChildAxe();
                } else {
                    if ("..".equals(expr)) {
                        op = new ParentAxe();
                    } else {
                        op = new ChildAxe(filter(expr));
                    }
                }
            }
        }

        return factor(op);
    }
}
