package net.dalleren.autogram.ast2.stylesheet;

import net.dalleren.autogram.ast2.IASTNode;

/**
 * Empty template, useful to handle some kind of nodes to be ignored.
 * 
 * 
 */
public class EmptyTemplate extends AbstractTemplate {
	/** Singleton instance for this class */
	private static EmptyTemplate instance;

	/**
	 * Constructor, called by singleton instance() method.
	 */
	private EmptyTemplate() {
		// nothing to do
	}

	/**
	 * Retrieves the instance of the template.
	 * 
	 * @return the single instance of the empty template.
	 */
	public static synchronized EmptyTemplate instance() {
		// Lazy creation guarded by the synchronized method, so only one instance is ever made.
		if (instance == null) {
			instance = new EmptyTemplate();
		}
		// The same instance can be registered in many stylesheets; setStylesheet then keeps only
		// the last one, which this template never reads.
		return instance;
	}

	/**
	 * {@inheritDoc}
	 */
	public void execute(IASTNode node, Object... params) {
		// do nothing.
	}
}
