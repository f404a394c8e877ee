/*
 * Selects the direct children of a node that the filter accepts, in child order, filtering lazily
 * as the iterator advances.
 */
package net.dalleren.autogram.ast2.xpath.axes;

import java.util.Iterator;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.javautils.collections.iterable.EmptyIterator;

public class ChildAxe extends AbstractOp
{
	public ChildAxe()
	{
		super();
	}

	public ChildAxe(IFilter filter)
	{
		super(filter);
	}

	public ChildAxe(String qName)
	{
		super(qName);
	}

	public ChildAxe(IFilter filter, String qName)
	{
		super(filter, qName);
	}

	@Override
	public Iterator<IASTNode> select(XPath xpath, IASTNode node)
	{
		// A leaf returns the shared empty iterator without building an iterator over its children.
		if (!node.hasChildren())
		{
			return EmptyIterator.instance();
		}

		return filter(xpath, node.children().iterator());
	}

	@Override
	protected String getAxeString()
	{
		return "child";
	}
}
