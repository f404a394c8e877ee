/*
 * Compiles an expression by having the subclass build an AST for it, then running a digester over
 * that AST to produce the XPath. Matchers and selectors each get their own digester, created and
 * filled by the subclass on first use and reused for every later expression.
 */
package net.dalleren.autogram.ast2.xpath.internal;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.digest.Digester;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.utils.DebugVisitor;
import net.dalleren.autogram.ast2.xpath.IXPathCompiler;
import net.dalleren.autogram.ast2.xpath.XPath;

public abstract class AbstractRealCompiler extends ResponsabilityCompiler {

    public static final String MAIN_MODE = "compile";

    public static final String FILTER_MODE = "filter";

    protected Digester matcherDigester;

    protected Digester selectorDigester;

    public AbstractRealCompiler() {
    }

    public AbstractRealCompiler(IXPathCompiler child) {
        super(child);
    }

    protected abstract IAST factorAST(String expr);

    @Override
    protected XPath doMatcher(String expr) {
        // ResponsabilityCompiler.matcher checks for a manager before calling doMatcher, so
        // installers can rely on manager being set.
        if (matcherDigester == null) {
            matcherDigester = new Digester();
            installMatcherDigester(matcherDigester);
        }

        IAST ast = factorAST(expr);
        try {
            return (XPath) matcherDigester.execute(ast);
        } catch (Error ex) {
            System.out
                    .println("Failed to compile [matcher] on " + expr);
            try {
                ast.visit(new DebugVisitor());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            throw ex;
        }
    }

    protected abstract void installMatcherDigester(Digester d);

    @Override
    protected XPath doSelector(String expr) {
        if (selectorDigester == null) {
            selectorDigester = new Digester();
            installSelectorDigester(selectorDigester);
        }
        IAST ast = factorAST(expr);
        // Unlike the matcher, selector failures propagate without any diagnostic output.
        return (XPath) selectorDigester.execute(ast);
    }

    protected abstract void installSelectorDigester(Digester d);
}
