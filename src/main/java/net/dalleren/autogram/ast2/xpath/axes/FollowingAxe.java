/*
 * Selects the nodes that come after a given node in an in-order visit of its whole AST, keeping
 * those the filter accepts, in visit order. The full tree is walked on every call, and the result
 * is collected eagerly into a list.
 */
package net.dalleren.autogram.ast2.xpath.axes;

import java.util.Iterator;
import java.util.LinkedList;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTVisitor;
import net.dalleren.autogram.ast2.utils.ASTVisiting;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;

public class FollowingAxe extends AbstractOp
{
	public FollowingAxe()
	{
		super();
	}

	public FollowingAxe(IFilter filter)
	{
		super(filter);
	}

	public FollowingAxe(String qName)
	{
		super(qName);
	}

	public FollowingAxe(IFilter filter, String qName)
	{
		super(filter, qName);
	}

	@Override
	public Iterator<IASTNode> select(final XPath xpath, final IASTNode node)
	{
		IAST ast = ASTVisiting.getAST(node);

		final LinkedList<IASTNode> nodes = new LinkedList<IASTNode>();
		ASTVisiting.inOrderVisit(ast, new IASTVisitor()
		{
			boolean add = false;

			@Override
			public boolean leftOf(IASTNode n)
			{
				// Nodes are compared by identity. The add flag turns on at node itself, so node is
				// not included, but every accepted node whose leftOf call comes later is.
				if (n == node)
				{
					add = true;
				}
				else if (add)
				{
					if (isAccepted(xpath, n))
					{
						nodes.add(n);
					}
				}
				return true;
			}

			@Override
			public boolean rightOf(IASTNode n, boolean childrenVisited)
			{
				return false;
			}
		});

		return nodes.iterator();
	}

	@Override
	protected String getAxeString()
	{
		return "following";
	}
}
