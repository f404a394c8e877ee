package net.dalleren.autogram.tests.commons.agpeg.gen;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;
import net.dalleren.autogram.commons.agpeg.AGPEGNodes;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGPrettyPrinterGenerator;
import net.dalleren.autogram.commons.agpeg.gen.AGPEGWholeASTTool;

/**
 * Generates with -l php the parser, nodes, callback, support and printer of the CALC test grammar
 * and of the u grammar it uses, and runs the parser with php on the stubs/php runtime
 * (calc-driver.php): the trees printed for the samples are those that the Java parser generated
 * from CALC.ag prints with DebugVisitor (calc-expected.txt), and the bad sample gives the same parse
 * error. The printer, run on a PrettyPrinterPos (calc-printer.php), prints the list sample back.
 */
public class PhpGeneratorTest extends TestCase {

    private String path(Class<?> c, String name) throws Exception {
        return new File(c.getResource(name).toURI()).getPath();
    }

    public void testCalcParserAndPrinter() throws Exception {
        File dir = Files.createTempDirectory("agpeg-php").toFile();
        // Both grammars are generated into one directory, since CALC uses the u grammar.
        for (String grammar : new String[] {path(getClass(), "CALC.ag"), path(AGPEGNodes.class, "UTILS.ag")}) {
            new AGPEGWholeASTTool().main(new String[] {"-t", "agast", "-l", "php", "-o", dir.getPath(), grammar});
            new AGPEGPrettyPrinterGenerator().main(new String[] {"-t", "printer", "-l", "php", "-o", dir.getPath(), grammar});
        }
        File out = new File(dir, "out.txt");
        // php must be on the PATH, and "stubs/php" is relative, so this runs from the project
        // root.
        Process php = new ProcessBuilder("php", path(getClass(), "calc-driver.php"), "stubs/php", dir.getPath(),
                "SUM_AST", path(getClass(), "calc-sample.txt"), "LIST_AST", path(getClass(), "calc-list.txt"),
                "SUM_AST", path(getClass(), "calc-bad.txt")).redirectErrorStream(true).redirectOutput(out).start();
        int status = php.waitFor();
        String text = new String(Files.readAllBytes(out.toPath()), "UTF-8");
        // The exit status is checked first, with the output as its message.
        assertEquals(text, 0, status);
        String expected = new String(Files.readAllBytes(new File(path(getClass(), "calc-expected.txt")).toPath()), "UTF-8");
        assertEquals(expected, text);

        String list = path(getClass(), "calc-list.txt");
        // The same out file is overwritten by the printer run.
        php = new ProcessBuilder("php", path(getClass(), "calc-printer.php"), "stubs/php", dir.getPath(), list)
                .redirectErrorStream(true).redirectOutput(out).start();
        status = php.waitFor();
        text = new String(Files.readAllBytes(out.toPath()), "UTF-8");
        assertEquals(text, 0, status);
        // As from the Java printer, the virtual end of input char that u:eof matches comes last.
        assertEquals(new String(Files.readAllBytes(new File(list).toPath()), "UTF-8") + "\0", text);
    }
}
