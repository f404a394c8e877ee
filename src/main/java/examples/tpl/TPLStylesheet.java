/*
 * Compiles a tpl stylesheet into pretty-printer templates and fills them in against input nodes.
 * compile walks the stylesheet with TPLCompiler. Each MATCHER that has a body registers a template
 * by match, mode and priority, with a TPLStatement as its only statement. When printing reaches
 * that template, the statement pushes the current node onto the shared instancier and renders the
 * template body. The instancier answers value-of, if and loop by running queries against the top
 * node. APPLY captures nested template output, and EXECUTE reparses rendered text as a new
 * template.
 */
package examples.tpl;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.print.PrinterStmt;
import net.dalleren.autogram.ast2.print.PrinterTemplate;
import net.dalleren.autogram.ast2.print.SPrettyPrinter;
import net.dalleren.autogram.ast2.print.SpaceAwareWriter;
import net.dalleren.autogram.ast2.utils.BaseLocation;

public class TPLStylesheet extends SPrettyPrinter {

	/**
	 * Every node but MATCHER just recurses, so matchers are found at any depth of the stylesheet.
	 */
	class TPLCompiler extends TPLCallback<Object> {

		@Override
		protected Object nonOverrided(IASTNode node) throws Exception {
			return recurseOnChildren(node);
		}
		
		@Override
		public Object MATCHER(IASTNode node) throws Exception {
			IASTNode body = node.childFor("body");
			// A matcher without a body registers nothing.
			if (body == null) {
				return null;
			}
			
			Options opt = new Options(node);
			String mode = opt.valueOf("mode", "__master_mode");
			String match = opt.valueOf("match", "*");
			String priority = opt.valueOf("priority", "1.0");
			
			// A priority that is not numeric throws NumberFormatException and aborts compile.
			double p = Double.parseDouble(priority);
			
			addInstanciateTemplate(match, mode, p, body);
			return null;
		}
	}

	class TPLStatement extends PrinterStmt {

		private IASTNode template;
		
		public TPLStatement(IASTNode template) {
			if (template == null) {
				throw new IllegalArgumentException("Template node cannot be null.");
			}
			this.template = template;
		}
		
		@Override
		public Object execute(IASTNode node, SpaceAwareWriter writer) throws IOException {
			try {
				// The push happens before accept so that topValue inside the template sees this
				// node, and the pop comes after the output is written.
				instancier.push(null, node);

				String s = template.accept(instancier);
				writer.append(s);
				
				instancier.pop();
				return null;
			}
			catch (Exception ex) {
				ex.printStackTrace();
				// execute may throw only IOException, so other failures are wrapped with their
				// message after the trace is printed.
				throw new IOException(ex.getMessage());
			}
		}
	}

	/**
	 * One instancier per stylesheet; its stack is shared by every nested statement, loop and
	 * apply.
	 */
	private TPLInstancier<IASTNode> instancier =
			  new TPLInstancier<IASTNode>() {
		@Override
		protected String pValueOf(IASTNode node, String what) throws Exception {
			IASTNode top = topValue();
			IAST ast = top.getAST();
			
			return ast.query(what).loadString(top, "");
		}
		
		@Override
		protected String pIfThenElse(
				IASTNode node, 
				String test, 
				IASTNode thenPart,
				IASTNode elsePart) throws Exception {

			IASTNode top = topValue();
			IAST ast = top.getAST();
			IASTNode first = ast.query(test).first(top);
			// The test counts as true when the query selects at least one node from top. A query
			// that selects nothing renders the else part.
			return first != null? makeCall(thenPart): makeCall(elsePart);
		}
		
		@Override
		protected String pLoop(
				IASTNode node,
				String what,
				IASTNode block,
				IASTNode between, 
				IASTNode after) throws Exception {
			
			IASTNode top = topValue();
			IAST ast = top.getAST();
			Iterator<IASTNode> nodes = ast.query(what).iterate(top);
			
			StringBuffer sb = new StringBuffer();
			int i = 0;
			while (nodes.hasNext()) {
				IASTNode selected = nodes.next();
				// Each selected node is pushed so that block and between render in its context.
				// For three items the output is block, between, block, between, block, and after
				// is appended once, even when nothing was selected.
				push(null, selected);
				
				if (between != null && i++ != 0) {
					sb.append(makeCall(between));
				}
				sb.append(makeCall(block));
				
				pop();
			}
			if (after != null) {
				sb.append(makeCall(after));
			}
			return sb.toString();
		}

		@Override
		protected String pApply(IASTNode node, String what) throws Exception {
			IASTNode top = topValue();
			Options opt = new Options(node);
			String mode = opt.valueOf("mode", null);
			
			StringWriter sw = new StringWriter();
			// A fresh writer captures the output of the nested applyTemplates, and popWriter hands
			// it back as the result string.
			TPLStylesheet.this.pushWriter(new SpaceAwareWriter(sw));
			TPLStylesheet.this.applyTemplates(top, what, mode);
			return TPLStylesheet.super.popWriter();
		}
		
		@Override
		protected String pExecute(IASTNode node, String what) throws Exception {
			// The rendered text becomes the source of a new TEMPLATE_AST, which is rendered with
			// the same instancier and so sees the current stack top.
			BaseLocation loc = new BaseLocation(what);
			IAST template = ASTFactory.ast(loc, TPLNodes.TEMPLATE_AST);
			template.reparse();
			return makeCall(template);
		}
	};

	/**
	 * Instances come only from compile, which registers the templates.
	 */
	private TPLStylesheet() {
		super();
	}

	public static TPLStylesheet compile(IAST ast) throws Exception {
		TPLStylesheet ss = new TPLStylesheet();
		ast.accept(ss.new TPLCompiler());
		return ss;
	}
	
	public static TPLStylesheet compile(ILocation loc) throws Exception {
		IAST ast = ASTFactory.ast(loc, TPLNodes.STYLESHEET_AST);
		return compile(ast);
	}
	
	private void addInstanciateTemplate(String match, String mode, double priority, IASTNode template) {
		PrinterTemplate t = super.template();
		t.addStatement(new TPLStatement(template));
		super.addTemplate(match, t, mode, priority);
	}
	
	public void instanciate(IASTNode node, Writer w) throws IOException {
		prettyPrint(node, w);
	}
	
	public void instanciate(IASTNode node, OutputStream stream) throws IOException {
		// OutputStreamWriter uses the platform default charset.
		prettyPrint(node, new OutputStreamWriter(stream));
	}
}
