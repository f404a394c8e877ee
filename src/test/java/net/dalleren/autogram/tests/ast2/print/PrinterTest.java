package net.dalleren.autogram.tests.ast2.print;

import java.io.StringWriter;

import net.dalleren.autogram.ast2.print.PrettyPrinter;
import net.dalleren.autogram.ast2.print.PrinterTemplate;
import net.dalleren.autogram.ast2.print.SPrettyPrinter;
import net.dalleren.autogram.tests.ast2.AST2Test;

public class PrinterTest extends AST2Test {

    /**
     * Prints a test:node as n, its index and its subnodes in brackets, separated by commas; a
     * subnode as its index.
     */
    public static class NodePrinter extends SPrettyPrinter {
        public NodePrinter() {
            PrinterTemplate node = template();
            node.addWrite("n~@index~[");
            node.addListWrite("test:subnode", ",", false);
            node.addWrite("]");
            addTemplate("test:node", node);
            PrinterTemplate subnode = template();
            subnode.addListWrite("@index", "", true);
            addTemplate("test:subnode", subnode);
        }
    }

    /**
     * Loads in document order: index, level and position of node 2, then of its subnode 3.
     */
    public void testPrettyPrinter() {
        // Worked output: node 2 gives index 2, level 1 and position 1, then subnode 3 gives 3, 2
        // and 1, all written with no separators.
        assertEquals("211321", new PrettyPrinter().print(getNode(2)));
    }

    public void testSPrettyPrinter() throws Exception {
        StringWriter w = new StringWriter();
        new NodePrinter().prettyPrint(getNode(4), w);
        // Node 4 holds subnodes 5, 6 and 7, so the "," list sits between "n4[" and "]".
        assertEquals("n4[5,6,7]", w.toString());
    }
}
