package net.dalleren.autogram.ast2.xpath.filters;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.axes.ChainOp;
import net.dalleren.autogram.ast2.xpath.functions.FunctionUtils;

/**
 * The comparison "left = right" where right starts at the root: accepts a node when left selects
 * one single node whose value is among the load strings of the nodes selected by right.
 * Since right does not depend on the context node, its loads are gathered once per evaluation and
 * kept until clean().
 */
public class LoadInFilter extends AbstractFilter
{
	private ChainOp left;

	private ChainOp right;

	/** The load strings selected by right, or null until first needed. */
	private Set<String> loads;

	public LoadInFilter(ChainOp left, ChainOp right)
	{
		this.left = left;
		this.right = right;
	}

	@Override
	public void clean()
	{
		loads = null;
		left.clean();
		right.clean();
	}

	@Override
	public boolean accept(XPath xpath, IASTNode node)
	{
		// The set is filled on the first accept after construction or clean(), so clean() must run
		// between evaluations.
		if (loads == null)
		{
			loads = new HashSet<String>();
			Iterator<IASTNode> it = right.select(xpath, node);
			while (it.hasNext())
			{
				// Duplicate loads collapse in the set, since only membership matters.
				loads.add(it.next().getLoadString());
			}
		}

		// As in EqualOperators, left must select one single node, and a missing value equals nothing.
		Object load = FunctionUtils.singleValue(xpath, node, left);
		// The value is compared through toString, so it must print the way a load string reads.
		return load != null && loads.contains(load.toString());
	}

	@Override
	public String toXPathString()
	{
		return left.toXPathString() + " = " + right.toXPathString();
	}
}
