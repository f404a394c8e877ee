/*
 * Negation filter around one other filter: accept returns the opposite of its verdict, clean
 * passes straight through to it, and the printed form wraps its text in not(...).
 */
package net.dalleren.autogram.ast2.xpath.filters;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;

/**
 * Accepts the nodes the given filter refuses.
 */
public class NotFilter extends AbstractFilter
{
	private IFilter filter;

	public NotFilter(IFilter filter)
	{
		this.filter = filter;
	}

	@Override
	public void clean()
	{
		filter.clean();
	}

	@Override
	public boolean accept(XPath xpath, IASTNode node)
	{
		return !filter.accept(xpath, node);
	}

	@Override
	public String toXPathString()
	{
		return "not(" + filter.toXPathString() + ")";
	}
}
