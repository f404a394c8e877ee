/*
 * Parses every positive sample stylesheet and prints its parse time and Pos counters, and checks
 * that a value-of that is never closed is rejected.
 */
package examples.tpl;

import java.net.URL;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Input;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.ast2.utils.BaseLocation;
import net.dalleren.autogram.commons.agpeg.AGPEGSupport;
import net.dalleren.autogram.commons.agpeg.compile.java.JavaNaming;

public class TPLTest extends TestCase {

	public URL[] getPositiveSample() {
		return new URL[] {
				JavaNaming.class.getResource("Parser.tpl"),
				TPLTest.class.getResource("example1.tpl"),
				TPLTest.class.getResource("example2.tpl"),
				TPLTest.class.getResource("example3.tpl"),
				TPLTest.class.getResource("example4.tpl"),
				TPLTest.class.getResource("example5.tpl"),
				TPLTest.class.getResource("example6.tpl"),
		};
	}
	
	public URL[] getNegativeSample() {
		return new URL[] {};
	}
	
	public void testParser() throws Exception {
		// Both installs run first so the factory can parse STYLESHEET_AST and the related
		// grammars.
		TPLSupport.install();
		AGPEGSupport.install();

		for (URL url: getPositiveSample()) {
			try {
				// The static counters are reset for each file, so each printed rollback/size pair
				// covers that file alone.
				Pos.size = 0;
				Pos.rollback = 0;
				IAST ast = ASTFactory.ast(new BaseLocation(url, "UTF-8"), TPLNodes.STYLESHEET_AST);
				long t1 = System.currentTimeMillis();
				ast.reparse();
				long t2 = System.currentTimeMillis();
				System.out.println("[" + (t2-t1) + "] ms. " +  Pos.rollback + "/" + Pos.size);
			}
			catch (ParseException ex) {
				System.out.println("Test failed on " + url);
				System.out.println(ex.getMessage());
				ex.printStackTrace();
				// Fails the test after the failing file and its message have been printed.
				assertTrue(false);
			}
		}
	}

	/**
	 * A value-of that is never closed must fail with a ParseException.
	 */
	public void testSyntaxError() throws Exception {
		try {
			// Calls the parser directly from position 0, without going through ASTFactory.
			new TPLParser().pStylesheetAst(new Pos(Input.input("${@name"), 0));
			fail("ParseException expected");
		} catch (ParseException ex) {
			// expected
		}
	}
}
