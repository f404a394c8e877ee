/*
 * Registers digester templates that map XPath AST node kinds to operator, axis and filter objects.
 * Most templates create their object through a constructor found by reflection. The values a
 * template pushes, in order, must line up with that constructor's parameters: first any constant
 * or loaded value, then whatever the node's children yield when templates are applied to them in
 * the apply mode. Callers choose the modes. The usual setup processes top-level steps in 'compile'
 * and predicate contents in 'filter'. The general templates use priority 0.7 and external nodes
 * 0.5. The special cases use 1.0.
 */
package net.dalleren.autogram.ast2.xpath.internal;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.digest.Digester;
import net.dalleren.autogram.ast2.stylesheet.AbstractTemplate;
import net.dalleren.autogram.ast2.stylesheet.ITemplate;
import net.dalleren.autogram.ast2.stylesheet.Stylesheet;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.IFunction;
import net.dalleren.autogram.ast2.xpath.IOp;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.XPathManager;
import net.dalleren.autogram.ast2.xpath.XPathNodes;
import net.dalleren.autogram.ast2.xpath.axes.AncestorAxe;
import net.dalleren.autogram.ast2.xpath.axes.AttributeAxe;
import net.dalleren.autogram.ast2.xpath.axes.ChainOp;
import net.dalleren.autogram.ast2.xpath.axes.ChildAxe;
import net.dalleren.autogram.ast2.xpath.axes.DescendantAxe;
import net.dalleren.autogram.ast2.xpath.axes.DuplicatesOp;
import net.dalleren.autogram.ast2.xpath.axes.FollowingAxe;
import net.dalleren.autogram.ast2.xpath.axes.FollowingSiblingAxe;
import net.dalleren.autogram.ast2.xpath.axes.ParentAxe;
import net.dalleren.autogram.ast2.xpath.axes.PrecedingAxe;
import net.dalleren.autogram.ast2.xpath.axes.PrecedingSiblingAxe;
import net.dalleren.autogram.ast2.xpath.axes.RootAxe;
import net.dalleren.autogram.ast2.xpath.axes.SelfAttrAxe;
import net.dalleren.autogram.ast2.xpath.axes.SelfAxe;
import net.dalleren.autogram.ast2.xpath.filters.AndFilter;
import net.dalleren.autogram.ast2.xpath.filters.ExistsFilter;
import net.dalleren.autogram.ast2.xpath.filters.FunctionFilter;
import net.dalleren.autogram.ast2.xpath.filters.IsRootFilter;
import net.dalleren.autogram.ast2.xpath.filters.LoadInFilter;
import net.dalleren.autogram.ast2.xpath.filters.NotFilter;
import net.dalleren.autogram.ast2.xpath.filters.OrFilter;
import net.dalleren.autogram.commons.IdentifierNodes;
import net.dalleren.javautils.reflect.IInvocation;
import net.dalleren.javautils.reflect.ISignature;
import net.dalleren.javautils.reflect.InvocationFactory;
import net.dalleren.javautils.robust.exceptions.CoreException;
import net.dalleren.javautils.robust.exceptions.UnimplementedException;

class XPathCompilerTemplates
{
    private XPathCompilerTemplates()
    {
    }

    ////////////////////////////////////////////////////////////////////////////
    // Support methods
    ////////////////////////////////////////////////////////////////////////////

    private static ISignature signature(Class<?>... types)
    {
        // Reflection failures become an unchecked CoreException, so template installation needs no
        // checked handling.
        try
        {
            return InvocationFactory.signature("sign", types);
        }
        catch (Exception ex)
        {
            throw new CoreException("Unable to digest.", ex);
        }
    }

    private static IInvocation creator(Class<?> clazz, ISignature s)
    {
        // Looks up the constructor of clazz with the signature's parameter types, so the pushed
        // values must follow that parameter order.
        try
        {
            return InvocationFactory.cInvocation(clazz, s.types());
        }
        catch (Exception ex)
        {
            throw new CoreException("Unable to digest.", ex);
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Common templates
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Handler to process xpath unit matching.
     * 
     * @param d the digester.
     * @param manager the xpath manager.
     * @param mode the template mode.
     */
    public static void installXPathUnitTemplate(Digester d, XPathManager manager, String mode)
    {
        ISignature s = signature(XPathManager.class, IOp.class);
        // The template matches only in '__master_mode', whatever mode is passed; mode chooses how
        // the children are processed. The manager is pushed before the children, matching the
        // (XPathManager, IOp) constructor.
        d.addTemplate(XPathNodes.XPATH_UNIT.qName(), "__master_mode", 0.7, Digester.fCreateComplex(creator(XPath.class, s), Digester.fPushConstant(manager), Stylesheet.fApplyTemplates("*", mode)));
    }

    /**
     * Handler to process xpath expression matching in normal order.
     * 
     * @param d the digester.
     * @param mode the template mode.
     */
    public static void installXPathExprTemplate(Digester d, String mode)
    {
        ISignature s = signature(IOp[].class);
        // The children's operators come first, and a fresh DuplicatesOp is pushed after them as
        // the final value handed to the ChainOp constructor.
        d.addTemplate(XPathNodes.XPATH_EXPR.qName(), mode, 0.7, Digester.fCreateComplex(creator(ChainOp.class, s), Stylesheet.fApplyTemplates("*", mode), Digester.fPushNewBean(DuplicatesOp.class)));
    }

    /**
     * Handler to process reverse xpath expression matching.
     * 
     * @param d the digester.
     * @param mode the template mode.
     */
    public static void installReverseXPathExprTemplate(Digester d, String mode)
    {
        ISignature s = signature(IOp[].class, Boolean.class);
        // Same shape as the normal-order template, but a Boolean TRUE follows the children,
        // selecting the two-argument ChainOp constructor.
        d.addTemplate(XPathNodes.XPATH_EXPR.qName(), mode, 0.7, Digester.fCreateComplex(creator(ChainOp.class, s), Stylesheet.fApplyTemplates("*", mode), Digester.fPushConstant(Boolean.TRUE)));
    }

    public static void installExternalTemplates(Digester d, String mode)
    {
        // Identifiers and any node named with the LITERAL prefix push their loaded value at
        // priority 0.5, below the 0.7 operator templates.
        d.addTemplate(IdentifierNodes.IDENTIFIER.qName(), mode, 0.5, Digester.fPushLoad());
        d.addTemplate("LITERAL:*", mode, 0.5, Digester.fPushLoad());
    }

    private static void installOperatorTemplate(Digester d, String match, String matchMode, Class op, ISignature s, String applyMode)
    {
        // Node values come only from the children applied in applyMode, so each axis node's
        // children must yield the filter and then the name string.
        d.addTemplate(match, matchMode, 0.7, Digester.fCreateComplex(creator(op, s), Stylesheet.fApplyTemplates("*", applyMode)));
    }

    private static void installOperatorTemplate(Digester d, XPathNodes match, String matchMode, Class op, ISignature s, String applyMode)
    {
        // Convenience overload that matches on the node kind's qualified name.
        installOperatorTemplate(d, match.qName(), matchMode, op, s, applyMode);
    }

    public static void installOperatorsTemplates(Digester d, String matchMode, String applyMode)
    {
        ISignature s = signature(IFilter.class, String.class);
        // These eleven axes share one (IFilter, String) constructor shape.
        installOperatorTemplate(d, XPathNodes.ROOT_AXE, matchMode, RootAxe.class, s, applyMode);
        installOperatorTemplate(d, XPathNodes.SELF_AXE, matchMode, SelfAxe.class, s, applyMode);
        installOperatorTemplate(d, XPathNodes.CHILD_AXE, matchMode, ChildAxe.class, s, applyMode);
        installOperatorTemplate(d, XPathNodes.PARENT_AXE, matchMode, ParentAxe.class, s, applyMode);
        installOperatorTemplate(d, XPathNodes.ATTRIBUTE_AXE, matchMode, AttributeAxe.class, s, applyMode);
        installOperatorTemplate(d, XPathNodes.PRECEDING_AXE, matchMode, PrecedingAxe.class, s, applyMode);
        installOperatorTemplate(d, XPathNodes.FOLLOWING_AXE, matchMode, FollowingAxe.class, s, applyMode);
        installOperatorTemplate(d, XPathNodes.PRECEDING_SIBLING_AXE, matchMode, PrecedingSiblingAxe.class, s, applyMode);
        installOperatorTemplate(d, XPathNodes.FOLLOWING_SIBLING_AXE, matchMode, FollowingSiblingAxe.class, s, applyMode);
        installOperatorTemplate(d, XPathNodes.ANCESTOR_AXE, matchMode, AncestorAxe.class, s, applyMode);
        installOperatorTemplate(d, XPathNodes.DESCENDANT_AXE, matchMode, DescendantAxe.class, s, applyMode);

        s = signature(IFilter.class, String.class, Boolean.class);
        // The or-self variants reuse AncestorAxe and DescendantAxe, with a trailing TRUE selecting
        // their three-argument constructors.
        d.addTemplate(XPathNodes.ANCESTOR_OR_SELF_AXE.qName(), matchMode, 0.7, Digester.fCreateComplex(creator(AncestorAxe.class, s), Stylesheet.fApplyTemplates("*", applyMode), Digester.fPushConstant(Boolean.TRUE)));
        d.addTemplate(XPathNodes.DESCENDANT_OR_SELF_AXE.qName(), matchMode, 0.7, Digester.fCreateComplex(creator(DescendantAxe.class, s), Stylesheet.fApplyTemplates("*", applyMode), Digester.fPushConstant(Boolean.TRUE)));
    }

    public static void installReverseOperatorsTemplates(Digester d, String matchMode, String applyMode)
    {
        String expr;
        ISignature s = signature(IFilter.class, String.class);
        expr = XPathNodes.ROOT_AXE.qName() + "[xpath:last()]";
        // For a root step that is last in its expression, a SelfAxe is built with an IsRootFilter
        // pushed before the children, so the filter takes the constructor's first slot.
        d.addTemplate(expr, matchMode, 0.7, Digester.fCreateComplex(creator(SelfAxe.class, s), Digester.fPushConstant(new IsRootFilter()), Stylesheet.fApplyTemplates("*", applyMode)));

        expr = XPathNodes.ROOT_AXE.qName() + "[not(xpath:last())]";
        // A root step that is not last becomes a ParentAxe, again with IsRootFilter in the filter
        // slot.
        d.addTemplate(expr, matchMode, 0.7, Digester.fCreateComplex(creator(ParentAxe.class, s), Digester.fPushConstant(new IsRootFilter()), Stylesheet.fApplyTemplates("*", applyMode)));

        installOperatorTemplate(d, XPathNodes.SELF_AXE, matchMode, SelfAxe.class, s, applyMode);

        // Example: in child::a/child::b the b step matches this pattern and becomes a SelfAxe,
        // while the a step matches the next pattern and becomes a ParentAxe.
        expr = XPathNodes.CHILD_AXE.qName() + "[xpath:last()]";
        installOperatorTemplate(d, expr, matchMode, SelfAxe.class, s, applyMode);

        expr = XPathNodes.CHILD_AXE.qName() + "[not(xpath:last())]";
        installOperatorTemplate(d, expr, matchMode, ParentAxe.class, s, applyMode);

        expr = XPathNodes.ATTRIBUTE_AXE.qName() + "[xpath:last()]";
        installOperatorTemplate(d, expr, matchMode, SelfAttrAxe.class, s, applyMode);

        // Shared template for steps that have no mapping here; it throws UnimplementedException as
        // soon as such a node is processed.
        ITemplate unimplemented = new AbstractTemplate()
        {
            public void execute(IASTNode node, Object... params)
            {
                throw new UnimplementedException("Unrecognized axe in XPath matcher.");
            }
        };

        expr = XPathNodes.ATTRIBUTE_AXE.qName() + "[not(xpath:last())]";
        // Registered at 1.0, so in this mode these axes get the throwing template rather than a
        // 0.7 one.
        d.addTemplate(expr, unimplemented, matchMode, 1.0);

        d.addTemplate(XPathNodes.PARENT_AXE.qName(), unimplemented, matchMode, 1.0);
        d.addTemplate(XPathNodes.PRECEDING_AXE.qName(), unimplemented, matchMode, 1.0);
        d.addTemplate(XPathNodes.FOLLOWING_AXE.qName(), unimplemented, matchMode, 1.0);
        d.addTemplate(XPathNodes.PRECEDING_SIBLING_AXE.qName(), unimplemented, matchMode, 1.0);
        d.addTemplate(XPathNodes.FOLLOWING_SIBLING_AXE.qName(), unimplemented, matchMode, 1.0);
        d.addTemplate(XPathNodes.ANCESTOR_AXE.qName(), unimplemented, matchMode, 1.0);
        d.addTemplate(XPathNodes.DESCENDANT_AXE.qName(), unimplemented, matchMode, 1.0);
        d.addTemplate(XPathNodes.ANCESTOR_OR_SELF_AXE.qName(), unimplemented, matchMode, 1.0);
        d.addTemplate(XPathNodes.DESCENDANT_OR_SELF_AXE.qName(), unimplemented, matchMode, 1.0);
    }

    /**
     * Handler to process exists, and, or, not filters.
     * 
     * @param d the digester.
     * @param mode the template mode.
     */
    public static void installPropositionFiltersTemplates(Digester d, String mode)
    {
        ISignature s = signature(ChainOp.class);
        // An exists filter wraps the single ChainOp built from its child expression.
        d.addTemplate(XPathNodes.EXISTS_FILTER.qName(), mode, 0.7, Digester.fCreateComplex(creator(ExistsFilter.class, s), Stylesheet.fApplyTemplates("*", mode)));

        s = signature(IFilter[].class);
        // And and or take an array of the filters their children yield.
        d.addTemplate(XPathNodes.AND_FILTER.qName(), mode, 0.7, Digester.fCreateComplex(creator(AndFilter.class, s), Stylesheet.fApplyTemplates("*", mode)));
        d.addTemplate(XPathNodes.OR_FILTER.qName(), mode, 0.7, Digester.fCreateComplex(creator(OrFilter.class, s), Stylesheet.fApplyTemplates("*", mode)));

        s = signature(IFilter.class);
        // Not wraps exactly one child filter.
        d.addTemplate(XPathNodes.NOT_FILTER.qName(), mode, 0.7, Digester.fCreateComplex(creator(NotFilter.class, s), Stylesheet.fApplyTemplates("*", mode)));
    }

    /**
     * Handler to process dyadic filters.
     * 
     * @param d the digester.
     * @param manager the xpath manager.
     * @param mode the template mode.
     */
    public static void installDyadicFiltersTemplates(Digester d, XPathManager manager, String mode)
    {
        ISignature s = null;
        IInvocation i = null;
        try
        {
            s = signature(String.class, Object[].class);
            // Binds the manager's operator(String, Object[]) method; failure to find it is
            // rethrown as CoreException at install time.
            i = InvocationFactory.mInvocation(manager, "operator", s.types());
        }
        catch (Exception e)
        {
            throw new CoreException("Unable to reach operator factory.", e);
        }
        // The value loaded from the dyadic node is pushed first, so it fills the String argument,
        // and the children's results follow.
        d.addTemplate(XPathNodes.DYADIC_FILTER.qName(), mode, 0.7, Digester.fCreateComplex(i, Digester.fPushLoad(), Stylesheet.fApplyTemplates("*", mode)));
    }

    /**
     * Handler to process dyadic filters, with a dedicated template for an equality between
     * an attribute and a root-based expression.
     * 
     * @param d the digester.
     * @param manager the xpath manager.
     * @param mode the template mode.
     */
    public static void installOptimizedDyadicFiltersTemplates(Digester d, XPathManager manager, String mode)
    {
        // The general dyadic template is installed first, so anything the special case does not
        // match falls back to it.
        installDyadicFiltersTemplates(d, manager, mode);

        String expr;
        // The pattern requires symbol '=', a first operand expression ending in an attribute step,
        // and a last operand expression starting at the root.
        expr = XPathNodes.DYADIC_FILTER.qName();
        expr += "[@symbol='=' ";
        expr += "and xpath_expr[xpath:first() and attribute_axe[xpath:last()]] ";
        expr += "and xpath_expr[xpath:last() and root_axe[xpath:first()]]";
        expr += "]";

        ISignature s = signature(ChainOp.class, ChainOp.class);
        // At priority 1.0 this case is registered above the general 0.7 template, and it builds a
        // LoadInFilter from the two operand chains.
        d.addTemplate(expr, mode, 1.0, Digester.fCreateComplex(creator(LoadInFilter.class, s), Stylesheet.fApplyTemplates("*", mode)));
    }

    /**
     * Handler to process function filters and calls.
     * 
     * @param d the digester.
     * @param manager the xpath manager.
     * @param mode the template mode.
     */
    public static void installFunctionFiltersTemplates(Digester d, XPathManager manager, String mode)
    {
        // Checked before any template is registered, so a null manager leaves the digester
        // unchanged.
        if (manager == null)
        {
            throw new IllegalArgumentException("Manager cannot be null.");
        }

        ISignature s = signature(IFunction.class);
        // A function filter wraps the one IFunction its child call yields.
        d.addTemplate(XPathNodes.FUNCTION_FILTER.qName(), mode, 0.7, Digester.fCreateComplex(creator(FunctionFilter.class, s), Stylesheet.fApplyTemplates("*", mode)));

        IInvocation i = null;
        try
        {
            s = signature(String.class, Object[].class);
            // Binds the manager's function(String, Object[]) method; lookup failure is rethrown as
            // CoreException.
            i = InvocationFactory.mInvocation(manager, "function", s.types());
        }
        catch (Exception e)
        {
            throw new CoreException("Unable to reach function factory.", e);
        }
        // Unlike the dyadic template, nothing is loaded from the call node itself; all arguments
        // come from its children.
        d.addTemplate(XPathNodes.FUNCTION_CALL.qName(), mode, 0.7, Digester.fCreateComplex(i, Stylesheet.fApplyTemplates("*", mode)));
    }
}
