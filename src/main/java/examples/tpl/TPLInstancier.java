/*
 * Renders template node trees to strings. TEXT, LINE and BTEXT are rebuilt directly. VALUE_OF,
 * LOOP, IF_THEN_ELSE, EXECUTE and APPLY first work out their child expression and then hand over
 * to an abstract p* hook. Subclasses keep the current context on a stack of name/value pairs with
 * push/pop and read it with topValue. depth counts nested APPLY calls. Any node type not
 * overridden here or in a subclass throws.
 */
package examples.tpl;

import java.util.List;
import java.util.Stack;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.javautils.robust.exceptions.CoreException;

public abstract class TPLInstancier<T> extends TPLCallback<String> {

	/**
	 * Inner, non-static class, so T is the enclosing instancier's type parameter.
	 */
	class StackPair {
		public String name;
		public T value;
		
		public StackPair(String name, T value) {
			this.name = name;
			this.value = value;
		}
	}
	
	private Stack<StackPair> stack;
	protected int depth;
	
	public TPLInstancier() {
		this.depth = 0;
		this.stack = new Stack<StackPair>();
	}
	
	protected void push(String name, T value) {
		stack.push(new StackPair(name, value));
	}
	
	/**
	 * On an empty stack java.util.Stack throws EmptyStackException; top and peek behave the same
	 * way.
	 */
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
	
	@Override
	protected String concat(List<String> list) {
		// Joins with no separator, e.g. ["a", "b"] gives "ab".
		StringBuffer sb = new StringBuffer();
		for (String s: list) {
			sb.append(s);
		}
		return sb.toString();
	}

	protected String indent(String s) {
		// Puts a tab after every newline but leaves the first line alone, e.g. "a\nb" becomes
		// "a\n\tb".
		return s.replaceAll("\\n", "\n\t");
	}
	
	@Override
	protected String nonOverrided(IASTNode node) throws Exception {
		throw new CoreException("Unexpected node type " + node.type());
	}

	@Override
	public String TEMPLATE_AST(IASTNode node) throws Exception {
		return recurseOnChildren(node);
	}
	
	@Override
	public String TEMPLATE(IASTNode node) throws Exception {
		return recurseOnChildren(node);
	}

	@Override
	public String OPTIONS(IASTNode node) throws Exception {
		// Options produce no output; they are read through the Options helper instead.
		return "";
	}
	
	@Override
	public String LINE(IASTNode node) throws Exception {
		String s = node.getAttrString("spaces");
		// Adds the leading spaces when present, e.g. spaces "  " with child text "x" and an eol
		// attribute gives "  x\n".
		s = (s == null? recurseOnChildren(node): s + recurseOnChildren(node));
		if (node.getAttr("eol") != null)
			s += "\n";
		return s;
	}
	
	@Override
	public String BTEXT(IASTNode node) throws Exception {
		String s;
		String before;
		String after;

		// Missing attributes default to "", so a bare block renders as "{" + children + "}".
		s = node.getAttrString("spaces", "");
		before = node.getAttrString("before", "");
		after = node.getAttrString("after", "");

		String lines = recurseOnChildren(node);
		return s + '{' + before + lines + after + '}';
	}
	
	@Override
	public String TEXT(IASTNode node) throws Exception {
		return node.getAttrString("text");
	}
	
	@Override
	public String VALUE_OF(IASTNode node) throws Exception {
		String of = recurseOnChildren(node);
		return pValueOf(node, of);
	}

	protected abstract String pValueOf(IASTNode node, String what) throws Exception;
	
	@Override
	public String LOOP(IASTNode node) throws Exception {
		// Only the expression is rendered to text here. block, between and after are passed as
		// nodes so the hook can render them once per selected item.
		String what = makeCall(node.childFor("what"));
		IASTNode block = node.childFor("block");
		IASTNode between = node.childFor("between");
		IASTNode after = node.childFor("after");
		
		return pLoop(node, what, block, between, after);
	}
	
	protected abstract String pLoop(
			IASTNode node, 
			String what,
			IASTNode block,
			IASTNode between,
			IASTNode after) throws Exception;

	@Override
	public String IF_THEN_ELSE(IASTNode node) throws Exception {
		String test = makeCall(node.childFor("test"));
		IASTNode thenPart = node.childFor("then");
		IASTNode elsePart = node.childFor("else");
		
		return pIfThenElse(node, test, thenPart, elsePart);
	}
	
	protected abstract String pIfThenElse(
			IASTNode node, 
			String test, 
			IASTNode thenPart,
			IASTNode elsePart) throws Exception;

	@Override
	public String EXECUTE(IASTNode node) throws Exception {
		String what = recurseOnChildren(node);
		return pExecute(node, what);
	}

	protected abstract String pExecute(IASTNode node, String what) throws Exception;

	@Override
	public String APPLY(IASTNode node) throws Exception {
		String what = recurseOnChildren(node);
		// depth is raised only while pApply runs, so a hook can tell how deeply applies are
		// nested.
		depth++;
		String s = pApply(node, what);
		depth--;
		return s;
	}
	
	protected abstract String pApply(IASTNode node, String what) throws Exception;
}
