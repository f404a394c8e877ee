package net.dalleren.autogram.ast2.xpath;

import java.util.Iterator;

import net.dalleren.autogram.ast2.IASTNode;

/**
 * A basic interface for an operator evaluating on XPath.
 */
public interface IOp {
	/**
	 * An optional method to clean the state of the operator if there is.
	 */
	public void clean();
	/**
	 * Select all the matching nodes and returns them with an Iterator.
	 * @param Path
	 * @param node
	 * @return An Iterator on the matching nodes.
	 */
	public Iterator<IASTNode> select(XPath Path, IASTNode node);
	/**
	 * Select from the iterator all the matching nodes and returns them with an Iterator.
	 * @param Path
	 * @param it
	 * @return An Iterator on the matching nodes.
	 */
	public Iterator<IASTNode> select(XPath Path, Iterator<IASTNode> it);
	/**
	 * Returns a logical sub-expression which reflects this expression.
	 * @return A sub logical expression reflecting this expression.
	 */
	public String toXPathString();
}
