/*
 * Registers parsers with the shared ParserFactory: a Rats parser for XPath units and TPLParser for
 * both tpl root node types. It must run before tpl sources are parsed.
 */
package examples.tpl;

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
