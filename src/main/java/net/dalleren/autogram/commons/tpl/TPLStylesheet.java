/*
 * Compiles a template stylesheet into a pretty printer and runs it over an AST. compile walks the
 * stylesheet with TPLCompiler, which registers each matcher that has a body as a printer template
 * keyed by match pattern, mode and priority. When printing, each template runs a TPLStatement that
 * pushes the matched node onto the instancier's stack and renders the body. The instancier
 * evaluates queries against the top stack node, pushes each loop item in turn, and for apply nodes
 * captures the output of nested templates in a fresh writer.
 */
package net.dalleren.autogram.commons.tpl;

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
	
	class TPLCompiler extends TPLCallback<Object> {

		@Override
		protected Object nonOverrided(IASTNode node) throws Exception {
			// Kinds without a handler recurse into their children, so matchers nested below the
			// stylesheet nodes are still reached.
			return recurseOnChildren(node);
		}

		@Override
		public Object MATCHER(IASTNode node) throws Exception {
		    IASTNode body = node.childFor("body");
		    // skip templates without a body
		    if (body == null) {
		    	return null;
		    }
		    
		    Options opt = new Options(node);
		    // With no opt child, all three defaults apply: mode "__master_mode", match "*" and
		    // priority 1.0.
		    String mode = opt.valueOf("mode", "__master_mode");
		    String match = opt.valueOf("match", "*");
		    String priority = opt.valueOf("priority", "1.0");
		    // A priority that is not a number throws NumberFormatException and aborts compile.
		    double p = Double.parseDouble(priority);
		    addInstanciateTemplate(match, mode, p, body);
		    
		    return null;			
		}
	}
	
	private TPLInstancier<IASTNode> instancier = new TPLInstancier<IASTNode>() {

		@Override
		protected String pValueOf(IASTNode node, String what) throws Exception {
			// The rendered query text is evaluated against the current context node, the top of
			// the stack.
			IASTNode top = top().value;
			IAST ast = top.getAST();
			return ast.query(what).loadString(top, "");
		}

		@Override
		protected String pIfThenElse(IASTNode node, String test, IASTNode thenPart, IASTNode elsePart) throws Exception {
			IASTNode top = topValue();
			IAST ast = top.getAST();
			IASTNode first = ast.query(test).first(top);
			// Only whether a first match exists matters; with no match and no else part the result
			// is null.
			return first != null ? makeCall(thenPart) : 
				                  elsePart == null ? null : makeCall(elsePart);
		}

		@Override
		protected String pLoop(IASTNode node, String what, IASTNode block, IASTNode between, IASTNode after)  throws Exception {
			IASTNode top = topValue();
			IAST ast = top.getAST();
			Iterator<IASTNode> nodes = ast.query(what).iterate(top);
			StringBuffer sb = new StringBuffer();
			int i = 0;
			while (nodes.hasNext()) {
				IASTNode selected = nodes.next();
				// Each selected node becomes the context for block and between, and is popped
				// afterwards so the outer context comes back.
				push(null, selected);
				// i++ != 0 skips the separator before the first item, so three items render block,
				// between, block, between, block.
				if ( between != null && (i++ != 0) ) {
					sb.append(makeCall(between));
				}
				sb.append(makeCall(block));
				pop();				
			}
			// after is rendered once, even when the query selected nothing.
			if ( after != null ) {
				sb.append(makeCall(after));
			}
			return sb.toString();
		}
		
		@Override
		protected String pApply(IASTNode node, String what) throws Exception {
			IASTNode top = topValue();
			Options opt = new Options(node);
			String mode = (String)opt.valueOf("mode", null);
			StringWriter sw = new StringWriter();
			// Output from the nested templates goes to this writer and not the outer one;
			// popWriter returns the captured text and restores the previous writer.
			pushWriter(new SpaceAwareWriter(sw));
			applyTemplates(top, what, mode);				
			return TPLStylesheet.super.popWriter();
		}

		@Override
		protected String pExecute(IASTNode node, String what) throws Exception {
			// The rendered text is parsed again as a standalone template, which needs the
			// TEMPLATE_AST parser, and is rendered with the current stack as its context.
			BaseLocation loc = new BaseLocation(what);
			IAST template = ASTFactory.ast(loc, TPLNodes.TEMPLATE_AST);
			template.reparse();
			return makeCall(template);
		}
	};
	
	class TPLStatement extends PrinterStmt {
		private IASTNode template;
		public TPLStatement(IASTNode template) {
			if (template == null) {
				throw new IllegalArgumentException("Template node cannot be null.");
			}
			this.template = template;
		}
		@Override
		public Object execute(IASTNode node, SpaceAwareWriter writer)
				throws IOException {
			try {
				instancier.push(null, node);
				String s  = template.accept(instancier);
				writer.append(s);
				instancier.pop();
				return null;
			} catch (Exception ex) {
				ex.printStackTrace();
				// Only the message is kept in the IOException; the stack trace is printed just
				// before.
				throw new IOException(ex.getMessage());
			} 
		}
		
	}
	
	/**
	 * Private, so instances come only from compile.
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
		// OutputStreamWriter without a charset uses the platform default encoding.
		prettyPrint(node, new OutputStreamWriter(stream));
	}
}
