/*
 * Parses each sample grammar after installing grammar support and prints the parse time per file.
 * On the first ParseException it prints the message and stack trace, then fails the test.
 */
package net.dalleren.autogram.commons.agpeg;

import java.net.URL;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.utils.BaseLocation;
import net.dalleren.autogram.commons.tpl.TPLTest;

public class AGPEGTest extends TestCase
{
    public URL[] getPositiveSample()
    {
        // Samples are looked up next to the given classes, so TPL.ag is read from the TPL test
        // package.
        return new URL[]{AGPEGTest.class.getResource("AGPEG.ag"), AGPEGTest.class.getResource("UTILS.ag"),
        		TPLTest.class.getResource("TPL.ag")};
    }

    public URL[] getNegativeSample()
    {
        return new URL[]{};
    }
    
    public void testParser() throws Exception
    {
        // Must run before any reparse so that the grammar parser is registered.
        AGPEGSupport.install();
        for (URL url : this.getPositiveSample())
        {
            ILocation loc = new BaseLocation(url);
            IAST ast = ASTFactory.ast(loc, AGPEGNodes.GRAMMAR_AST);
            try
            {
                long t1 = System.currentTimeMillis();
                ast.reparse();
                long t2 = System.currentTimeMillis();
                System.out.println("["+(t2-t1)+"] ms. on "+url);
                afterParsingTest(ast);
            }
            catch (ParseException ex)
            {
                System.out.println("Test failed on "+url);
                System.out.println(ex.getMessage());
                ex.printStackTrace();
                assertTrue(false);
            }
        }
    }
    
    /**
     * Hook called after each successful parse; it is empty here, so the test only checks that
     * parsing succeeds.
     */
    public void afterParsingTest(IAST ast) throws Exception
    {
        
    }
}
