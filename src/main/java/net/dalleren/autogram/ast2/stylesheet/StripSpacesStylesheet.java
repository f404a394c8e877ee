package net.dalleren.autogram.ast2.stylesheet;

/**
 * Stylesheet used for stripping spaces in a not loaded AST.
 * 
 * 
 */
public class StripSpacesStylesheet extends CopyBasedStylesheet {
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void defaultTemplates() {
		// The copy templates must be present first; the bypass below at priority 1.0 then outranks
		// them for spacing nodes.
		super.defaultTemplates();

		// bypass (and strip) all spaces nodes
		super.addTemplate("spacing:*", new BypassTemplate());
	}
}
