package net.dalleren.autogram.ast2.xpath.axes;

import java.util.Iterator;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IFilter;
import net.dalleren.autogram.ast2.xpath.IOp;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.filters.AndFilter;
import net.dalleren.autogram.ast2.xpath.filters.KeyIs;
import net.dalleren.autogram.ast2.xpath.filters.TypeIs;
import net.dalleren.javautils.collections.iterable.EmptyIterator;
import net.dalleren.javautils.collections.iterable.FindNextIterator;
import net.dalleren.javautils.collections.singleton.SingletonIterator;

public abstract class AbstractOp implements IOp {
	/** The XPath filter to apply on this axes. */
	protected IFilter filter;

	/** The qualified name of the selected nodes. */
	protected String qName;

	public AbstractOp(IFilter filter, String qName) {
		super();
		// A null name is stored as "*" so toXPathString always prints a node test, but only a
		// non-wildcard name adds a TypeIs filter.
		this.qName = qName == null ? "*" : qName;

		IFilter qNameFilter = null;
		// perform all verifications
		if (qName != null && !"*".equals(qName.trim())) {
			qNameFilter = new TypeIs(qName);
		}

		// The combined filter is null when neither a filter nor a specific name is given;
		// isAccepted then accepts every node.
		if (filter == null) {
			this.filter = qNameFilter;
		} else if (qNameFilter != null) {
			// The name test runs first, so the user filter only sees nodes of the right type.
			this.filter = new AndFilter(qNameFilter, filter);
		} else {
			this.filter = filter;
		}
	}

	public AbstractOp(IFilter filter) {
		this(filter, null);
	}

	public AbstractOp() {
		this(null, null);
	}

	public AbstractOp(String qName) {
		this(null, qName);
	}

	@Override
	public void clean() {
		if (filter != null) {
			filter.clean();
		}
	}

	public void setFilter(IFilter filter) {
		this.filter = filter;
	}

	/**
	 * Applies this axis to every node of the input and concatenates the results lazily, in input
	 * order.
	 */
	@Override
	public Iterator<IASTNode> select(final XPath xpath, final Iterator<IASTNode> it) {

		// An empty input is returned as is, so no iterator is built.
		if (!it.hasNext()) {
			return it;
		}

		Iterator<IASTNode> r = new FindNextIterator<IASTNode>() {
			private Iterator<IASTNode> cur;

			private Iterator<IASTNode> nextIterator() {
				Iterator<IASTNode> selected;

				// Skips input nodes whose own selection is empty, so findNext never treats an
				// empty sub-iterator as the end.
				do {
					if (!it.hasNext()) {
						return null;
					}
					IASTNode n = it.next();
					selected = select(xpath, n);
					if (selected.hasNext()) {
						break;
					}
				} while (true);

				return selected;
			}

			@Override
			protected IASTNode findNext() {
				do {
					if (cur != null && cur.hasNext()) {
						return cur.next();
					} else {
						cur = nextIterator();
					}
				} while (cur != null);
				return null;
			}
		};

		return r;
	}

	/**
	 * Return whether the given node is filtered by the current operator.
	 * 
	 * @param xpath
	 *            the xpath.
	 * @param node
	 *            the node to check.
	 * @return true if the node is filtered out, false otherwise.
	 */
	public boolean isFiltered(XPath xpath, IASTNode node) {
		return !isAccepted(xpath, node);
	}

	/**
	 * Return whether the given node is accepted by the current operator.
	 * 
	 * @param xpath
	 *            the xpath.
	 * @param node
	 *            the node to check.
	 * @return true if the node is accepted, false otherwise.
	 */
	public boolean isAccepted(XPath xpath, IASTNode node) {
		if (filter != null) {
			return filter.accept(xpath, node);
		}
		return true;
	}

	public Iterator<IASTNode> filter(XPath xpath, IASTNode node) {
		// A null node is not filtered and yields a singleton holding null.
		if (node != null && !isAccepted(xpath, node)) {
			return EmptyIterator.instance();
		}
		return new SingletonIterator<IASTNode>(node);
	}

	public Iterator<IASTNode> filter(final XPath xpath, final Iterator<IASTNode> nodes) {
		return new FindNextIterator<IASTNode>() {
			@Override
			protected IASTNode findNext() {
				// simply filter the nodes
				while (nodes.hasNext()) {
					IASTNode node = nodes.next();
					if (isAccepted(xpath, node)) {
						return node;
					}
				}
				return null;
			}
		};
	}

	/**
	 * Returns the nodes this axis reaches from one context node, already filtered.
	 */
	public abstract Iterator<IASTNode> select(XPath xpath, IASTNode node);

	@Override
	public String toXPathString() {
		String s = getAxeString() + "::" + qName;
		// Plain name filters are already expressed by qName, so only other filters are printed as
		// a predicate.
		if (filter != null && !(filter instanceof TypeIs) && !(filter instanceof KeyIs)) {
			s += "[" + filter.toXPathString() + "]";
		}
		return s;
	}

	/**
	 * Determines the axe name for this operator. This name is returned in the XPath string.
	 * 
	 * @return the name of this axe.
	 */
	protected abstract String getAxeString();
}
