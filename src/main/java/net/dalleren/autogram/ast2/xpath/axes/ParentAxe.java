/*
 * Selects the parent of a node if it exists and the filter accepts it, giving an iterator of at
 * most one node.
 */
package net.dalleren.autogram.ast2.xpath.axes;

import java.util.Iterator;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.javautils.collections.iterable.EmptyIterator;

public class ParentAxe extends AbstractOp
{
	public ParentAxe()
	{
		super();
	}

	public ParentAxe(IFilter filter)
	{
		super(filter);
	}

	public ParentAxe(String qName)
	{
		super(qName);
	}

	public ParentAxe(IFilter filter, String qName)
	{
		super(filter, qName);
	}

	@Override
	public Iterator<IASTNode> select(XPath xpath, IASTNode node)
	{
		IASTNode parent = node.getParent();
		// A root has no parent, so this returns the empty iterator before filter could wrap null
		// in a singleton.
		if (parent == null)
		{
			return EmptyIterator.instance();
		}
		else
		{
			return filter(xpath, parent);
		}
	}

	@Override
	protected String getAxeString()
	{
		return "parent";
	}
}
