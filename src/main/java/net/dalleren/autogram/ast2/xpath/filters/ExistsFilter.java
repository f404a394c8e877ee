package net.dalleren.autogram.ast2.xpath.filters;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.axes.ChainOp;

/**
 * Accepts a node when the expression, run from that node, selects at least one node (the
 * predicate form "[path]").
 */
public class ExistsFilter extends AbstractFilter
{
	private ChainOp op;

	public ExistsFilter(ChainOp op)
	{
		this.op = op;
	}

	@Override
	public void clean()
	{
		// Cleans the chain so state from the last evaluation is not reused.
		op.clean();
	}

	@Override
	public boolean accept(XPath xpath, IASTNode node)
	{
		// Only the first result is pulled, so the selection stops there.
		return op.select(xpath, node).hasNext();
	}

	@Override
	public String toXPathString()
	{
		// The path prints bare, as it appears in the predicate "[path]".
		return op.toXPathString();
	}
}
