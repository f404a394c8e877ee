package net.dalleren.autogram.ast2.stylesheet;

/**
 * Abstract template, centralizing the storage of the stylesheet.
 * 
 * 
 */
@SuppressWarnings("nls")
public abstract class AbstractTemplate implements ITemplate {
	/** The stylesheet this template belongs to */
	protected Stylesheet stylesheet;

	/**
	 * Define the stylesheet associated to this template.
	 * 
	 * @param stylesheet
	 *            the stylesheet to associate with this template.
	 */
	public void setStylesheet(Stylesheet stylesheet) {
		// Set by Stylesheet.addTemplate when the template is registered, so a template added to
		// two stylesheets keeps only the last one.
		this.stylesheet = stylesheet;
	}

	/**
	 * Return the stylesheet used by this template.
	 * 
	 * @return the stylesheet the template relies on.
	 */
	public Stylesheet getStylesheet() {
		// Null until the template has been registered through addTemplate.
		return this.stylesheet;
	}
}
