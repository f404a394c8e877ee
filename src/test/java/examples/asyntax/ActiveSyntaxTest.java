/*
 * Runs ActiveMetaParser.pModule from offset 0 on each sample. A positive sample must parse; its
 * result is printed if it is an Active, or walked with DebugVisitor if it is an IASTNode or an
 * Attr holding one. A negative sample must throw ParseException.
 */
package examples.asyntax;

import examples.asyntax.core.Active;

import java.net.URL;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Input;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.ast2.utils.DebugVisitor;

public class ActiveSyntaxTest extends TestCase {

	public URL[] getPositiveSample() {
		return  new URL[] { ActiveSyntaxTest.class.getResource("example.asy") };
	}
	
	public URL[] getNegativeSample() {
		return new URL[] { ActiveSyntaxTest.class.getResource("error.asy") };
	}
	
	public void testParser() throws Exception {
		for (URL url : getPositiveSample()) {
			ActiveMetaParser p = new ActiveMetaParser();
			Pos pos;
			try {
				pos = new Pos(Input.input(url), 0);
				Object result = p.pModule(pos);
				if (result instanceof Active) {
					System.out.println(result);
				} else if (result instanceof IASTNode) {
					((IASTNode)result).accept(new DebugVisitor());
				} else if (result instanceof ActiveParser.Attr) {
					// If the Attr's value is not an IASTNode, this cast throws ClassCastException,
					// which is not caught and leaves the test.
					IASTNode node = (IASTNode) ((ActiveParser.Attr)result).value;
					node.accept(new DebugVisitor());
				}
			} catch (ParseException ex) {
				System.out.println("Test failed on "+url);
				System.out.println(ex.getMessage());
				ex.printStackTrace();
				// Any ParseException on a positive sample fails the test after its details are
				// printed.
				assertTrue(false);
			}
		}
	}

	/**
	 * Every negative sample must fail with a ParseException.
	 */
	public void testSyntaxError() throws Exception {
		for (URL url : getNegativeSample()) {
			try {
				new ActiveMetaParser().pModule(new Pos(Input.input(url), 0));
				fail("ParseException expected on "+url);
			} catch (ParseException ex) {
				// expected
			}
		}
	}
}
