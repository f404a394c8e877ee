package net.dalleren.autogram.ast2.stylesheet;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.javautils.robust.exceptions.IllegalUsageException;

/**
 * Pipeline of stylesheets
 * 
 * 
 */
public class Pipeline {
	/** Table of stylesheets, executed in order */
	private Stylesheet stylesheets[];

	/**
	 * Constructor defining the pipeline of stylesheets.
	 * 
	 * @param stylesheets
	 *            the list of stylesheets processing the AST
	 */
	public Pipeline(Stylesheet... stylesheets) {
		// The varargs array is kept as passed; an empty list makes execute return its input
		// unchanged.
		this.stylesheets = stylesheets;
	}

	/**
	 * Execute stylesheets in order, failing if a stylesheet returns something
	 * else than a node.
	 * 
	 * @param node
	 *            the node to be processed by the pipeline
	 * @return the result of the stylesheets applied on the node
	 */
	public Object execute(IASTNode node) {
		Object current = node;

		// Each stylesheet receives the previous one's result, so order matters.
		for (Stylesheet s : stylesheets) {
			if (current instanceof IASTNode) {
				// execute the stylesheet using the current node
				current = s.execute((IASTNode) current);
			} else {
				// Checked before running the next stylesheet, so a non-node result is only
				// rejected if another stylesheet follows; the last result is returned whatever its
				// type.
				throw new IllegalUsageException("Stylesheets must return nodes.");
			}
		}
		return current;
	}
}
