/*
 * Recipient whose four methods have empty bodies, so a check run through it still executes but
 * every result is discarded and nothing is printed.
 */
package net.dalleren.autogram.ast2.check;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.ILocation;

/**
 * Recipient that does nothing instead of fulfilling its purpose.
 */
public class TrashRecipient implements ICheckRecipient {

	public void initialize(IAST ast) {}
	public void addCheckingResult(IASTNode node, Severity severity, String message) {}
	public void addCheckingResult(IASTNode node, ILocation location, Severity severity, String message) {}
	public void terminate(IAST ast) {}
}
