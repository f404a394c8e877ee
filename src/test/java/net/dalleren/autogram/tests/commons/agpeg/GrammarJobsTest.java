/*
 * Exercises the grammar tooling on one small two-rule grammar. It parses the grammar text into an
 * AST and queries its rules with path expressions, runs the checker on a hand-built tree, and
 * compiles the grammar to inspect the attributes this adds. It also applies a TPL stylesheet to
 * the grammar and pretty-prints a stylesheet back. The grammar and loads helpers serve every test
 * that needs parsed rules; loads turns query matches into load strings so whole lists can be
 * compared as text.
 */
package net.dalleren.autogram.tests.commons.agpeg;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;
import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.check.ICheckRecipient;
import net.dalleren.autogram.ast2.check.Severity;
import net.dalleren.autogram.ast2.parsing.peg.Input;
import net.dalleren.autogram.ast2.parsing.peg.PrettyPrinterPos;
import net.dalleren.autogram.ast2.utils.BaseLocation;
import net.dalleren.autogram.ast2.utils.MemoryLocation;
import net.dalleren.autogram.commons.agpeg.AGPEGNodes;
import net.dalleren.autogram.commons.agpeg.AGPEGSupport;
import net.dalleren.autogram.commons.agpeg.compile.AGPEGCompiler;
import net.dalleren.autogram.commons.tpl.TPLNodes;
import net.dalleren.autogram.commons.tpl.TPLPrettyPrinter;
import net.dalleren.autogram.commons.tpl.TPLStylesheet;
import net.dalleren.autogram.commons.tpl.TPLSupport;

/**
 * The grammar jobs: parsing and querying a grammar, checking it, compiling it, running a TPL
 * stylesheet over it, and printing a stylesheet back.
 */
public class GrammarJobsTest extends TestCase {

    /**
     * Two rules in source order: g:pair has two alternatives, the first naming its parts and using
     * <',' u:symbol>, and g:word has a single alternative.
     */
    private static final String GRAMMAR = "package a.b;\ngrammar G as g {\n"
            + "using net.dalleren.autogram.commons.agpeg.UTILS as u;\n"
            + "<g:pair> ::= left:<g:word> <',' u:symbol> right:<g:word> | <g:word> ; [agpeg:node]\n"
            + "<g:word> ::= tor:<u:identifier> ; [agpeg:load]\n"
            + "}\n";

    /**
     * Installs AGPEG and TPL support before each test; testStylesheetOverGrammar uses both in one
     * run.
     */
    protected void setUp() {
        AGPEGSupport.install();
        TPLSupport.install();
    }

    /**
     * Calls reparse so the returned tree is already parsed and callers can query it straight away.
     */
    private IAST grammar(String text) throws Exception {
        IAST ast = ASTFactory.ast(new BaseLocation(text), AGPEGNodes.GRAMMAR_AST);
        ast.reparse();
        return ast;
    }

    /**
     * Collects the load string of each matched node in match order; a query with no match gives an
     * empty list, printed as "[]".
     */
    private List<String> loads(IAST ast, String query) throws Exception {
        List<String> result = new ArrayList<String>();
        for (IASTNode node : ast.query(query).list(ast)) {
            result.add(node.getLoadString());
        }
        return result;
    }

    public void testParseAndQueryWithAgFunctions() throws Exception {
        IAST ast = grammar(GRAMMAR);
        // Both rules come back, in the order they appear in the grammar text.
        assertEquals("[g:pair, g:word]", loads(ast, "ag:grammar/ag:rule/@qName").toString());
        // The ag:isSimple filter keeps g:word and drops g:pair.
        assertEquals("[g:word]", loads(ast, "ag:grammar/ag:rule/.[ag:isSimple(.)]/@qName").toString());
    }

    public void testCheckerReportsRuleWithoutPattern() throws Exception {
        // The parser requires a pattern, so the rule without one is built by hand.
        IASTNode rule = ASTFactory.semanticNode(MemoryLocation.instance(), AGPEGNodes.RULE, new String[]{"qName"}, "g:word");
        // The root gets the name "G" and the rule as its def, so the checker sees one rule with
        // qName g:word and nothing else.
        IASTNode root = ASTFactory.semanticNode(MemoryLocation.instance(), AGPEGNodes.GRAMMAR, new String[]{"name", "def"}, "G", rule);
        IAST ast = ASTFactory.ast(MemoryLocation.instance(), AGPEGNodes.GRAMMAR_AST, root);
        final List<String> reports = new ArrayList<String>();
        // Each report is recorded as severity, the node's qName and the message; the location
        // overload delegates to the two-argument one, so both paths give the same string.
        ast.check(new ICheckRecipient() {
            public void initialize(IAST ast) {
            }
            public void addCheckingResult(IASTNode node, Severity severity, String message) {
                reports.add(severity + " " + node.getAttrString("qName") + " " + message);
            }
            public void addCheckingResult(IASTNode node, ILocation location, Severity severity, String message) {
                addCheckingResult(node, severity, message);
            }
            public void terminate(IAST ast) {
            }
        });
        // Exactly one ERROR report is expected.
        assertEquals("[ERROR g:word Rule without pattern.]", reports.toString());
    }

    public void testCompilerPasses() throws Exception {
        IAST ast = new AGPEGCompiler().makeCall(grammar(GRAMMAR));
        // The macro use becomes a rule of its own, every rule gets its names and production.
        assertEquals("[g:pair, g:word, g:sy$44_u_symbol]", loads(ast, "ag:grammar/ag:rule/@qName").toString());
        // The pName is "p" plus the capitalised local part of the qName, so g:word becomes pWord,
        // and the $44 in the generated rule's name carries over unchanged.
        assertEquals("[pPair, pWord, pSy$44USymbol]", loads(ast, "ag:grammar/ag:rule/@pName").toString());
        // Only g:pair's production has a node attribute, from its [agpeg:node] marker, so only one
        // uRuleName, PAIR, comes back.
        assertEquals("[PAIR]", loads(ast, "ag:grammar/ag:rule/ag:production/@node/../../@uRuleName").toString());
        // The two written rules return IASTNode, while the generated rule returns Object.
        assertEquals("[IASTNode, IASTNode, Object]", loads(ast, "ag:grammar/ag:rule/@return").toString());
        // Each call is qualified by its grammar alias and listed in rule order, so the last
        // entries come from g:word and the generated rule.
        assertEquals("[g.pWord, g.pSy$44USymbol, g.pWord, g.pWord, u.pIdentifier, u.pSpacing]", loads(ast, "ag:grammar/ag:rule/ag:alternative/ag:nonterminal/@pCall").toString());
        assertEquals("PEGParser", ast.query("ag:grammar/@extends").loadString(ast, null));
        assertEquals("UTILSParser", ast.query("ag:grammar/ag:use/@parser").loadString(ast, null));
        // At least one alternative must carry a guard attribute.
        assertNotNull(ast.query("ag:grammar/ag:rule/ag:alternative/@guard").first(ast));
        // A macro that reuses itself on the same target gives its rule once.
        ast = new AGPEGCompiler().makeCall(grammar(GRAMMAR.replace("}\n", "<g:words> ::= <g:word g:list> ; [agpeg:return]\n"
                + "{g:list} ::= {T} (<',' u:symbol> <{T} g:list>)? ; [agpeg:return]\n}\n")));
        // The comma macro is used twice but yields g:sy$44_u_symbol once, and {g:list} on g:word
        // yields g:g_word_g_list plus one nested g:g_word_g_list_1_1 for its optional group.
        assertEquals("[g:pair, g:word, g:words, g:g_word_g_list, g:sy$44_u_symbol, g:g_word_g_list_1_1]", loads(ast, "ag:grammar/ag:rule/@qName").toString());
    }

    public void testStylesheetOverGrammar() throws Exception {
        // Matches the grammar root, prints its name and a colon, then lists each rule's qName
        // joined by ", ".
        IAST tpl = ASTFactory.ast(new BaseLocation("§[match:'ag:grammar']{${@name}:*{ag:rule}{${@qName}}{, }}\n"),
                TPLNodes.STYLESHEET_AST);
        tpl.root();
        StringWriter out = new StringWriter();
        TPLStylesheet.compile(tpl).instanciate(grammar(GRAMMAR), out);
        // trim drops surrounding whitespace, such as the newline that follows the template in the
        // source text.
        assertEquals("G:g:pair, g:word", out.toString().trim());
    }

    public void testPrettyPrinterEchoesStylesheet() throws Exception {
        String text = "// s\n§[match:'ag:grammar']{\n${@name}:*{ag:rule}{${@qName}}{, }\n}\n";
        StringBuffer sb = new StringBuffer();
        // The printer reads the stylesheet text from position 0 and writes what it echoes into sb.
        new TPLPrettyPrinter().pStylesheetAst(new PrettyPrinterPos(sb, Input.input(text), 0));
        // The virtual end of input char is collected too.
        assertEquals(text + "\0", sb.toString());
    }
}
