/*
 * Generates UTILS.ag and TPL.ag into a fresh temporary directory and compares the UTILS output
 * text with the checked-in source. It then compiles the directory in-process so that the generated
 * TPLParser loads beside the checked-in class of the same name. Both parsers read six sample
 * stylesheets and must dump equal trees, and both must reject one bad input with the same message
 * and offset.
 */
package net.dalleren.autogram.tests.commons.agpeg.gen;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.utils.BaseLocation;
import net.dalleren.autogram.commons.agpeg.AGPEGNodes;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGParserGenerator;
import net.dalleren.autogram.commons.tpl.TPLNodes;
import net.dalleren.autogram.commons.tpl.TPLParser;

/**
 * The parsers that the tool generates from the grammars in the tree against the checked-in ones:
 * the generated TPLParser builds the same trees and rejects the same input as TPLParser, and the
 * generated UTILSParser is the checked-in file.
 */
public class BootstrapTest extends TestCase {

    private File generate(Class<?> near, String grammar, File dir) throws Exception {
        // File(URI) accepts only file: URIs, so the grammar resource must lie unpacked on disk.
        String path = new File(near.getResource(grammar).toURI()).getPath();
        new AGPEGParserGenerator().main(new String[] {"-t", "agpeg", "-l", "java", "-o", dir.getPath(), path});
        // The output name replaces .ag with Parser.java, so UTILS.ag gives UTILSParser.java.
        return new File(dir, grammar.replace(".ag", "Parser.java"));
    }

    public void testBootstrap() throws Exception {
        File dir = Files.createTempDirectory("agpeg-boot").toFile();
        File utils = generate(AGPEGNodes.class, "UTILS.ag", dir);
        // The checked-in path is relative, so the test must run with the project root as working
        // directory.
        assertEquals(new String(Files.readAllBytes(new File("src/main/java/net/dalleren/autogram/commons/agpeg/UTILSParser.java").toPath()), "UTF-8"),
                new String(Files.readAllBytes(utils.toPath()), "UTF-8"));
        generate(TPLNodes.class, "TPL.ag", dir);
        PEGParser generated = (PEGParser) InProcess.compile(dir).loadClass(TPLParser.class.getName()).newInstance();
        // This fails if the loader delegated to the test classpath instead of loading the compiled
        // class.
        assertNotSame(TPLParser.class, generated.getClass());
        for (int i = 1; i <= 6; i++) {
            BaseLocation sample = new BaseLocation(TPLParser.class.getResource("example" + i + ".tpl"), "UTF-8");
            assertEquals(InProcess.dump(new TPLParser().parse(TPLNodes.STYLESHEET_AST, sample), ""),
                    InProcess.dump(generated.parse(TPLNodes.STYLESHEET_AST, sample), ""));
        }
        String bad = "\u00a7[match: 'x']{ ${ }\n";
        // Both parsers are checked in turn, and fail() makes a parse that does not throw an error.
        for (PEGParser parser : new PEGParser[] {new TPLParser(), generated}) {
            try {
                parser.parse(TPLNodes.STYLESHEET_AST, new BaseLocation(bad));
                fail();
            } catch (ParseException e) {
                assertEquals("[1:0] <u:eof> expected, { found.", e.getMessage());
                // Offset 13 is the '{' of "${": the section sign is at 0, "[match: 'x']" spans 1
                // to 12, and the '{' follows it.
                assertEquals(13, e.getLocation().offset());
            }
        }
    }
}
