/*
 * Writes check results to standard output. initialize prints a header naming the AST's source,
 * each result becomes one aligned line, and terminate prints an empty line.
 */
package net.dalleren.autogram.ast2.check;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.ILocation;

/**
 * Basic recipient implementation printing to the standard output.
 *
 */
public class ConsoleCheckRecipient implements ICheckRecipient {

	/** 
	 * Simple align function to apply, could come from utils 
	 */
	private String align(Object what, int where) {
		// Pads on the right with spaces up to the given width and never truncates. For example,
		// "ERROR" at width 12 gets seven spaces, and text longer than the width is kept whole.
		String aligned = (what == null) ? "" : what.toString();		
		int len = aligned.length();
		for(int i=0, n = where - len; i<n; i++) {
			aligned += " ";
		}
		return aligned;
	}
	
	public void initialize(IAST ast) {
		System.out.println("Checking " + ast.location().getSource());
	}

	public void terminate(IAST ast) {
		System.out.println();
	}

	public void addCheckingResult(IASTNode node, Severity severity, String errorMessage) {
		// Uses the node's own location as the reported position.
		addCheckingResult(node, node.location(), severity, errorMessage);
	}

	public void addCheckingResult(IASTNode node, ILocation location, Severity severity, String errorMessage) {
		// align for pretty print
		String message = align(severity, 12);
		// The column shows line:column padded to 15, or is left blank when the location is null.
		message += align((location == null) ? "" : "" + location.line() + ":" + location.column(), 15);
		message += errorMessage;

		System.out.println(message);
	}
}
