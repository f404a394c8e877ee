package examples.asyntax.core;

import net.dalleren.autogram.ast2.parsing.ParserFactory;
import net.dalleren.autogram.ast2.xpath.XPathNodes;
import net.dalleren.autogram.ast2.xpath.internal.XPathParser;

/**
 * Toplevel support class for core feature.
 */
public class CoreSupport {

    /**
     * Forbid instantiation.
     */
    private CoreSupport() { }
    
    /**
     * Registers the XPath parser with the parser factory.
     */
    public static void install() {
        // Registers the XPathParser class, not an instance, for XPATH_UNIT.
        ParserFactory.instance().addRatsParser( XPathNodes.XPATH_UNIT, XPathParser.class);
    }

}
