/*
 * Builds XPath ASTs for compilation and registers the digester templates that turn them into
 * unoptimized matcher and selector operator chains. The first factorAST call creates a shared base
 * compiler and its XPath manager, and fills that compiler's matching cache with prebuilt patterns
 * for the last and not-last root, child and attribute steps. Every later AST is an XPATH_UNIT over
 * the expression text, bound to that same manager. The two install methods differ only in which
 * expression and axis templates run in 'compile' mode.
 */
package net.dalleren.autogram.ast2.xpath.internal;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.digest.Digester;
import net.dalleren.autogram.ast2.utils.BaseLocation;
import net.dalleren.autogram.ast2.xpath.IXPathCompiler;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.XPathFactory;
import net.dalleren.autogram.ast2.xpath.XPathManager;
import net.dalleren.autogram.ast2.xpath.XPathNodes;

public class UnoptimizedCompiler extends AbstractRealCompiler
{
    /**
     * Set on the first factorAST call and reused afterwards; lastOf and notLastOf write into its
     * matching cache, so they need it to be set first.
     */
    private CachedCompiler baseCompiler;
    /**
     * XPath manager bound to baseCompiler; every AST from factorAST and every prebuilt cached
     * pattern shares it.
     */
    private XPathManager   uManager;

    /**
     * Creates a new instance of this class.
     */
    public UnoptimizedCompiler()
    {
    }

    /**
     * Creates a new instance of this class.
     * 
     * @param child a child compiler.
     */
    public UnoptimizedCompiler(IXPathCompiler child)
    {
        super(child);
    }

    /**
     * Builds the pattern '<axis qName>[xpath:last()]' by hand as a unit of one self step over that
     * qName with an isLast filter. It stores the result in the base compiler's matching cache
     * under exactly that text.
     */
    private void lastOf(XPathManager manager, XPathNodes axe)
    {
        String qName = axe.qName();
        String expr = qName + "[xpath:last()]";

        XPath xpath = XPathFactory.unit(manager, XPathFactory.expr(XPathFactory.self(XPathFactory.ffilter(XPathFactory.isLast()), qName)));
        this.baseCompiler.putInMatchingCache(expr, xpath);
    }

    /**
     * Same as lastOf with the isLast filter negated; for the child axis the cache key is its qName
     * followed by '[not(xpath:last())]'.
     */
    private void notLastOf(XPathManager manager, XPathNodes axe)
    {
        String qName = axe.qName();
        String expr = qName + "[not(xpath:last())]";

        XPath xpath = XPathFactory.unit(manager, XPathFactory.expr(XPathFactory.self(XPathFactory.not(XPathFactory.ffilter(XPathFactory.isLast())), qName)));
        this.baseCompiler.putInMatchingCache(expr, xpath);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Base implementation
    ////////////////////////////////////////////////////////////////////////////

    @Override
    protected IAST factorAST(String expr)
    {
        // Runs once, because the field stays non-null afterwards. The six cache keys are the same
        // texts installReverseOperatorsTemplates uses as match patterns for the root, child and
        // attribute axes.
        if (this.baseCompiler == null)
        {
            // The cast throws ClassCastException if the factory's base compiler is not a
            // CachedCompiler.
            this.baseCompiler = (CachedCompiler) XPathFactory.baseCompiler();
            this.uManager = XPathFactory.xPathManager(this.baseCompiler);

            this.lastOf(this.uManager, XPathNodes.CHILD_AXE);
            this.lastOf(this.uManager, XPathNodes.ATTRIBUTE_AXE);
            this.lastOf(this.uManager, XPathNodes.ROOT_AXE);

            this.notLastOf(this.uManager, XPathNodes.CHILD_AXE);
            this.notLastOf(this.uManager, XPathNodes.ATTRIBUTE_AXE);
            this.notLastOf(this.uManager, XPathNodes.ROOT_AXE);
        }

        // The whole expression text becomes the location of the XPATH_UNIT root, which carries
        // uManager.
        ILocation loc = new BaseLocation(expr);
        return ASTFactory.ast(loc, XPathNodes.XPATH_UNIT, this.uManager);
    }

    @Override
    protected void installMatcherDigester(Digester d)
    {
        // Top-level steps in 'compile' mode go through the reverse expression and reverse axis
        // templates, so each chain gets the TRUE flag and child steps become self or parent steps;
        // predicates switch to 'filter' mode, which uses the forward templates.
        XPathCompilerTemplates.installXPathUnitTemplate(d, this.manager, "compile");
        XPathCompilerTemplates.installReverseXPathExprTemplate(d, "compile");
        XPathCompilerTemplates.installExternalTemplates(d, "compile");
        XPathCompilerTemplates.installReverseOperatorsTemplates(d, "compile", "filter");

        XPathCompilerTemplates.installXPathExprTemplate(d, "filter");
        XPathCompilerTemplates.installExternalTemplates(d, "filter");
        XPathCompilerTemplates.installOperatorsTemplates(d, "filter", "filter");

        XPathCompilerTemplates.installPropositionFiltersTemplates(d, "filter");
        XPathCompilerTemplates.installDyadicFiltersTemplates(d, this.manager, "filter");
        XPathCompilerTemplates.installFunctionFiltersTemplates(d, this.manager, "filter");
    }

    @Override
    protected void installSelectorDigester(Digester d)
    {
        // Unlike the matcher, 'compile' mode here uses the forward expression and axis templates,
        // so each selector step keeps its own axis class.
        XPathCompilerTemplates.installXPathUnitTemplate(d, this.manager, "compile");
        XPathCompilerTemplates.installXPathExprTemplate(d, "compile");
        XPathCompilerTemplates.installExternalTemplates(d, "compile");
        XPathCompilerTemplates.installOperatorsTemplates(d, "compile", "filter");

        XPathCompilerTemplates.installXPathExprTemplate(d, "filter");
        XPathCompilerTemplates.installExternalTemplates(d, "filter");
        XPathCompilerTemplates.installOperatorsTemplates(d, "filter", "filter");

        XPathCompilerTemplates.installPropositionFiltersTemplates(d, "filter");
        XPathCompilerTemplates.installDyadicFiltersTemplates(d, this.manager, "filter");
        XPathCompilerTemplates.installFunctionFiltersTemplates(d, this.manager, "filter");
    }

}
