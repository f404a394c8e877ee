package net.dalleren.autogram.ast2;

/**
 * Similar to {@link IASTVisitor} except that return type is an object instead of a boolean.<p>
 */
public interface IASTCallback<T> {
	
	/**
	 * Published method, does the work and return result.
	 * @param node : node to manage
	 * @return a result of the callback.
	 * @throws Exception when the process fail.
	 */
	T makeCall(IASTNode node) throws Exception;
	
}
