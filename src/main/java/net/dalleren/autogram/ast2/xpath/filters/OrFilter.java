package net.dalleren.autogram.ast2.xpath.filters;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;

/**
 * Accepts a node when at least one filter accepts it; the filters run in the given order and the
 * first acceptance stops the evaluation.
 */
public class OrFilter extends AbstractFilter
{
	private IFilter[] filters;

	public OrFilter(IFilter... filters)
	{
		this.filters = filters;
	}

	@Override
	public void clean()
	{
		for (IFilter filter : filters)
		{
			filter.clean();
		}
	}

	@Override
	public boolean accept(XPath xpath, IASTNode node)
	{
		for (IFilter filter : filters)
		{
			if (filter.accept(xpath, node))
			{
				// Filters after the first acceptance are not evaluated for this node.
				return true;
			}
		}
		// Reached for an empty array as well, so no filters refuse every node.
		return false;
	}

	@Override
	public String toXPathString()
	{
		StringBuffer sb = new StringBuffer();
		for (IFilter filter : filters)
		{
			if (sb.length() != 0)
			{
				sb.append(" or ");
			}
			// No parentheses are needed here, because "and" binds tighter; AndFilter wraps this
			// filter instead.
			sb.append(filter.toXPathString());
		}
		return sb.toString();
	}
}
