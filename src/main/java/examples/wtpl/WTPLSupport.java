package examples.wtpl;

import net.dalleren.autogram.ast2.parsing.ParserFactory;
import net.dalleren.autogram.ast2.xpath.XPathNodes;
import net.dalleren.autogram.ast2.xpath.internal.XPathParser;

/**
 * Static-only holder, so the constructor is private.
 */
public class WTPLSupport {
    private WTPLSupport() {
    }
    /**
     * Registers XPathParser for XPATH_UNIT and WTPLParser for the wtpl types on the shared
     * ParserFactory.
     */
    public static void install() {
        ParserFactory.instance().addRatsParser(XPathNodes.XPATH_UNIT, XPathParser.class);
        ParserFactory.instance().addPEGParser(WTPLNodes.UNIT, WTPLParser.class);
    }
}
