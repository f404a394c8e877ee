package net.dalleren.autogram.ast2;

/**
 * AST Visitor specification.<br>
 * 
 * Each time a call to {@link IASTNode#accept(IASTVisitor)} on a node occurs,
 * visit process starts calling visitor and take its result as impact to visit process.
 * <ul> 
 * <li>{@link #leftOf} is called when entering a node; when it returns true, the node's children are visited.</li> 
 * <li>When a child visit returns true, the visit of the remaining children stops and true is returned.</li> 
 * <li>{@link #rightOf} is called when leaving the node, with the result of {@link #leftOf}.</li>
 * </ul>
 *  
 */

public interface IASTVisitor {
	/**
	 * Returning true lets the visit go down into this node's children.
	 */
	boolean leftOf(IASTNode node);
	/**
	 * sub holds the result of leftOf for the same node, and the value returned here is the result
	 * of the node's visit.
	 */
	boolean rightOf(IASTNode node, boolean sub);
}
