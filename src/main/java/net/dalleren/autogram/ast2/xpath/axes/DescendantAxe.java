/*
 * Selects the descendants of a node by visiting its subtree and collecting every node reached in
 * leftOf into a list, then filtering that list lazily. With orSelf set, the start node is kept
 * too.
 */
package net.dalleren.autogram.ast2.xpath.axes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTVisitor;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;

public class DescendantAxe extends AbstractOp
{
	private boolean orSelf = false;

	public DescendantAxe(IFilter filter, String qName, Boolean orSelf)
	{
		super(filter, qName);
		// A null orSelf counts as false.
		this.orSelf = orSelf == null ? Boolean.FALSE : orSelf;
	}

	public DescendantAxe(IFilter filter, String qName)
	{
		this(filter, qName, false);
	}

	public DescendantAxe(IFilter filter)
	{
		this(filter, null, false);
	}

	public DescendantAxe()
	{
		this(null, null, false);
	}

	public DescendantAxe(String qName)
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
		final List<IASTNode> nodes = new ArrayList<IASTNode>();
		node.accept(new IASTVisitor()
		{
			@Override
			public boolean leftOf(IASTNode node)
			{
				// Every node reached is recorded here without filtering; filtering happens
				// afterwards in filter(xpath, it).
				nodes.add(node);
				return true;
			}

			@Override
			public boolean rightOf(IASTNode node, boolean childrenVisited)
			{
				return false;
			}
		});

		Iterator<IASTNode> it = nodes.iterator();
		// The first collected node is taken to be the start node and is skipped unless orSelf is
		// set. The hasNext check guards against an empty list.
		if (!orSelf && it.hasNext())
		{
			it.next(); // first $node
		}

		it = filter(xpath, it);
		return it;
	}

	@Override
	protected String getAxeString()
	{
		return this.orSelf ? "descendant-or-self" : "descendant";
	}
}
