/*
 * Caches compiled matchers and selectors by expression string, in two separate maps. As a link in
 * the chain it answers from its cache first; otherwise the rest of the chain compiles the
 * expression and the result is stored if not already cached.
 */
package net.dalleren.autogram.ast2.xpath.internal;

import java.util.HashMap;
import java.util.Map;

import net.dalleren.autogram.ast2.xpath.IXPathCompiler;
import net.dalleren.autogram.ast2.xpath.XPath;

public class CachedCompiler extends ResponsabilityCompiler {

    private Map<String, XPath> queryCache = new HashMap<String, XPath>();

    private Map<String, XPath> matcherCache = new HashMap<String, XPath>();

    public CachedCompiler() {
    }

    public CachedCompiler(IXPathCompiler child) {
        super(child);
    }

    public void putInSelectorCache(String expr, XPath xpath) {
        queryCache.put(expr, xpath);
    }

    public void putInMatchingCache(String expr, XPath xpath) {
        matcherCache.put(expr, xpath);
    }

    @Override
    public XPath matcher(String expr) {
        // super.matcher calls doMatcher first, so a cache hit is returned directly, while a miss
        // goes to the child and its result is stored once.
        XPath xpath = super.matcher(expr);
        if (!matcherCache.containsKey(expr))
            matcherCache.put(expr, xpath);
        return xpath;
    }

    @Override
    public XPath selector(String expr) {
        XPath xpath = super.selector(expr);
        if (!queryCache.containsKey(expr))
            queryCache.put(expr, xpath);
        return xpath;
    }

    @Override
    protected XPath doMatcher(String expr) {
        // Returning null for an unknown expression makes the chain ask the child.
        return matcherCache.get(expr);
    }

    @Override
    protected XPath doSelector(String expr) {
        return queryCache.get(expr);
    }
}
