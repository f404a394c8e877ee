package net.dalleren.autogram.ast2.stylesheet;

import net.dalleren.autogram.ast2.IASTNode;

/**
 * Template used to recurse automatically to the children of the node.
 * 
 * 
 */
@SuppressWarnings("nls")
public class RecurseTemplate extends AbstractTemplate {
	/** Path used for recursing */
	private String select;
	/** Mode used in each iteration */
	private String mode;

	/**
	 * Constructor
	 * 
	 * @param select
	 *            the selection to use for recursing
	 * @param mode
	 *            the mode in which to go
	 */
	public RecurseTemplate(String select, String mode) {
		// A null mode makes applyTemplates use the current mode on the stack.
		this.select = select;
		this.mode = mode;
	}

	/**
	 * {@inheritDoc}
	 */
	public void execute(IASTNode node, Object... params) {
		// Applies templates to the nodes selected from this node, in the stored mode rather than
		// the mode that triggered this template.
		stylesheet.applyTemplates(node, this.select, this.mode);
	}
}
