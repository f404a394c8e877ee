package net.dalleren.autogram.ast2.xpath.filters;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;

/**
 * Accepts a node when every filter accepts it; the filters run in the given order and the first
 * refusal stops the evaluation.
 */
public class AndFilter extends AbstractFilter
{
	private IFilter[] filters;

	public AndFilter(IFilter... filters)
	{
		// An empty array accepts every node and prints as an empty string.
		this.filters = filters;
	}

	@Override
	public void clean()
	{
		for (IFilter filter : filters)
		{
			// Every child is cleaned, including those the last accept never reached.
			filter.clean();
		}
	}

	@Override
	public boolean accept(XPath xpath, IASTNode node)
	{
		for (IFilter filter : filters)
		{
			if (!filter.accept(xpath, node))
			{
				// Filters after a refusal are not evaluated for this node.
				return false;
			}
		}
		return true;
	}

	@Override
	public String toXPathString()
	{
		StringBuffer sb = new StringBuffer();
		for (IFilter filter : filters)
		{
			// A separator goes before every filter but the first.
			if (sb.length() != 0)
			{
				sb.append(" and ");
			}
			// "and" binds tighter than "or", so a nested disjunction needs its parentheses.
			if (filter instanceof OrFilter)
			{
				sb.append("(").append(filter.toXPathString()).append(")");
			}
			else
			{
				sb.append(filter.toXPathString());
			}
		}
		return sb.toString();
	}
}
