/*
 * Selects the nodes whose leftOf call comes before a given node's in an in-order visit of its
 * whole AST, keeping those the filter accepts, in visit order. The list is built eagerly on each
 * call.
 */
package net.dalleren.autogram.ast2.xpath.axes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTVisitor;
import net.dalleren.autogram.ast2.utils.ASTVisiting;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;

public class PrecedingAxe extends AbstractOp
{
	public PrecedingAxe()
	{
		super();
	}

	public PrecedingAxe(IFilter filter)
	{
		super(filter);
	}

	public PrecedingAxe(String qName)
	{
		super(qName);
	}

	public PrecedingAxe(IFilter filter, String qName)
	{
		super(filter, qName);
	}
	
	@Override
	public Iterator<IASTNode> select(XPath xpath, final IASTNode node)
	{
		IAST ast = ASTVisiting.getAST(node);
		final List<IASTNode> nodes = new ArrayList<IASTNode>();
		
		ASTVisiting.inOrderVisit(ast, new IASTVisitor()
		{
			@Override
			public boolean leftOf(IASTNode n)
			{
				// Nodes are compared by identity. At node itself, leftOf returns false and adds
				// nothing, so node is never part of the result.
				if (n == node) return false;
				
				if (isAccepted(xpath, n))
				{
					nodes.add(n);
				}
				return true;
			}

			@Override
			public boolean rightOf(IASTNode n, boolean childrenVisited)
			{
				// rightOf returns true only for node itself and false for every other node.
				if (n == node) return true;
				return false;
			}
		});

		return nodes.iterator();
	}

	@Override
	protected String getAxeString()
	{
		return "preceding";
	}
}
