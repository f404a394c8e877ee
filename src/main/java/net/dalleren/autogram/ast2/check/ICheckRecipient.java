package net.dalleren.autogram.ast2.check;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.ILocation;

/**
 * Allows to use any kind of recipient for errors, warnings, or even informations.<br>
 * A column and a line will always be send, although giving by the reported node.
 */
public interface ICheckRecipient {
	/**
	 * Invoked to initialize the check.
	 */
	void initialize(IAST ast);

	/**
	 * Add a checking result with location computed on the node.
	 * @param node with error
	 * @param severity for checking errors (error, warning, info, fatal).
	 * @param errorMessage for the anomaly.
	 */
	void addCheckingResult(IASTNode node, Severity severity, String errorMessage);
	
	/**
	 * Simply add the error into the list of error for this check process.
	 * errors are therefore situated since used location.
	 * @param node to be attached to the error recipient (the node that lack something)
	 * @param location to select to report : could be children 
	 * @param severity to indicate the impact of the notification. 
	 * @param errorMessage verbosity, informations about the fault.
	 */
	void addCheckingResult(IASTNode node, ILocation location, Severity severity, String errorMessage);

	/**
	 * Invoked at terminate.
	 */
	void terminate(IAST ast);
}
