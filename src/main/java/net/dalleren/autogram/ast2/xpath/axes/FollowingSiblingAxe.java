/*
 * Selects the siblings after a node, in child order, keeping those the filter accepts. Children
 * are read from the parent lazily as the iterator advances.
 */
package net.dalleren.autogram.ast2.xpath.axes;

import java.util.Iterator;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.javautils.collections.iterable.EmptyIterator;
import net.dalleren.javautils.collections.iterable.FindNextIterator;

public class FollowingSiblingAxe extends AbstractOp
{
	public FollowingSiblingAxe()
	{
		super();
	}

	public FollowingSiblingAxe(IFilter filter)
	{
		super(filter);
	}

	public FollowingSiblingAxe(String qName)
	{
		super(qName);
	}

	public FollowingSiblingAxe(IFilter filter, String qName)
	{
		super(filter, qName);
	}

	@Override
	public Iterator<IASTNode> select(XPath xpath, IASTNode node)
	{
		int position = node.position();
		IASTNode parent = node.getParent();

		// A negative position or a missing parent means there are no siblings to scan.
		if (position < 0 || parent == null)
		{
			return EmptyIterator.instance();
		}

		final IASTNode parent_final = parent;
		final int position_final = position;
		// The child count is read once, when select runs, and bounds the scan.
		final int count = parent.childCount();

		return new FindNextIterator<IASTNode>()
		{
			private int current;

			@Override
			protected void initialize()
			{
				// Scanning starts just after node; for example, position 2 with a count of 5
				// checks children 3 and 4.
				this.current = position_final + 1;
			}

			@Override
			protected IASTNode findNext()
			{
				IASTNode n = null;
				while (this.current < count)
				{
					n = parent_final.childAt(this.current);
					if (isAccepted(xpath, n))
					{
						// current is advanced before returning, so the next call resumes at the
						// following child.
						this.current++;
						return n;
					}
					this.current++;
				}
				return null;
			}

		};
	}

	@Override
	protected String getAxeString()
	{
		return "following-sibling";
	}
}
