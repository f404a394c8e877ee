/*
 * Base for printing statements: adapts the generic execute call, whose single parameter must be
 * the SpaceAwareWriter, to a typed execute that may throw IOException, and wraps that exception in
 * PrinterException.
 */
package net.dalleren.autogram.ast2.print;

import java.io.IOException;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.stmt.AbstractStatement;

public abstract class PrinterStmt extends AbstractStatement {

	protected SpaceAwareWriter extractWriter(Object... params) {
		// Checked only with assertions enabled.
		assert (params!=null && params.length==1) : "Expected writer as single parameter";
		return (SpaceAwareWriter) params[0];
	}
	
	public Object execute(IASTNode node, Object... params) {
		SpaceAwareWriter writer = extractWriter(params);
		try {
			return execute(node, writer);
		} catch (IOException e) {
			throw new PrinterException(e);
		}
	}
	
	public abstract Object execute(IASTNode node, SpaceAwareWriter writer) throws IOException;
		
}
