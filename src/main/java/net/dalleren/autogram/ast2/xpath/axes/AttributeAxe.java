/*
 * Selects the children of a node that act as attributes. With a name, KeyIs decides which children
 * pass. With no name or "*", any child whose key() is non-null passes. An extra filter, if given,
 * is ANDed with that test.
 */
package net.dalleren.autogram.ast2.xpath.axes;

import java.util.Iterator;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.filters.AbstractFilter;
import net.dalleren.autogram.ast2.xpath.filters.AndFilter;
import net.dalleren.autogram.ast2.xpath.filters.KeyIs;

public class AttributeAxe extends AbstractOp
{
	public AttributeAxe(IFilter filter, String qName)
	{
		// The implicit AbstractOp() call leaves the filter null, so this constructor rebuilds
		// qName and the filter itself, using KeyIs where AbstractOp would use TypeIs.
		this.qName = qName == null ? "*" : qName;

		IFilter qNameFilter = null;
		// perform all verifications
		if (qName != null && !"*".equals(qName.trim()))
		{
			qNameFilter = new KeyIs(qName);
		}
		else
		{
			qNameFilter = new AbstractFilter()
			{
				public boolean accept(XPath xpath, IASTNode node)
				{
					if (node.key() != null)
					{
						return true;
					}
					return false;
				}

				public String toXPathString()
				{
					return "attribute::*";
				}
			};
		}

		IFilter f = null;
		if (filter == null)
		{
			f = qNameFilter;
		}
		else if (qNameFilter != null)
		{
			f = new AndFilter(qNameFilter, filter);
		}
		else
		{
			f = filter;
		}

		super.setFilter(f);
	}

	public AttributeAxe(IFilter filter)
	{
		this(filter, null);
	}

	public AttributeAxe(String qName)
	{
		this(null, qName);
	}

	public AttributeAxe()
	{
		this(null, null);
	}

	@Override
	public Iterator<IASTNode> select(XPath xpath, IASTNode node)
	{
		// Children are filtered lazily as the returned iterator is advanced.
		return filter(xpath, node.children().iterator());
	}

	@Override
	protected String getAxeString()
	{
		return "attribute";
	}
}
