package net.dalleren.autogram.ast2.check;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.stmt.AbstractStatement;

/**
 * Abstract supertype of check statement. Checker statements always have as parameter the recipient of checks which is given by the checker it belongs to.
 */
public abstract class CheckStatement extends AbstractStatement {
	
	private ICheckRecipient getRecipient(Object[] params) {
		// Exactly one parameter is accepted; null, empty or longer arrays are rejected.
		if(params == null || params.length != 1) {
			throw new IllegalArgumentException("Recipient expected as param.");
		} else {
			Object p = params[0];
			if(!(p instanceof ICheckRecipient)) {
				throw new IllegalArgumentException("Recipient expected as param.");				
			} else {
				return (ICheckRecipient)p;
			}
		}		
	}
	
	/**
	 * Statement version of a template needs only the processed node, and the recipient in parameter.
	 */
	public Object execute(IASTNode node, Object ... params) {
		// Any subclass check runs only after the recipient has been validated.
		ICheckRecipient recipient = getRecipient(params);
		return check(node, recipient);
	}
	
	/**
	 * Method for subclasses that simply performs the check
	 * @param node : node to check
	 * @param recipient : recipient for errors
	 * @return : the check result.
	 */
	protected abstract Object check(IASTNode node, ICheckRecipient recipient);

}
