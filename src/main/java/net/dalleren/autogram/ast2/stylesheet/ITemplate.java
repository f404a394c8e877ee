package net.dalleren.autogram.ast2.stylesheet;

import net.dalleren.autogram.ast2.IASTNode;

/**
 * Interface for a template
 * 
 */
public interface ITemplate {
	/**
	 * Define the stylesheet associated to this template.
	 * 
	 * @param stylesheet
	 *            the stylesheet to associate with this template.
	 */
	public void setStylesheet(Stylesheet stylesheet);

	/**
	 * Process the node passed as parameter.
	 * 
	 * @param node
	 *            the node to be processed by the template
	 * @param params
	 *            the parameters to be used by the template.
	 */
	public void execute(IASTNode node, Object... params);
}
