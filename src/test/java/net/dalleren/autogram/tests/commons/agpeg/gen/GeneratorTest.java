package net.dalleren.autogram.tests.commons.agpeg.gen;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import junit.framework.TestCase;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGBaseGenerator;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGCallbackGenerator;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGNodesGenerator;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGSupportGenerator;

/**
 * Runs each generator tool on the CALC test grammar as the command line does, and reads what it
 * wrote.
 */
public class GeneratorTest extends TestCase {

    protected File grammar;

    protected File dir;

    protected void setUp() throws Exception {
        grammar = new File(GeneratorTest.class.getResource("CALC.ag").toURI());
        dir = Files.createTempDirectory("agpeg").toFile();
    }

    protected String generate(AGPEGBaseGenerator tool, String name, String lang, String file) throws IOException {
        tool.main(new String[]{"-t", name, "-l", lang, "-o", dir.getPath(), grammar.getPath()});
        return new String(Files.readAllBytes(new File(dir, file).toPath()), "UTF-8");
    }

    public void testNodes() throws Exception {
        String text = generate(new AGPEGNodesGenerator(), "nodes", "java", "CALCNodes.java");
        assertTrue(text, text.contains("package net.dalleren.autogram.tests.commons.agpeg.gen;"));
        assertTrue(text, text.replaceAll("\\s", "").contains("enumCALCNodesimplementsIASTType{SUM_AST,SUM,OP,LIST_AST,NUMBER_LIST;"));
        assertTrue(text, text.contains("GRAMMAR_ID = \"calc\""));
    }

    public void testCallback() throws Exception {
        String text = generate(new AGPEGCallbackGenerator(), "callback", "java", "CALCCallback.java");
        assertTrue(text, text.contains("super(CALCNodes.values(), CALCCallback.class);"));
        assertTrue(text, text.contains("public T NUMBER_LIST(IASTNode node) throws Exception"));
        assertFalse(text, text.contains("public T NUM("));
    }

    public void testSupport() throws Exception {
        String text = generate(new AGPEGSupportGenerator(), "support", "java", "CALCSupport.java");
        assertTrue(text, text.contains("addPEGParser(CALCNodes.SUM_AST, CALCParser.class);"));
        assertTrue(text, text.contains("addPEGParser(CALCNodes.LIST_AST, CALCParser.class);"));
        assertFalse(text, text.contains("CALCNodes.SUM,"));
    }
}
