/*
 * Base of a chain of compilers: each link tries its own doMatcher or doSelector and, when that
 * returns null, forwards the expression to its child, with a CoreException at the end of the
 * chain. setManager pushes one XPathManager down the whole chain and must be called before any
 * compile call; factor wraps operators with it.
 */
package net.dalleren.autogram.ast2.xpath.internal;

import net.dalleren.autogram.ast2.xpath.IOp;
import net.dalleren.autogram.ast2.xpath.IXPathCompiler;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.XPathManager;
import net.dalleren.javautils.robust.exceptions.CoreException;

public abstract class ResponsabilityCompiler implements IXPathCompiler {

    private IXPathCompiler child;

    protected XPathManager manager;

    public ResponsabilityCompiler() {
    }

    public ResponsabilityCompiler(IXPathCompiler child) {
        this.child = child;
    }

    /**
     * Links the compilers in argument order and returns the head; (a, b, c) sets a's child to b
     * and b's child to c. Every compiler but the last must be a ResponsabilityCompiler, since only
     * those can hold a child.
     */
    public static IXPathCompiler fResponsabilityCompiler(IXPathCompiler ... cs) {
        if(cs == null || cs.length == 0)
            throw new IllegalArgumentException("At least one compiler must be provided");
        
        if(cs.length == 1)
            return cs[0];
        
        for(int i = 1 ; i < cs.length; i++)
            if(!(cs[i-1] instanceof ResponsabilityCompiler))
                throw new IllegalArgumentException("Inner compilers must be Responsability chain able.");
            else
                ((ResponsabilityCompiler)cs[i-1]).setChild(cs[i]);

        return cs[0];
    }
    
    private void setChild(IXPathCompiler child) {
        this.child = child;
    }
    
    public void setManager(XPathManager manager) {
        this.manager = manager;
        // Propagating the manager keeps every link in the chain using the same one.
        if(this.child != null)
            this.child.setManager(manager);
    }

    protected XPath factor(IOp op) {
        return new XPath(manager, op);
    }

    public XPath matcher(String expr) {
        if (manager == null)
            throw new IllegalStateException(
                    "Manager must be installed before compiling XPath.");

        // A null result means this link declines; any non-null result ends the search.
        XPath matcher = doMatcher(expr);
        if (matcher != null)
            return matcher;
        if (child != null)
            return child.matcher(expr);

        throw new CoreException("Unable to find a matcher in the chain.");
    }

    protected abstract XPath doMatcher(String expr);

    public XPath selector(String expr) {
        if (manager == null)
            throw new IllegalStateException(
                    "Manager must be installed before compiling XPath.");

        XPath selector = doSelector(expr);
        if (selector != null)
            return selector;
        if (child != null)
            return child.selector(expr);

        throw new CoreException("Unable to find a selector in the chain.");
    }

    protected abstract XPath doSelector(String expr);
}
