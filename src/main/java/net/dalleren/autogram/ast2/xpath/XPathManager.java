/*
 * Compiles expression strings into XPath objects through an IXPathCompiler and resolves function
 * names and operator symbols against installed packages. The constructor hands this manager to the
 * compiler, so the compiler can use these lookups while it builds expressions; compile and matcher
 * only delegate to it.
 */
package net.dalleren.autogram.ast2.xpath;

import java.util.HashMap;
import java.util.Map;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.xpath.filters.FunctionFilter;
import net.dalleren.javautils.reflect.ISignature;
import net.dalleren.javautils.reflect.InvocationFactory;
import net.dalleren.javautils.robust.exceptions.CoreException;

/**
 * The client of the compiler and the provider of the context for an XPath.
 * <br> The XPathManager manages a simple method for compiling String into XPath.
 */
public class XPathManager {
	private IXPathCompiler compiler;
	protected XPathManager(IXPathCompiler compiler) {
		this.compiler = compiler;
		// Field initializers run before this body, so the packages map already exists when the
		// compiler receives this manager.
		compiler.setManager(this);
	}
		
	public XPath compile(String expr) throws ParseException {
		return compiler.selector(expr);
	}
	
	public XPath matcher(String expr) throws ParseException {
		return compiler.matcher(expr);
	}
	
	private Map<String, IPackage> packages = new HashMap<String, IPackage>();
	
	public void install(IPackage pkg) {
		// Keyed by namespace, so installing a second package with the same namespace replaces the
		// first.
		packages.put(pkg.namespace(), pkg);
	}
	
	public IFunction function(String qName, Object[] params) {
		String[] r = XPathUtils.split(qName);
		// For example "xpath:last" is looked up in the package under "xpath"; a name without a
		// colon gives a null namespace, which HashMap accepts as a key.
		String namespace = r[0];
		String name = r[1];
		ISignature signature = InvocationFactory.eSignature(name, params);
		IPackage pkg = packages.get(namespace);
		
		IFunction function = pkg == null ? null : pkg.function(signature, params);
		
		if(function == null) {
			throw new CoreException("Unable to find function "+signature);
		}
		
		return function;
	}
	
	public IFilter operator(String symbol, Object[] params) {
		ISignature signature = InvocationFactory.eSignature(symbol, params);
		
		IFunction function = null;
		// Operators carry no namespace, so every package is tried in the map's unspecified order
		// and the first non-null match wins.
		for(IPackage pkg : packages.values()) {
			function = pkg.operator(signature, params);
			if(function != null) {
				return new FunctionFilter(function);
			}
		}
		throw new CoreException("Unable to find operator "+signature);
	}
}
