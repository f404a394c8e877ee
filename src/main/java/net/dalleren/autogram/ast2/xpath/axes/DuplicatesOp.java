/*
 * Drops nodes that have already passed once. Its filter rejects any node in the visited set, and
 * the unFilteredNode hook adds each node it lets through, so each node appears at most once until
 * clean() empties the set.
 */
package net.dalleren.autogram.ast2.xpath.axes;

import java.util.HashSet;
import java.util.Set;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.filters.AbstractFilter;

public class DuplicatesOp extends CopyOp
{
	/** The current visiting nodes. */
	private Set<IASTNode> visited;

	public DuplicatesOp()
	{
		this.visited = new HashSet<IASTNode>();

		super.setFilter(new AbstractFilter()
		{
			@Override
			public boolean accept(XPath xpath, IASTNode node)
			{
				return !visited.contains(node);
			}

			@Override
			public String toXPathString()
			{
				return "";
			}
		});
	}

	@Override
	public void clean()
	{
		this.visited.clear();
		super.clean();
	}

	@Override
	protected void unFilteredNode(IASTNode node)
	{
		visited.add(node);
	}

	@Override
	public String toXPathString()
	{
		// Renders as nothing, so it leaves no trace in the XPath text of a ChainOp.
		return "";
	}

	@Override
	protected String getAxeString()
	{
		return "";
	}
}
