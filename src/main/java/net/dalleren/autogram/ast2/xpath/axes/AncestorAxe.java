/*
 * Selects the ancestors of a node by walking getParent links upward, keeping those the filter
 * accepts, nearest first. With orSelf set, the start node itself is checked first.
 */
package net.dalleren.autogram.ast2.xpath.axes;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;

public class AncestorAxe extends AbstractOp
{
	private boolean orSelf = false;

	public AncestorAxe(IFilter filter, String qName, Boolean orSelf)
	{
		super(filter, qName);
		// A null orSelf counts as false, so only proper ancestors are selected.
		this.orSelf = orSelf == null ? Boolean.FALSE : orSelf;
	}

	public AncestorAxe(IFilter filter, String qName)
	{
		this(filter, qName, false);
	}

	public AncestorAxe(IFilter filter)
	{
		this(filter, null, false);
	}

	public AncestorAxe()
	{
		this(null, null, false);
	}

	public AncestorAxe(String qName)
	{
		super(qName);
	}

	public void setOrSelf(boolean value)
	{
		this.orSelf = value;
	}

	@Override
	public Iterator<IASTNode> select(XPath xpath, IASTNode node)
	{
		// Without orSelf the walk starts at the parent, so a root node yields an empty iterator.
		if (!orSelf)
		{
			node = node.getParent();
		}
		List<IASTNode> nodes = new LinkedList<IASTNode>();
		while (node != null)
		{
			if (isAccepted(xpath, node))
			{
				nodes.add(node);
			}
			node = node.getParent();
		}
		return nodes.iterator();
	}

	@Override
	protected String getAxeString()
	{
		return this.orSelf ? "ancestor-or-self" : "ancestor";
	}
}
