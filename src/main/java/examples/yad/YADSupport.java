/*
 * Holds one static entry point that registers the XPath parser class with the shared ParserFactory
 * under the XPATH_UNIT type; the private constructor keeps the class from being instanced.
 */
package examples.yad;

import net.dalleren.autogram.ast2.parsing.ParserFactory;
import net.dalleren.autogram.ast2.xpath.XPathNodes;
import net.dalleren.autogram.ast2.xpath.internal.XPathParser;

public class YADSupport {

    private YADSupport() {
        // Nothing to do
    }
    
    public static void install() {
        ParserFactory.instance().addRatsParser(XPathNodes.XPATH_UNIT, XPathParser.class);
    }
}
