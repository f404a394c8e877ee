/*
 * Writer decorator that reshapes code as it streams through doWrite, keeping a stack of open
 * blocks. A registered start character inside a block that allows sub-blocks pushes a new block
 * and runs its hooks, and the top block's end character pops it. Hooks call indent and newline,
 * which only move the margin and set a pending flag. The line break and margin spaces are written
 * just before the next character.
 */
package net.dalleren.autogram.ast2.print;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class CodeWriter extends Writer {

	/**
	 * One kind of delimited region: its start and end characters, the escape character that keeps
	 * the next end character from closing it, and whether it may nest other blocks.
	 */
	public static class CodeBlock {
		
		private char start;
		private char end;
		private char escape = 0;
		private boolean allowLineBreak;
		private boolean allowSubBlock;
		
		public CodeBlock(char start, char end, char escape, boolean allowLineBreak, boolean allowSubBlock) {
			this.start = start;
			this.end = end;
			this.escape = escape;
			this.allowLineBreak = allowLineBreak;
			this.allowSubBlock = allowSubBlock;
		}
		
		public char start() {
			return start;
		}
		
		public char end() {
			return end;
		}
		
		public char escape() {
			return escape;
		}
		
		public boolean allowsLineBreak() {
			return allowLineBreak;
		}
		
		public boolean allowsSubBlock() {
			return allowSubBlock;
		}

		public void beforeStart(CodeWriter writer) {
			// to re-implement if needed
		}

		public void afterStart(CodeWriter writer) {
			// to re-implement if needed
		}
		
		public void onLineBreak(CodeWriter writer) {
			// to re-implement if needed
		}

		public void beforeEnd(CodeWriter writer) {
			// to re-implement if needed
		}
		
		public void afterEnd(CodeWriter writer) {
			// to re-implement if needed
		}
	}
	
	public static final CodeBlock D_STRING_LITERAL = new CodeBlock('\"', '\"', '\\', false, false);
	public static final CodeBlock S_STRING_LITERAL = new CodeBlock('\'', '\'', '\\', false, false);
	
	/**
	 * Opening raises the margin by one tab width and queues a line break, and closing lowers it
	 * and queues another. With this block registered and margin 0, writing "{x}" yields "{", a
	 * newline, four spaces, "x}" and then a pending newline at margin 0.
	 */
	public static final CodeBlock JAVA_BLOCK = new CodeBlock('{', '}', (char) 0, true, true) {

		@Override
		public void afterStart(CodeWriter writer) {
			writer.indent(1);
			writer.newline();					
		}

		@Override
		public void afterEnd(CodeWriter writer) {
			writer.indent(-1);
			writer.newline();
		}
	};
	
	private Writer w;
	/**
	 * Only characters registered here open blocks; the base JAVA_BLOCK pushed by the constructor
	 * is not added, so '{' nests only after addBlock(JAVA_BLOCK).
	 */
	private Map<Character, CodeBlock> blocks = new HashMap<Character, CodeBlock>();
	private Stack<CodeBlock> stack = new Stack<CodeBlock>();
	private int margin = 0;
	private int column;
	private int tabSize = 4;
	private boolean newline;
	private char previous = 0;
	
	public CodeWriter(Writer w) {
		this.w = w;
		this.column = 0;
		stack.push(JAVA_BLOCK);
	}
	
	public void addBlock(CodeBlock block) {
		blocks.put(block.start(), block);
	}
	
	private void pushBlock(CodeBlock block) {
		stack.push(block);
	}
	
	private CodeBlock popBlock() {
		return stack.pop();
	}
	
	private CodeBlock topBlock() {
		return stack.peek();
	}
	
	public void indent(int delta) {
		margin += delta * tabSize;
	}
	
	/**
	 * Only sets a flag, so indent calls made after this still decide the margin of the next line,
	 * and nothing is written unless another character follows.
	 */
	public void newline() {
		newline = true;
	}

	@Override
	public void close() throws IOException {
		w.close();
	}

	@Override
	public void flush() throws IOException {
		w.flush();
	}

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException {
		for (int i=0; i<len; i++) {
			char c = cbuf[off+i];
			doWrite(c);
		}
	}
	
	private void doWrite(char c) throws IOException {
		if (newline) {
			newline = false;
			realWrite('\n');
			for (int i=0; i<margin; i++) {
				realWrite(' ');
			}
		}
		
		CodeBlock current = topBlock();
		// The end character closes the block unless the character just written is an escape that
		// is not itself escaped, so a doubled escape before the end character still closes it.
		if (c==current.end && previous!=current.escape) {
			current.beforeEnd(this);
			realWrite(c);
			current.afterEnd(this);
			popBlock();
		} else if (current.allowSubBlock && blocks.get(c)!=null){
			CodeBlock newone = blocks.get(c);
			newone.beforeStart(this);
			pushBlock(newone);
			realWrite(c);
			newone.afterStart(this);
		} else {
			// realWrite overwrites previous with c, so the reset has to come after it; that is
			// what keeps the second of two escapes from escaping the following end character.
			boolean pairedEscape = c==current.escape && previous==current.escape;
			realWrite(c);
			if (pairedEscape) {
				previous = 0;
			}
		}
		
	}
	
	private void realWrite(char c) throws IOException {
		w.write(c);
		switch (c) {
			case '\t':
				column += tabSize;
				break;
			case '\n' :
				column = 0;
				break;
			default :
				column++;
		}
		previous = c;
	}
	
	@Override
	public String toString() {
		return w.toString();
	}

}
