/*
 * Non-instantiable holder whose install method registers three things under the grammar AST type
 * (its XPath package, its checker class and its PEG parser class) and registers the XPath parser
 * for XPath units.
 */
package net.dalleren.autogram.commons.agpeg;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.check.ASTCheckerFactory;
import net.dalleren.autogram.ast2.parsing.ParserFactory;
import net.dalleren.autogram.ast2.xpath.XPathNodes;
import net.dalleren.autogram.ast2.xpath.internal.XPathParser;
import net.dalleren.autogram.commons.agpeg.xpath.AGPEGPackage;

/**
 * Utility class to activate agpeg support on the given JVM through the {@link #install()} method.
 */
public class AGPEGSupport
{
    private AGPEGSupport()
    {
    }

    public static void install()
    {
        ASTFactory.addPackageSupport(AGPEGNodes.GRAMMAR_AST, AGPEGPackage.instance());
        ASTCheckerFactory.instance().addChecker(AGPEGNodes.GRAMMAR_AST, AGPEGChecker.class);
        ParserFactory.instance().addPEGParser(AGPEGNodes.GRAMMAR_AST, AGPEGParser.class);
        // Keyed by XPATH_UNIT rather than GRAMMAR_AST, so it is registered separately from the
        // grammar's own parser.
        ParserFactory.instance().addRatsParser(XPathNodes.XPATH_UNIT, XPathParser.class);
    }
}
