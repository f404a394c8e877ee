package net.dalleren.autogram.tests.ast2.print;

import junit.framework.TestCase;

public class CodeWriterTest extends TestCase {

    /**
     * Holds no assertions, so it passes whenever the class loads.
     */
    public void testWriter() throws Exception {
    }
}
