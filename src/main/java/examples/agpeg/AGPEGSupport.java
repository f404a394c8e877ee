/*
 * Registers two parsers with the shared ParserFactory: a Rats parser for XPath units and a PEG
 * parser for grammar ASTs. The tests call install before any reparse.
 */
package examples.agpeg;

import net.dalleren.autogram.ast2.parsing.ParserFactory;
import net.dalleren.autogram.ast2.xpath.XPathNodes;
import net.dalleren.autogram.ast2.xpath.internal.XPathParser;

/**
 * Installs all handlers for auto-gram itself, and XPath language
 * 
 */
public class AGPEGSupport {

    private AGPEGSupport() {

    }

    public static void install() {
	ParserFactory.instance().addRatsParser(XPathNodes.XPATH_UNIT, XPathParser.class);
	ParserFactory.instance().addPEGParser(AGPEGNodes.GRAMMAR_AST, AGPEGParser.class);
    }

}
