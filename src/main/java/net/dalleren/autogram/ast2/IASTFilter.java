package net.dalleren.autogram.ast2;

/**
 * Defines a filter to apply above AST node being iterated.
 */
public interface IASTFilter {

	/**
	 * Apply the filter, return true if the node verifies the predicates, false else.
	 * @param node att apply predicate to. 
	 */
	boolean accept(IASTNode node);

}
