/*
 * Registers the parsers templates need with the shared parser factory: a Rats parser for XPath
 * units, and the PEG TPLParser for both whole stylesheets and standalone templates. The test calls
 * it before parsing any stylesheet.
 */
package net.dalleren.autogram.commons.tpl;

import net.dalleren.autogram.ast2.parsing.ParserFactory;
import net.dalleren.autogram.ast2.xpath.XPathNodes;
import net.dalleren.autogram.ast2.xpath.internal.XPathParser;

public class TPLSupport {
	
	private TPLSupport() {
		super();
	}
	
	public static void install() {
		ParserFactory.instance().addRatsParser(XPathNodes.XPATH_UNIT, XPathParser.class);
		ParserFactory.instance().addPEGParser(TPLNodes.STYLESHEET_AST, TPLParser.class);
		ParserFactory.instance().addPEGParser(TPLNodes.TEMPLATE_AST, TPLParser.class);
	}
}
