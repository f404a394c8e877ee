package net.dalleren.autogram.ast2.xpath.filters;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.XPath;

/**
 * Accepts the nodes whose type has the given qualified name "prefix:name", compared without case
 * (XPath patterns write "ag:rule" for the type "ag:RULE"). The name may be '*' to accept a whole
 * namespace ("test:*"); a name without prefix accepts that name in any namespace.
 */
public class TypeIs extends AbstractFilter
{
	private String qName;

	/** The prefix, or null when the qName has none. */
	private String namespace;

	private String name;

	public TypeIs(String qName)
	{
		this.qName = qName;
		int colon = qName.indexOf(':');
		// For example, "rule" gives a null namespace and the name "rule"; "ag:*" gives "ag" and
		// "*".
		this.namespace = colon < 0 ? null : qName.substring(0, colon);
		// colon is -1 when there is no prefix, so substring(0) keeps the whole qName.
		this.name = qName.substring(colon + 1);
	}

	@Override
	public boolean accept(XPath xpath, IASTNode node)
	{
		String type = node.type().qName();
		int colon = type.indexOf(':');
		// A type without a namespace never matches a prefixed pattern.
		if (namespace != null && (colon < 0 || !namespace.equalsIgnoreCase(type.substring(0, colon))))
		{
			return false;
		}
		// When the type has no colon, the whole qualified name is compared with the name.
		return "*".equals(name) || name.equalsIgnoreCase(type.substring(colon + 1));
	}

	@Override
	public String toXPathString()
	{
		return "self::" + qName;
	}
}
