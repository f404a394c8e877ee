package net.dalleren.autogram.ast2.xpath.filters;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.XPath;

/**
 * Accepts the attributes of the given name: the nodes whose key equals it.
 */
public class KeyIs extends AbstractFilter
{
	private String key;

	public KeyIs(String key)
	{
		this.key = key;
	}

	@Override
	public boolean accept(XPath xpath, IASTNode node)
	{
		return key.equals(node.key());
	}

	@Override
	public String toXPathString()
	{
		return "attribute::" + key;
	}
}
