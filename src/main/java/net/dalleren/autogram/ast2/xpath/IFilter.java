package net.dalleren.autogram.ast2.xpath;

import net.dalleren.autogram.ast2.IASTNode;

/**
 * A basic interface for filtering an AST Node.
 */
public interface IFilter {
	
	/**
	 * An optional method for cleaning the state of the filter if there is.
	 */
	public void clean();
	
	/**
	 * Returns true if the given node is accepted or false otherwise.
	 * @param path The XPath evaluating this filter.
	 * @param currentNode The node to evaluate the filter on.
	 * @return true if the given node is accepted.
	 */
	public boolean accept(XPath path, IASTNode currentNode);
	
	/**
	 * Returns a logical sub-expression which reflects this expression.
	 * @return A sub logical expression reflecting this expression.
	 */
	public String toXPathString();
}
