/*
 * Registers static methods as functions but drops the first two parameter types from each exposed
 * signature, leaving only the arguments that follow the XPath and context
 * InvocationFunction.compute places first. A symbol given to addStaticMethods replaces each
 * method's own name in those signatures.
 */
package net.dalleren.autogram.ast2.xpath.utils;

import net.dalleren.javautils.collections.arrays.ArrayUtils;
import net.dalleren.javautils.reflect.IInvocation;
import net.dalleren.javautils.reflect.ISignature;
import net.dalleren.javautils.reflect.Introspector;
import net.dalleren.javautils.reflect.InvocationFactory;
import net.dalleren.javautils.reflect.InvocationSet;

public class PackageIntrospector extends Introspector {

	private String symbol;

	public PackageIntrospector(Class cls, InvocationSet invocations) {
		super(cls, invocations);
	}

	@Override
	public ISignature signatureOf(IInvocation invoker) {
		String name = (symbol == null) ? invoker.name() : symbol;
		Class<?>[] types = invoker.signature().types();
		// An invocation with fewer than two parameter types makes this length negative, and the
		// allocation throws NegativeArraySizeException.
		Class<?>[] rTypes = new Class<?>[types.length-2];

		ArrayUtils.copy(types, 2, rTypes, 0, rTypes.length);
		return InvocationFactory.signature(name, rTypes);
	}	

	public void addStaticMethods(String symbol, String packageName) throws Exception {
		// While the symbol is set, every signatureOf call names its result after the symbol
		// instead of the invoked method.
		this.symbol = symbol;
		super.addStaticMethods(packageName);
		this.symbol = null;
	}

}
