/*
 * Renders a parsed template to a string by visiting its nodes. Plain-text kinds are handled here,
 * and the data-dependent kinds (value lookup, loop, conditional, execute and apply) go to abstract
 * p-methods. A stack of name/value pairs holds the current context: subclasses read its top entry
 * as the node being rendered and push one entry per loop item, so every push needs a matching pop.
 * depth is raised only while a pApply call runs, and node kinds with no handler here, such as the
 * stylesheet kinds, throw.
 */
package net.dalleren.autogram.commons.tpl;

import java.util.List;
import java.util.Stack;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.javautils.robust.exceptions.CoreException;

public abstract class TPLInstancier<T> extends TPLCallback<String> {
	
	class StackPair {
		public String name;
		public T value;
		public StackPair(String name, T value) {
			this.name = name; this.value = value;
		}
	}
	
	/**
	 * Starts empty, so top or topValue before the first push throws EmptyStackException.
	 */
	private Stack<StackPair> stack;
	
	protected int depth = 0;
	
	public TPLInstancier() {
		this.stack = new Stack<StackPair>();
	}
	
	protected void push(String name, T value) {
		stack.push(new StackPair(name, value));
	}
	
	protected StackPair pop() {
		return stack.pop();
	}
	
	protected T popValue() {
		return pop().value;
	}
	protected StackPair top() {
		return stack.peek();
	}
	
	protected T topValue() {
		return top().value;
	}
	
	protected String concat(List<String> list) {
		StringBuffer sb = new StringBuffer();
		for ( String s : list ) {
			sb.append(s);
		}
		return sb.toString();
	}
	
	protected String indent(String s) {
		// Indents every line after the first: "a\nb" becomes "a\n\tb", and "a\n" becomes "a\n\t".
		return s.replaceAll("\\n", "\n\t");
	}
	
	protected String nonOverrided(IASTNode node) throws Exception {
		throw new CoreException("Unexpected node type " + node.type());
	}
	
	public String TEMPLATE_AST(IASTNode node) throws Exception {
		return recurseOnChildren(node);
	}

	public String TEMPLATE(IASTNode node) throws Exception {
		return recurseOnChildren(node);
	}
	
	/**
	 * Option blocks are metadata read through Options, so they add no text.
	 */
	public String OPTIONS(IASTNode node) throws Exception {
		return "";
	}
	
	public String LINE(IASTNode node) throws Exception {
		// The leading indentation captured by the parser goes before the content; a null spaces
		// attribute means there is none.
		String s = node.getAttrString("spaces");
		s = s == null ? recurseOnChildren(node) : 
			           s + recurseOnChildren(node);
	    // A newline is added only when the eol attribute exists, so a template's last line can end
	    // without one.
	    if ( node.getAttr("eol") != null ) {
	    	s += "\n";
	    }
		return s;
	}
	
	public String BTEXT(IASTNode node) throws Exception {
		String s = node.getAttrString("spaces", "");
		String before = node.getAttrString("before", "");
		String after = node.getAttrString("after", "");
		String lines = recurseOnChildren(node);
		// Braces are written back literally around the block. For example, spaces "  ", before
		// "\n", children "x\n" and after "" give "  {\nx\n}".
		return s + '{' + before + lines + after + '}'; 
	}
	
	public String TEXT(IASTNode node) throws Exception {
		return node.getAttrString("text");
	}

	public String VALUE_OF(IASTNode node) throws Exception {
		// The children's rendered text becomes the query string handed to pValueOf.
		String of = recurseOnChildren(node);
		return pValueOf(node, of);
	}
	
	protected abstract String pValueOf(IASTNode node, String what) throws Exception;
	
	public String LOOP(IASTNode node) throws Exception {
		// Only the query is rendered here; block, between and after stay nodes so the subclass can
		// render them once per selected item.
		String what   = makeCall(node.childFor("what"));
	    IASTNode block = node.childFor("block");
	    IASTNode between = node.childFor("between");
	    IASTNode after = node.childFor("after");
	    return pLoop(node, what, block, between, after);
	}
	
	protected abstract String pLoop(IASTNode node, String what, IASTNode block, IASTNode between, IASTNode after)  throws Exception;
	
	public String IF_THEN_ELSE(IASTNode node) throws Exception {
		// The test is rendered to a query string, and the branches stay unrendered so only the
		// chosen one is evaluated.
		String test = makeCall(node.childFor("test"));
	    IASTNode thenPart = node.childFor("then");
	    IASTNode elsePart = node.childFor("else");
	    return pIfThenElse(node, test, thenPart, elsePart);
	}
	
	protected abstract String pIfThenElse(IASTNode node, String test,  IASTNode thenPart, IASTNode elsePart) throws Exception;
	
	public String EXECUTE(IASTNode node) throws Exception {
		String what = recurseOnChildren(node);
		return pExecute(node, what);
	}
	
	protected abstract String pExecute(IASTNode node, String what) throws Exception;
	
	public String APPLY(IASTNode node) throws Exception {
		String what = recurseOnChildren(node);
		depth++;
		String s = pApply(node, what);
		depth--;
		return s;
	}
	
	protected abstract String pApply(IASTNode node, String what) throws Exception;
}
