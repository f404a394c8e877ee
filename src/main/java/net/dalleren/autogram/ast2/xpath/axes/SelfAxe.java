/*
 * Axis step whose only candidate is the context node: select hands that one node to the inherited
 * filter, and the axis prints under the name "self".
 */
package net.dalleren.autogram.ast2.xpath.axes;

import java.util.Iterator;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;

public class SelfAxe extends AbstractOp
{
	public SelfAxe()
	{
		super();
	}

	public SelfAxe(IFilter filter, String qName)
	{
		super(filter, qName);
	}

	@Override
	public Iterator<IASTNode> select(XPath xpath, IASTNode node)
	{
		return filter(xpath, node);
	}

	@Override
	protected String getAxeString()
	{
		return "self";
	}
}
