package net.dalleren.autogram.ast2.xpath.axes;

import java.util.Iterator;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;

/**
 * Keeps the context node itself when it is an attribute (a keyed node) with the given key; the
 * matcher's reverse of a final attribute step.
 */
public class SelfAttrAxe extends AttributeAxe
{
	public SelfAttrAxe(IFilter filter, String qName)
	{
		super(filter, qName);
	}

	@Override
	public Iterator<IASTNode> select(XPath xpath, IASTNode node)
	{
		// No navigation: the context node is the only candidate, and the filter decides on its
		// key.
		return filter(xpath, node);
	}

	@Override
	protected String getAxeString()
	{
		return "self-attribute";
	}
}
