/*
 * JUnit tests that run CoreParser from its entry rule on sample resources. Every positive sample
 * must parse, and each resulting item is printed either through its toString or through a
 * DebugVisitor. Every negative sample must raise a ParseException.
 */
package examples.asyntax.core;

import examples.asyntax.core.beans.BeanDef;

import java.net.URL;
import java.util.List;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.active.BeanLoader;
import net.dalleren.autogram.ast2.parsing.peg.Input;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.ast2.utils.DebugVisitor;

public class CoreParserTest extends TestCase
{

    public URL[] getPositiveSample()
    {
        return new URL[]
        {
            CoreParserTest.class.getResource( "beandef.asy" )
        };
    }

    public URL[] getNegativeSample()
    {
        // Each negative sample must be rejected by testSyntaxError.
        return new URL[]
        {
            CoreParserTest.class.getResource( "error.asy" )
        };
    }

    /**
     * Test the parser.
     */
    public void testParser() throws Exception
    {
        for(URL url : this.getPositiveSample())
        {
            // Each sample gets a fresh parser and Pos, with its BeanLoader set before parsing
            // begins.
            CoreParser p = new CoreParser();
            p.setActiveLoader( new BeanLoader(new BeanLoader.SinglePackageResolver(BeanDef.class) ));
            try
            {
                Pos pos = new Pos(Input.input(url), 0);
                // Parsing starts at offset 0 of the resource input, and the entry rule's result is
                // cast to a List.
                List<?> list = (List<?>)p.pBeandefs(pos) ;
                for(Object l : list)
                {
                    // Items that are neither Active nor IASTNode are skipped without output.
                    if(l instanceof Active)
                    {
                        System.out.println(l);
                    }
                    else if( l instanceof IASTNode)
                    {
                        (( IASTNode)l).accept(new DebugVisitor());
                    }
                }
            }
            catch( ParseException ex )
            {
                // A ParseException prints the sample, its message and its stack trace, then fails
                // the test.
                System.out.println( "Test failed on " + url );
                System.out.println( ex.getMessage() );
                ex.printStackTrace();
                assertTrue( false );
            }
        }
    }

    /**
     * Every negative sample must fail with a ParseException.
     */
    public void testSyntaxError() throws Exception
    {
        for(URL url : this.getNegativeSample())
        {
            CoreParser p = new CoreParser();
            p.setActiveLoader( new BeanLoader(new BeanLoader.SinglePackageResolver(BeanDef.class) ));
            try
            {
                // Only a ParseException counts as rejection. A parse that returns normally reaches
                // fail, and any other exception propagates as a test error.
                p.pBeandefs(new Pos(Input.input(url), 0));
                fail( "ParseException expected on " + url );
            }
            catch( ParseException ex )
            {
                // expected
            }
        }
    }
}
