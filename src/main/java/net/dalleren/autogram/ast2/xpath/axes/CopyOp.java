/*
 * Passes nodes through unchanged, keeping only those the filter accepts and calling the
 * unFilteredNode hook on each one kept, so subclasses can record what went through. Unlike
 * AbstractOp's select, the iterator form filters the incoming stream directly rather than
 * expanding each node.
 */
package net.dalleren.autogram.ast2.xpath.axes;

import java.util.Iterator;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.javautils.collections.iterable.FindNextIterator;
import net.dalleren.javautils.collections.singleton.SingletonIterator;
import net.dalleren.javautils.collections.utils.EmptyIterator;

public abstract class CopyOp extends AbstractOp
{
	public CopyOp()
	{
		super();
	}

	public CopyOp(IFilter filter)
	{
		super(filter);
	}

	public CopyOp(String qName)
	{
		super(qName);
	}

	public CopyOp(IFilter filter, String qName)
	{
		super(filter, qName);
	}

	@Override
	public Iterator<IASTNode> select(final XPath xpath, final Iterator<IASTNode> it)
	{

		return new FindNextIterator<IASTNode>()
		{

			@Override
			protected IASTNode findNext()
			{
				// The hook runs only when a node is actually pulled, so a partly consumed iterator
				// records only the nodes returned so far.
				while (it.hasNext())
				{
					IASTNode node = it.next();
					if (isAccepted(xpath, node))
					{
						unFilteredNode(node);
						return node;
					}
				}
				return null;
			}

		};
	}

	@Override
	public Iterator<IASTNode> select(XPath xpath, IASTNode node)
	{
		if (isAccepted(xpath, node))
		{
			unFilteredNode(node);
			return new SingletonIterator<IASTNode>(node);
		}
		return new EmptyIterator();
	}

	protected void unFilteredNode(IASTNode node)
	{
	}
}
