package net.dalleren.autogram.ast2;

import net.dalleren.autogram.ast2.check.ICheckRecipient;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.xpath.XPath;

/**
 * Represent an abstract syntax tree
 * node should be able to load this simple informations :
 * --> containing document
 * --> source positions
 * --> state (linked structure to the root)
 */
public interface IAST extends IASTNode {
	/**
	 * Returns the AST root node allowing to navigate inside it.
	 * @return the root node.
	 * @throws ParseException in case of problem during parsing
	 */
	IASTNode root() throws ParseException;
	
	/**
	 * parse the source to build the AST.
	 * 
	 * @throws ParseException
	 */
	void reparse() throws ParseException;
	
	/**
	 * enter the AST and visit it on a depth first search algorithm.
	 * Visitor then indicates if we go closer or not during the traverse of the tree. 
	 * @param visitor while visiting, receives node for potential use.
	 * @return the result of the visit.
	 */
	boolean visit(IASTVisitor visitor) throws ParseException;
	
	
	
	/**
	 * Query the AST with an XPath expression to extract a node list.
	 * @param xPath expression in XPath form
	 * @return link to the underlying XPath expression.
	 */
	XPath query(String xPath) throws ParseException;

	/**
	 * Evaluates if the specified pattern match the subnode passed as parameter
	 * @param xPathMotif : XPath motif to evaluate
	 * @param documentNode : the node to test
	 * @return : true if node matches the motif, false otherwise
	 * @throws ParseException
	 */
	boolean matches(IASTNode documentNode, String xPathMotif) throws ParseException;
	
	/**
	 * Returns a simple XPath motif evaluator to perform the matching
	 * @param xPathMotif
	 * @return the compiled XPath expression 
	 * @throws ParseException
	 */
	XPath matcher(String xPathMotif) throws ParseException;
	

	/** 
	 * Fire a checking mechanism.<p>
	 * The checker is a stylesheet attached to the AST, whose goal is to detect errors.<p>
	 * The passed recipient will customize messages transmitted.
	 * @param recipient of potential errors found.
	 * @throws ParseException if the parsing is failing 
	 */
	void check(ICheckRecipient recipient) throws ParseException;
}
