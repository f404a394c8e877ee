/*
 * Parses an expression with a separate, unoptimized compiler and manager, then digests the
 * resulting AST into an XPath. The matcher and selector digesters share the same FILTER_MODE
 * templates, including the optimized dyadic filters, and differ only in MAIN_MODE: the matcher
 * installs the reverse expression and operator templates, the selector the forward ones.
 */
package net.dalleren.autogram.ast2.xpath.internal;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.digest.Digester;
import net.dalleren.autogram.ast2.utils.BaseLocation;
import net.dalleren.autogram.ast2.xpath.IXPathCompiler;
import net.dalleren.autogram.ast2.xpath.XPathFactory;
import net.dalleren.autogram.ast2.xpath.XPathManager;
import net.dalleren.autogram.ast2.xpath.XPathNodes;

public class OptimizedCompiler extends AbstractRealCompiler {

    private IXPathCompiler unoptimized;

    private XPathManager uManager;

    public OptimizedCompiler() {
    }

    public OptimizedCompiler(IXPathCompiler child) {
        super(child);
    }

    @Override
    protected IAST factorAST(String expr) {
        // The unoptimized compiler and its manager are created once, on the first expression, and
        // then back the AST construction of every later one.
        if (unoptimized == null) {
            unoptimized = XPathFactory.unOptimizedCompiler();
            uManager = XPathFactory.xPathManager(unoptimized);
        }

        ILocation loc = new BaseLocation(expr);
        // The AST is rooted at an XPATH_UNIT node; both digesters register the XPathUnit template
        // in MAIN_MODE.
        return ASTFactory.ast(loc, XPathNodes.XPATH_UNIT, uManager);
    }

    @Override
    protected void installMatcherDigester(Digester d) {
        // Templates that take manager receive this compiler's manager, which the chain ensures is
        // set before the first matcher call triggers this installation.
        XPathCompilerTemplates.installXPathUnitTemplate(d, manager, MAIN_MODE);
        XPathCompilerTemplates.installReverseXPathExprTemplate(d, MAIN_MODE);
        XPathCompilerTemplates.installExternalTemplates(d, MAIN_MODE);
        // The second mode argument is FILTER_MODE, the mode whose templates are installed below.
        XPathCompilerTemplates.installReverseOperatorsTemplates(d, MAIN_MODE,
                FILTER_MODE);
        XPathCompilerTemplates.installXPathExprTemplate(d, FILTER_MODE);
        XPathCompilerTemplates.installExternalTemplates(d, FILTER_MODE);
        XPathCompilerTemplates.installOperatorsTemplates(d, FILTER_MODE,
                FILTER_MODE);
        XPathCompilerTemplates.installPropositionFiltersTemplates(d, FILTER_MODE);
        XPathCompilerTemplates.installOptimizedDyadicFiltersTemplates(d, manager,
                FILTER_MODE);
        XPathCompilerTemplates.installFunctionFiltersTemplates(d, manager,
                FILTER_MODE);
    }

    @Override
    protected void installSelectorDigester(Digester d) {
        // Installed once, on the first selector call; a later change of manager does not reinstall
        // these templates.
        XPathCompilerTemplates.installXPathUnitTemplate(d, manager, MAIN_MODE);
        XPathCompilerTemplates.installXPathExprTemplate(d, MAIN_MODE);
        XPathCompilerTemplates.installExternalTemplates(d, MAIN_MODE);
        XPathCompilerTemplates.installOperatorsTemplates(d, MAIN_MODE,
                FILTER_MODE);
        XPathCompilerTemplates.installXPathExprTemplate(d, FILTER_MODE);
        XPathCompilerTemplates.installExternalTemplates(d, FILTER_MODE);
        XPathCompilerTemplates.installOperatorsTemplates(d, FILTER_MODE,
                FILTER_MODE);
        XPathCompilerTemplates.installPropositionFiltersTemplates(d, FILTER_MODE);
        XPathCompilerTemplates.installOptimizedDyadicFiltersTemplates(d, manager,
                FILTER_MODE);
        XPathCompilerTemplates.installFunctionFiltersTemplates(d, manager,
                FILTER_MODE);
    }

}
