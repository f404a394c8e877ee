package net.dalleren.autogram.ast2.xpath.filters;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.XPath;

/**
 * Accepts the top node of a tree, the one without a parent (the AST itself once attached), i.e.
 * the node RootAxe selects.
 */
public class IsRootFilter extends AbstractFilter
{
	public IsRootFilter()
	{
	}

	@Override
	public boolean accept(XPath xpath, IASTNode node)
	{
		// The top node of a detached subtree is also accepted, even though it is not an AST.
		return node.getParent() == null;
	}

	@Override
	public String toXPathString()
	{
		// Prints as a predicate that is true for nodes with no parent.
		return "not(parent::*)";
	}
}
