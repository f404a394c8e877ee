package net.dalleren.autogram.ast2.xpath;

/**
 * An interface for compiling expressions.
 */
public interface IXPathCompiler {
	
	/**
	 * Set the manager of the XPath
	 * @param manager the manager of the XPath
	 */
	public void setManager(XPathManager manager);

	/**
	 * Creates and returns an XPath from the given expression.
	 * @param expr The XPath expression.
	 * @return An XPath created from the given expression.
	 */
	public XPath selector(String expr);
	
	/**
	 * Creates and returns a Matcher from the given expression.
	 * @param expr The Matcher expression.
	 * @return A Matcher created from the given expression.
	 */
	public XPath matcher(String expr);

}
