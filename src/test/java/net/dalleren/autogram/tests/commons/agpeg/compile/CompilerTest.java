/*
 * Loads AGPEG.ag, resolved against AGPEGSupport, into an AST, parses it, and passes it through
 * AGPEGCompiler. It then prints the AST that the compiler returns. Nothing is asserted, so the
 * test fails only on an exception. main runs the test once outside JUnit and times it.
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
import net.dalleren.autogram.commons.agpeg.compile.AGPEGCompiler;

public class CompilerTest extends TestCase {

    /**
     * Compiles AGPEG AST.
     */
    public void testCompiler() throws Exception {
        AGPEGSupport.install();

        // loads grammar
        URL url = AGPEGSupport.class.getResource("AGPEG.ag");
        IAST ast = ASTFactory.ast(new BaseLocation(url), AGPEGNodes.GRAMMAR_AST);
        ast.reparse();

        // compile grammar
        ast = new AGPEGCompiler().makeCall(ast);
        // The printed tree is the one returned by makeCall, which replaces the parsed AST.
        DebugVisitor debug = new DebugVisitor();
        ast.accept(debug);
    }

    public static void main(String[] args) throws Exception {
        // The timing covers install, parsing, compiling and printing together.
        long t1 = System.currentTimeMillis();
        CompilerTest t = new CompilerTest();
        t.testCompiler();
        long t2 = System.currentTimeMillis();
        System.out.println("Executed in " + (t2 - t1) + " ms.");
    }
}
