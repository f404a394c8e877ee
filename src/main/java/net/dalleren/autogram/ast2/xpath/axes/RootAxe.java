package net.dalleren.autogram.ast2.xpath.axes;

import java.util.Iterator;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.utils.ASTVisiting;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;

/**
 * Selects the AST holding the context node, whatever the node is.
 */
public class RootAxe extends AbstractOp
{
	public RootAxe()
	{
		super();
	}

	public RootAxe(IFilter filter, String qName)
	{
		super(filter, qName);
	}

	@Override
	public Iterator<IASTNode> select(XPath xpath, IASTNode node)
	{
		// For a node outside any AST, getAST gives null, and that null is what gets filtered.
		return filter(xpath, ASTVisiting.getAST(node));
	}

	/**
	 * The root step prints as the leading separator; ChainOp adds no slash after it.
	 */
	@Override
	public String toXPathString()
	{
		return "/";
	}

	@Override
	protected String getAxeString()
	{
		return "root";
	}
}
