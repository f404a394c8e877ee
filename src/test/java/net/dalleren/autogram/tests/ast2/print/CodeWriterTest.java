package net.dalleren.autogram.tests.ast2.print;

import java.io.StringWriter;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.print.CodeWriter;

public class CodeWriterTest extends TestCase {

    /**
     * Each brace block indents the lines after it; the brace inside the string literal opens no
     * block.
     */
    public void testWriter() throws Exception {
        CodeWriter w = new CodeWriter(new StringWriter());
        w.addBlock(CodeWriter.JAVA_BLOCK);
        w.addBlock(CodeWriter.D_STRING_LITERAL);
        w.write("class A {void f() {g(\"{\");}}");
        assertEquals("class A {\n    void f() {\n        g(\"{\");}\n    }", w.toString());
        // An escaped quote does not end the literal, so the brace after it opens no block either.
        w = new CodeWriter(new StringWriter());
        w.addBlock(CodeWriter.JAVA_BLOCK);
        w.addBlock(CodeWriter.D_STRING_LITERAL);
        w.write("say {p(\"a\\\"{\"); r();}");
        assertEquals("say {\n    p(\"a\\\"{\"); r();}", w.toString());
    }
}
