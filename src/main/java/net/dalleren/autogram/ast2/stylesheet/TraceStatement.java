package net.dalleren.autogram.ast2.stylesheet;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.stmt.AbstractStatement;

/**
 * Trace statement
 * 
 * 
 */
public class TraceStatement extends AbstractStatement {
	/** The message to display */
	private String msg;

	/**
	 * Constructor
	 * 
	 * @param msg
	 *            the message to display
	 */
	public TraceStatement(String msg) {
		this.msg = msg;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object execute(IASTNode node, Object... params) {
		// Always returns null, so the trace has no value of its own.
		System.out.println("TRACE: " + this.msg);

		return null;
	}
}
