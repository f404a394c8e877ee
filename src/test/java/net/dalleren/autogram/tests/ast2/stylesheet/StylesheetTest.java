package net.dalleren.autogram.tests.ast2.stylesheet;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.stylesheet.AbstractTemplate;
import net.dalleren.autogram.ast2.stylesheet.Pipeline;
import net.dalleren.autogram.ast2.stylesheet.Stylesheet;
import net.dalleren.autogram.ast2.stylesheet.stmt.StmtTemplate;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStylesheet;
import net.dalleren.autogram.ast2.utils.DynaASTType;
import net.dalleren.autogram.tests.ast2.AST2Test;

public class StylesheetTest extends AST2Test {

    /**
     * Every Record appends here, so the expected strings assume it starts empty in each test.
     */
    private StringBuilder out = new StringBuilder();

    /**
     * Writes its tag and the index of the node to out.
     */
    private class Record extends AbstractTemplate {
        private String tag;

        Record(String tag) {
            this.tag = tag;
        }

        public void execute(IASTNode node, Object... params) {
            // Each entry ends with a space, so the expected string carries a trailing one.
            out.append(tag).append(node.getAttrString("index")).append(' ');
        }
    }

    /**
     * test:node applies the templates of mode "sub" to its subnodes, where the higher priority
     * wins; the master mode template of test:subnode is never reached.
     */
    public void testModesAndPriorities() {
        Stylesheet s = new Stylesheet();
        s.addTemplate("test:node",
                new StmtTemplate(Stylesheet.fApplyTemplates("test:subnode", "sub")));
        s.addTemplate("test:subnode", new Record("m"));
        s.addTemplate("test:subnode", new Record("l"), "sub", 0.5);
        // With two "sub" templates for test:subnode, 0.9 beats 0.5, so only "h" entries appear.
        s.addTemplate("test:subnode", new Record("h"), "sub", 0.9);
        s.execute(ast);
        // Only the direct subnodes of 2, 4 and 8 are listed, because Record applies no templates
        // to nested subnodes such as 11 to 13.
        assertEquals("h3 h5 h6 h7 h9 h10 h14 h18 h19 ", out.toString());
    }

    /**
     * The first stylesheet turns each test:node into a test:item holding a load, the second
     * renames the items test:entry, keeping their key and copying their loads.
     */
    public void testTransformPipeline() throws Exception {
        IASTType item = new DynaASTType("test", "item");
        IASTType entry = new DynaASTType("test", "entry");
        TransformStylesheet items = new TransformStylesheet();
        items.addCopy("/");
        items.addCopy("test:root");
        items.addTemplate("test:node", TransformStylesheet.fCreateNode(item, "item",
                TransformStylesheet.fAddLoad("kind", "node")));
        TransformStylesheet entries = new TransformStylesheet();
        entries.addCopy("/");
        entries.addCopy("*");
        entries.addTemplate("test:item", TransformStylesheet.fCreateNode(entry, true,
                Stylesheet.fApplyTemplates("*", null)));

        IASTNode root = ((IAST) new Pipeline(items, entries).execute(ast)).root();
        assertEquals("test:root", root.type().qName());
        // There are three children because the first stylesheet turned each of the test:node
        // children 2, 4 and 8 into an item.
        assertEquals(3, root.childCount());
        for (IASTNode child : root.children()) {
            assertEquals("test:entry", child.type().qName());
            assertEquals("item", child.key());
            assertEquals("node", child.getAttr("kind"));
        }
    }
}
