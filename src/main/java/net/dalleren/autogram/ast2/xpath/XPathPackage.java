/*
 * Provides the built-in "xpath" package as one lazily created shared instance that holds two
 * lookup sets: functions taken from PositioningFunctions, and operators taken from the equality,
 * set and string operator classes. Both sets are filled once in the constructor. After that,
 * function and operator only look up a signature and wrap a match with its parameters in an
 * InvocationFunction. They return null when nothing matches, so the manager can try another
 * package or report the failure.
 */
package net.dalleren.autogram.ast2.xpath;

import net.dalleren.autogram.ast2.xpath.functions.EqualOperators;
import net.dalleren.autogram.ast2.xpath.functions.PositioningFunctions;
import net.dalleren.autogram.ast2.xpath.functions.SetOperators;
import net.dalleren.autogram.ast2.xpath.functions.StringOperators;
import net.dalleren.autogram.ast2.xpath.utils.InvocationFunction;
import net.dalleren.autogram.ast2.xpath.utils.PackageIntrospector;
import net.dalleren.javautils.reflect.IInvocation;
import net.dalleren.javautils.reflect.ISignature;
import net.dalleren.javautils.reflect.InvocationSet;
import net.dalleren.javautils.robust.exceptions.CoreException;

public class XPathPackage implements IPackage {
	private static IPackage instance;
	
	private InvocationSet functions; 
	private InvocationSet operators;
	
	private XPathPackage() {
		functions = new InvocationSet();
		operators = new InvocationSet();
		createFunctions();
		createOperators();
	}
	
	/**
	 * Synchronized on the class so that concurrent first calls build only one instance.
	 */
	public static synchronized IPackage instance() {
		if(instance == null) {
			instance = new XPathPackage();
		}
		return instance;
	}
	
	private void createOperators() {
		PackageIntrospector i = null;
		try {			
			i = new PackageIntrospector(EqualOperators.class, operators);
			// Index j pairs each operator symbol with the method name at the same position; the
			// loop is bounded by the names array, so the symbols array must be at least as long.
			for (int j = 0; j < EqualOperators.OPERATOR_NAMES.length; j++) {
				i.addStaticMethods(EqualOperators.OPERATOR_SYMBOLS[j], EqualOperators.OPERATOR_NAMES[j]);
			}
			i = new PackageIntrospector(SetOperators.class, operators);
			for (int j = 0; j < SetOperators.OPERATOR_NAMES.length; j++) {
				i.addStaticMethods(SetOperators.OPERATOR_SYMBOLS[j], SetOperators.OPERATOR_NAMES[j]);
			}
			i = new PackageIntrospector(StringOperators.class, operators);
			for (int j = 0; j < StringOperators.OPERATOR_NAMES.length; j++) {
				i.addStaticMethods(StringOperators.OPERATOR_SYMBOLS[j], StringOperators.OPERATOR_NAMES[j]);
			}
		} catch(Exception ex) {
			throw new CoreException("Unable to retrieve functions", ex);
		}
	}
	
	private void createFunctions() {
		PackageIntrospector i = null;
		try {			
			i = new PackageIntrospector(PositioningFunctions.class, functions);
			i.addStaticMethods(PositioningFunctions.FUNCTION_NAMES);
		} catch(Exception ex) {
			throw new CoreException("Unable to retrieve functions", ex);
		}
	}

	@Override
	public String namespace() {
		// This value is the key the manager stores the package under, so qualified names such as
		// "xpath:first" reach it.
		return "xpath";
	}
	
	@Override
	public IFunction function(ISignature signature, Object[] params) {
		IInvocation i = functions.invocation(signature);
		return i == null ? null : new InvocationFunction(i, params);
	}

	@Override
	public IFunction operator(ISignature signature, Object[] params) {
		IInvocation i = operators.invocation(signature);
		return i == null ? null : new InvocationFunction(i, params);
	}
	
}
