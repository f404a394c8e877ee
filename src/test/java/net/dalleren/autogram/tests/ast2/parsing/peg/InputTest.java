/*
 * Exercises the peg Input class on a short comment string: reading characters with charAt, taking
 * substrings with diff, matching characters with is, and locating the end of input with
 * isAfterEof. A second test builds an Input from a location whose reader records when it is
 * closed.
 */
package net.dalleren.autogram.tests.ast2.parsing.peg;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.parsing.peg.Input;
import net.dalleren.autogram.ast2.utils.BaseLocation;

public class InputTest extends TestCase {

    /**
     * Test method for {@link net.dalleren.autogram.ast2.parsing.peg.Input#input(java.lang.String)}.
     */
    public void testInput() throws Exception {
 
        String text = "/** comment test */";

        Input input = Input.input(text);
        
        assertEquals('/', input.charAt(0));
        assertEquals('*', input.charAt(1));
        assertEquals('/', input.charAt(text.length() - 1));
        
        // diff takes a start and a length. diff(1, 2) gives the two characters from position 1,
        // "**", and a length of zero gives the empty string.
        assertEquals("", input.diff(0, 0));
        assertEquals("/", input.diff(0, 1));
        assertEquals("/*", input.diff(0, 2));
        assertEquals("*", input.diff(1, 1));
        assertEquals("**", input.diff(1, 2));
        assertEquals(text, input.diff(0, text.length()));
        
        assertTrue(input.is(0, '/'));
        assertTrue(input.is(1, '*'));
        assertTrue(input.is(text.length() - 1, text.charAt(text.length() - 1)));
        assertFalse(input.is(0, 'e'));
        
        // Only positions beyond text.length() count as after the end. text.length() itself, one
        // past the last character, does not.
        assertTrue(input.isAfterEof(text.length() + 1));
        assertTrue(input.isAfterEof(text.length() + 10));
        assertFalse(input.isAfterEof(text.length()));
        assertFalse(input.isAfterEof(0));
        assertFalse(input.isAfterEof(1));
        assertFalse(input.isAfterEof(10));
        assertFalse(input.isAfterEof(text.length()-1));
    }

    public void testInputClosesReader() throws Exception {
        // A one-element array lets the anonymous reader, which can capture only final locals,
        // record the close.
        final boolean[] closed = {false};
        Input.input(new BaseLocation("a") {
            public Reader reader() throws IOException {
                return new StringReader("a") {
                    public void close() {
                        closed[0] = true;
                    }
                };
            }
        });
        // Input.input must have closed the reader by the time it returns.
        assertTrue(closed[0]);
    }

}
