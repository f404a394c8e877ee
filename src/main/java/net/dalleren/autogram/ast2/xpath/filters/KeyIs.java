package net.dalleren.autogram.ast2.xpath.filters;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.XPathUtils;

/**
 * Accepts the attributes of the given name: the nodes whose key matches it, "*" and "ns:*" included.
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
		// Wildcard matching is left to XPathUtils.keyMatches.
		return XPathUtils.keyMatches(node, key);
	}

	@Override
	public String toXPathString()
	{
		// Prints in the unabbreviated axis form.
		return "attribute::" + key;
	}
}
