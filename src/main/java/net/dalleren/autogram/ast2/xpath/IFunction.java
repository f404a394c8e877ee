package net.dalleren.autogram.ast2.xpath;

import net.dalleren.autogram.ast2.IASTNode;

/**
 * A basic interface for a function which can be applied on a node.
 */
public interface IFunction {
	/**
	 * An optional method to clean the state of the function if there is.
	 */
	public void clean();
	
	/**
	 * Compute this function and return the result. The 'result' type depends on the function and can return any 'Object'.
	 * @param path The XPath associated to this functional.
	 * @param node The node affected by the function.
	 * @return The 'result' if any.
	 */
	public Object compute(XPath path, IASTNode node);
	
	/**
	 * Returns a sub-expression reflecting this expression.
	 * @return A sub-expression reflecting this expression.
	 */
	public String toXPathString();
}
