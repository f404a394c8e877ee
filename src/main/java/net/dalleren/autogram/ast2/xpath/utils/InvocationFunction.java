/*
 * Adapts a reflective invocation into an XPath function. compute builds an argument array of the
 * XPath, then the context node, then the fixed parameters given at construction, and runs the
 * invocation with it. Any failure is printed and rethrown as a CoreException.
 */
package net.dalleren.autogram.ast2.xpath.utils;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IFunction;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.javautils.collections.arrays.ArrayUtils;
import net.dalleren.javautils.reflect.IInvocation;
import net.dalleren.javautils.robust.exceptions.CoreException;

public class InvocationFunction implements IFunction {

	private IInvocation invocation;
	private Object[] params;

	public InvocationFunction(IInvocation invocation, Object[] params) {
		super();

		this.invocation = invocation;
		// A null parameter array becomes an empty one, so compute always passes exactly the two
		// leading arguments plus however many parameters were given.
		this.params = (params == null) ? new Object[0] : params;
	}

	@Override
	public void clean() {
		// Nothing to do
	}

	@Override
	public Object compute(XPath xpath, IASTNode context) {
		try {
			// Get parameters	
			Object[] arguments = new Object[2 + params.length];
			arguments[0] = xpath;
			arguments[1] = context;
			ArrayUtils.copy(params, 0, arguments, 2, params.length);
			return invocation.execute(arguments);
		}
		catch(Exception e) {
			System.out.println("Exception on "+invocation);
			e.printStackTrace();
			throw new CoreException("Unable to call function", e);
		}
	}

	@Override
	public String toXPathString() {
		return invocation.toString();
	}

}
