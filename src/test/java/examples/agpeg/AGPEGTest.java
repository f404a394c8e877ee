/*
 * Tests the grammar-language parser on sample files loaded as classpath resources: each positive
 * sample must reparse without a ParseException, and each negative one must throw it. Both tests
 * call AGPEGSupport.install first so the factory has the parser registered. Each positive parse
 * prints its time and the Pos counters, then hands the AST to afterParsingTest for extra checks.
 */
package examples.agpeg;

import java.net.URL;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.ast2.utils.BaseLocation;
import net.dalleren.autogram.commons.tpl.TPLTest;

public class AGPEGTest extends TestCase 
{

    public URL[] getPositiveSample()
    {
    	// The last sample is looked up through TPLTest, so its relative name resolves in that
    	// class's package rather than this one.
    	return new URL[] {
    	    	AGPEGTest.class.getResource("AGPEG.ag"),
    	    	AGPEGTest.class.getResource("UTILS.ag"),
    	    	AGPEGTest.class.getResource("example.ag"),
    	    	TPLTest.class.getResource("TPL.ag")    	
    	};
    }
    
    public URL[] getNegativeSample()
    {
    	return new URL[] { AGPEGTest.class.getResource("error.ag") };
    }
    
    public void testParser() throws Exception
    {
        AGPEGSupport.install();
     
    	for (URL url: getPositiveSample()) {
    	    ILocation loc = new BaseLocation(url);
    	    IAST ast = ASTFactory.ast(loc, AGPEGNodes.GRAMMAR_AST);
    	    try {
		
		// Pos.size and Pos.rollback are static, so they are zeroed before each file to make the
		// printed rollback/size pair cover only that parse.
		Pos.size=0;
		Pos.rollback=0;
		
		long t1 = System.currentTimeMillis();
		ast.reparse();
		long t2 = System.currentTimeMillis();
		System.out.println("[" + (t2-t1) + "] ms. " + Pos.rollback + "/" + Pos.size);
	
		afterParsingTest(ast);
        	
		} catch (ParseException ex)
		{
		    System.out.println("Test failed on "+url);
		    System.out.println( ex.getMessage());
		    ex.printStackTrace();
		    assertTrue(false);
		}    
    	}
    }
    
    /**
     * Every negative sample must fail with a ParseException.
     */
    public void testSyntaxError() throws Exception
    {
        AGPEGSupport.install();
        for (URL url: getNegativeSample()) {
            try {
                ASTFactory.ast(new BaseLocation(url), AGPEGNodes.GRAMMAR_AST).reparse();
                // Reached only when reparse returned normally, which a negative sample must not
                // do.
                fail("ParseException expected on "+url);
            } catch (ParseException ex) {
                // expected
            }
        }
    }
    
    public void afterParsingTest(IAST ast) throws Exception
    {
	// Hook for additional checks on the parsed AST.
    }
		
}
