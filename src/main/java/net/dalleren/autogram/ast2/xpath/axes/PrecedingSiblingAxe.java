/*
 * Selects the siblings before a node, nearest first, keeping those the filter accepts. Children
 * are read from the parent lazily as the iterator advances.
 */
package net.dalleren.autogram.ast2.xpath.axes;

import java.util.Iterator;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.javautils.collections.iterable.EmptyIterator;
import net.dalleren.javautils.collections.iterable.FindNextIterator;

public class PrecedingSiblingAxe extends AbstractOp
{
	public PrecedingSiblingAxe()
	{
		super();
	}

	public PrecedingSiblingAxe(IFilter filter)
	{
		super(filter);
	}

	public PrecedingSiblingAxe(String qName)
	{
		super(qName);
	}

	public PrecedingSiblingAxe(IFilter filter, String qName)
	{
		super(filter, qName);
	}

	@Override
	public Iterator<IASTNode> select(final XPath xpath, final IASTNode node)
	{
		final int position = node.position();
		final IASTNode parent = node.getParent();

		// A first child (position 0), a negative position or a missing parent has no preceding
		// siblings.
		if (position <= 0 || parent == null)
		{
			return EmptyIterator.instance();
		}

		return new FindNextIterator<IASTNode>()
		{
			private int current;

			@Override
			protected void initialize()
			{
				// Scanning starts just before node and counts down to 0; for example, position 3
				// checks children 2, 1 and 0 in that order.
				this.current = position - 1;
			}

			@Override
			protected IASTNode findNext()
			{
				IASTNode n = null;
				while (this.current >= 0)
				{
					n = parent.childAt(this.current);
					if (isAccepted(xpath, n))
					{
						this.current--;
						return n;
					}
					this.current--;
				}
				return null;
			}

		};
	}

	@Override
	protected String getAxeString()
	{
		return "preceding-sibling";
	}
}
