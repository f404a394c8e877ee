/*
 * Loads the AGPEG grammar file stored beside AGPEGTest into an AST, parses it, and resolves its
 * uses and macros. It then runs the desinliner, cardinality and char-set passes as visitors over
 * that same tree, in that order, and prints the tree with each listed node kind's fCharSet
 * attribute. Nothing is asserted, so the test fails only if a step throws.
 */
package net.dalleren.autogram.tests.commons.agpeg.compile;

import java.net.URL;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.utils.BaseLocation;
import net.dalleren.autogram.ast2.utils.DebugVisitor;
import net.dalleren.autogram.commons.agpeg.AGPEGNodes;
import net.dalleren.autogram.commons.agpeg.AGPEGSupport;
import net.dalleren.autogram.commons.agpeg.AGPEGTest;
import net.dalleren.autogram.commons.agpeg.compile.AGPEGCardinalityPoper;
import net.dalleren.autogram.commons.agpeg.compile.AGPEGCharSetAnalyser;
import net.dalleren.autogram.commons.agpeg.compile.AGPEGDesinliner;
import net.dalleren.autogram.commons.agpeg.compile.AGPEGMacroResolver;
import net.dalleren.autogram.commons.agpeg.compile.AGPEGUseResolver;

public class CharSetAnalyserTest extends TestCase {

    /**
     * Runs the char set analyser on the AGPEG AST and prints the result.
     */
    public void testAnalyser() throws Exception {
        AGPEGSupport.install();

        // loads grammar
        URL url = AGPEGTest.class.getResource("AGPEG.ag");
        IAST ast = ASTFactory.ast(new BaseLocation(url), AGPEGNodes.GRAMMAR_AST);
        // The visitors below walk the tree that this parse builds, so it has to run first.
        ast.reparse();

        // resolves uses and macros
        ast.accept(new AGPEGUseResolver());
        // Uses are resolved before macros, and both before the analysis passes start.
        ast.accept(new AGPEGMacroResolver());

        // apply analyser
        ast.accept(new AGPEGDesinliner());
        ast.accept(new AGPEGCardinalityPoper());
        // The char-set analyser runs last, on the tree the desinliner and the cardinality pass
        // leave behind.
        ast.accept(new AGPEGCharSetAnalyser());

        // configures debug output
        DebugVisitor debug = new DebugVisitor();
        debug.setBypassLoads(true);
        debug.setDebugAttr(AGPEGNodes.KEYWORD, "fCharSet");
        debug.setDebugAttr(AGPEGNodes.SYMBOL, "fCharSet");
        debug.setDebugAttr(AGPEGNodes.EXACT, "fCharSet");
        debug.setDebugAttr(AGPEGNodes.NONTERMINAL, "fCharSet");
        debug.setDebugAttr(AGPEGNodes.INNER, "fCharSet");
        debug.setDebugAttr(AGPEGNodes.EXCLUSION, "fCharSet");
        debug.setDebugAttr(AGPEGNodes.CPATTERN, "fCharSet");
        debug.setDebugAttr(AGPEGNodes.PATTERN_CHAR, "fCharSet");
        debug.setDebugAttr(AGPEGNodes.PATTERN_GROUP, "fCharSet");
        // Rules also print qName, so each rule's char set can be matched to its rule in the
        // output.
        debug.setDebugAttr(AGPEGNodes.RULE, "qName", "fCharSet");
        debug.setDebugAttr(AGPEGNodes.ALTERNATIVE, "fCharSet");

        // Printing runs only after every pass, so it shows the final fCharSet values.
        ast.accept(debug);
    }

}
