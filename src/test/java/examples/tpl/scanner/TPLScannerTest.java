/*
 * Runs TPLScannerParser.pDocument over each sample template located next to TPLTest and fails when
 * any sample raises ParseException. Each sample gets a fresh parser and a Pos at offset 0 over an
 * Input built from the file's location. The elapsed milliseconds are printed, and the returned
 * token list is not inspected.
 */
package examples.tpl.scanner;

import examples.tpl.TPLTest;

import java.net.URL;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Input;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.ast2.utils.BaseLocation;

/**
 * Test case for the TPLScannerParser
 */

public class TPLScannerTest extends TestCase
{
  // positive examples
  public URL[] getPositiveSample()
  {
    // getResource resolves these names relative to TPLTest's package and returns null for a file
    // that is absent.
    URL[] tplSamples=new URL[] {
      TPLTest.class.getResource("example1.tpl"),
      TPLTest.class.getResource("example2.tpl"),
      TPLTest.class.getResource("example3.tpl"),
      TPLTest.class.getResource("example4.tpl"),
      TPLTest.class.getResource("example5.tpl"),
      TPLTest.class.getResource("example6.tpl"),
    };
    
    return tplSamples;
  }

  // negative examples
  public URL[] getNegativeSample()
  {
    URL[] tplSamples=new URL[] {
    };
    
    return tplSamples;
  }

  // main test case
  public void testParser() throws Exception
  {
    for (URL tpl:getPositiveSample())
    {
      // create parser
      TPLScannerParser parser=new TPLScannerParser();
      
      // parse a whole stream
      try
      {
        // Only ParseException is caught; any other exception thrown while building the input or
        // parsing leaves the method and errors the test.
        ILocation starting=new BaseLocation(tpl);
        Input input=Input.input(starting);
        
        long t1=System.currentTimeMillis();
        parser.pDocument(new Pos(input,0));
        long t2=System.currentTimeMillis();

        // print parsing time
        System.out.println("["+(t2-t1)+" ms.]"+tpl+" ok.");
      }
      
      catch (ParseException ex)
      {
        // test failed !
        System.out.println("Test failed on "+tpl);
        System.out.println(ex.getMessage());
        ex.printStackTrace();
        // The message and stack trace are printed first so the failing sample can be identified;
        // the assertion then fails the test and ends the loop before later samples are parsed.
        assertTrue(false);
      }
    }
  }
}
