/*
 * Checks that each sample stylesheet stored beside the test class parses, after installing the
 * template and AGPEG parsers, and prints the parse time of each sample.
 */
package net.dalleren.autogram.commons.tpl;

import java.net.URL;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.utils.BaseLocation;
import net.dalleren.autogram.commons.agpeg.AGPEGSupport;

public class TPLTest extends TestCase {
	
	public URL[] getPositiveSample() {
		return new URL[] { 	TPLTest.class.getResource("example1.tpl"), TPLTest.class.getResource("example2.tpl"),
							TPLTest.class.getResource("example3.tpl"), TPLTest.class.getResource("example4.tpl"), 
			                TPLTest.class.getResource("example5.tpl"), TPLTest.class.getResource("example6.tpl")
                          };
	}

	public URL[] getNegativeSample() {
		return new URL[] {
			};
	}
	
	public void testParser() throws Exception {
		TPLSupport.install();
		AGPEGSupport.install();
		
		for (URL url : getPositiveSample()) {
			try {
				// Each sample is read as UTF-8 with the stylesheet root kind, and reparse does the
				// parsing that is timed.
				IAST ast = ASTFactory.ast(new BaseLocation(url, "UTF-8"), TPLNodes.STYLESHEET_AST);
				long t1 = System.currentTimeMillis();
				ast.reparse();
				long t2 = System.currentTimeMillis();
				System.out.println("[" + (t2-t1) + " ms.]" + url + " ok.");
			} catch (ParseException ex) {
				System.out.println("Test failed on " + url);
				System.out.println(ex.getMessage());
				ex.printStackTrace();
				// A ParseException fails the test at the first bad sample; other exception types
				// propagate and fail it as well.
				assertTrue(false);
			}
		}
	}
}
