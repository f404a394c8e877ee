package net.dalleren.autogram.ast2.check;

/**
 * Level of severity of a checking result.
 */
public enum Severity {
	/** informative result */
	INFO,
	/** warning result */
	WARNING,
	/** error result */
	ERROR,
	/** irrecoverable error result */
	FATAL;	
}
