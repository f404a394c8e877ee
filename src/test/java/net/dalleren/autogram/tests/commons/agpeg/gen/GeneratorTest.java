/*
 * setUp locates CALC.ag and creates a fresh temporary directory before each test, so the outputs
 * of separate tests never mix. generate runs a tool with the same flags as the command line, -t
 * name -l lang -o dir, then reads one named output file back as UTF-8. The nodes, callback and
 * support tests only look for fragments of the written source. testParser and testPrettyPrinter
 * compile the directory with InProcess and run the generated classes.
 */
package net.dalleren.autogram.tests.commons.agpeg.gen;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import junit.framework.TestCase;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Input;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.PrettyPrinterPos;
import net.dalleren.autogram.ast2.utils.BaseLocation;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGBaseGenerator;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGCallbackGenerator;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGNodesGenerator;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGPrettyPrinterGenerator;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGSupportGenerator;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGWholeASTTool;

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

    /**
     * The file argument must be the name the tool writes; if it is not, readAllBytes throws
     * NoSuchFileException.
     */
    protected String generate(AGPEGBaseGenerator tool, String name, String lang, String file) throws IOException {
        tool.main(new String[]{"-t", name, "-l", lang, "-o", dir.getPath(), grammar.getPath()});
        return new String(Files.readAllBytes(new File(dir, file).toPath()), "UTF-8");
    }

    public void testNodes() throws Exception {
        String text = generate(new AGPEGNodesGenerator(), "nodes", "java", "CALCNodes.java");
        assertTrue(text, text.contains("package net.dalleren.autogram.tests.commons.agpeg.gen;"));
        // Whitespace is removed first, so how the enum header is wrapped or indented does not
        // matter.
        assertTrue(text, text.replaceAll("\\s", "").contains("enumCALCNodesimplementsIASTType{SUM_AST,SUM,OP,LIST_AST,NUMBER_LIST;"));
        assertTrue(text, text.contains("GRAMMAR_ID = \"calc\""));
    }

    public void testCallback() throws Exception {
        String text = generate(new AGPEGCallbackGenerator(), "callback", "java", "CALCCallback.java");
        assertTrue(text, text.contains("super(CALCNodes.values(), CALCCallback.class);"));
        assertTrue(text, text.contains("public T NUMBER_LIST(IASTNode node) throws Exception"));
        // The callback must have no NUM method, while NUMBER_LIST gets one.
        assertFalse(text, text.contains("public T NUM("));
    }

    public void testSupport() throws Exception {
        String text = generate(new AGPEGSupportGenerator(), "support", "java", "CALCSupport.java");
        assertTrue(text, text.contains("addPEGParser(CALCNodes.SUM_AST, CALCParser.class);"));
        assertTrue(text, text.contains("addPEGParser(CALCNodes.LIST_AST, CALCParser.class);"));
        // Only the _AST types are registered with the parser; a registration starting with
        // CALCNodes.SUM, would be the non-AST SUM type.
        assertFalse(text, text.contains("CALCNodes.SUM,"));
    }

    public void testParser() throws Exception {
        generate(new AGPEGWholeASTTool(), "agast", "java", "CALCParser.java");
        // The generated classes are loaded only through this loader and used through reflection,
        // since they are not on the test classpath when the test is compiled.
        ClassLoader loader = InProcess.compile(dir);
        String pkg = "net.dalleren.autogram.tests.commons.agpeg.gen.";
        // The enum constant is read as a static field, so get takes null.
        IASTType sumAst = (IASTType) loader.loadClass(pkg + "CALCNodes").getField("SUM_AST").get(null);
        PEGParser parser = (PEGParser) loader.loadClass(pkg + "CALCParser").newInstance();
        // For "1 + (2 -3) " the number loads include their trailing space: first covers 0-2, "1 ",
        // and the inner first covers 5-7, "2 ". The sign loads sit at 0-0. The inner SUM spans
        // 5-9, "2 -3", inside the parentheses at 4 and 9.
        assertEquals("calc:SUM 0-11\n"
                + "  load:load as first 0-2 {1}\n"
                + "  calc:OP as op 2-11\n"
                + "    load:load as sign 0-0 {+}\n"
                + "    calc:SUM as right 5-9\n"
                + "      load:load as first 5-7 {2}\n"
                + "      calc:OP as op 7-9\n"
                + "        load:load as sign 0-0 {-}\n"
                + "        load:load as right 8-9 {3}\n",
                InProcess.dump(parser.parse(sumAst, new BaseLocation("1 + (2 -3) ")), ""));
        // A title that ends with an escaped backslash ends at its quote.
        assertEquals("calc:SUM 4-6\n  load:load as first 5-6 {1}\n",
                InProcess.dump(parser.parse(sumAst, new BaseLocation("\"\\\\\" 1")), ""));
        // Parsing must throw. The trailing 4 at offset 11 is where u:eof fails after "1 + (2 -3)
        // ".
        try {
            parser.parse(sumAst, new BaseLocation("1 + (2 -3) 4"));
            fail();
        } catch (ParseException e) {
            assertEquals("[1:0] <u:eof> expected, 4 found.", e.getMessage());
            assertEquals(11, e.getLocation().offset());
        }
    }

    public void testPrettyPrinter() throws Exception {
        generate(new AGPEGPrettyPrinterGenerator(), "printer", "java", "CALCPrettyPrinter.java");
        PEGParser printer = (PEGParser) InProcess.compile(dir)
                .loadClass("net.dalleren.autogram.tests.commons.agpeg.gen.CALCPrettyPrinter").newInstance();
        // The printer writes into this buffer through the PrettyPrinterPos as it matches the
        // input.
        StringBuffer sb = new StringBuffer();
        // The title and the comment go through the checked-in UTILSPrettyPrinter.
        printer.p$Call(new PrettyPrinterPos(sb, Input.input("\"q\\\"uote\\\\\" 1 + (2 -3) // c\n"), 0), "calc:sum_ast");
        // The virtual end of input char that u:eof matches is collected too.
        assertEquals("\"q\\\"uote\\\\\" 1 + (2 -3) // c\n\0", sb.toString());
        // The same trailing 4 must also make the printer throw, but its message is not checked.
        try {
            printer.p$Call(new PrettyPrinterPos(new StringBuffer(), Input.input("1 + (2 -3) 4"), 0), "calc:sum_ast");
            fail();
        } catch (ParseException e) {
        }
    }
}
