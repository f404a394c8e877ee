/*
 * Predicate filter built on a function: accept computes the function on the node and passes only
 * an exact Boolean.TRUE, so null, false or a non-Boolean result refuses it; clean and the printed
 * form come from the function.
 */
package net.dalleren.autogram.ast2.xpath.filters;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IFunction;
import net.dalleren.autogram.ast2.xpath.XPath;

/**
 * Accepts a node when the function computed on it returns Boolean.TRUE.
 */
public class FunctionFilter extends AbstractFilter
{
	private IFunction function;

	public FunctionFilter(IFunction function)
	{
		this.function = function;
	}

	@Override
	public void clean()
	{
		function.clean();
	}

	@Override
	public boolean accept(XPath xpath, IASTNode node)
	{
		return Boolean.TRUE.equals(function.compute(xpath, node));
	}

	@Override
	public String toXPathString()
	{
		return function.toXPathString();
	}
}
