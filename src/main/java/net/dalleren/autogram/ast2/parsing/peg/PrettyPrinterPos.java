package net.dalleren.autogram.ast2.parsing.peg;

import java.util.Stack;

import net.dalleren.autogram.ast2.parsing.ParseException;

/**
 * This {@link Pos} implementation records the parsed characters. It is based on
 * the {@link #starting(String)}, {@link #success()} and
 * {@link #failure(ParseException)} steps to follow the process in depth.
 * <p>
 * A {@link StringBuffer} stack is maintained: each step gets its own buffer,
 * which is appended to the enclosing one on success and dropped on failure.
 *
 */
public class PrettyPrinterPos extends Pos {
	
	/** The stack of string buffers. */
	private Stack<StringBuffer> buffers;
	
	/**
	 * Create a new instance of the position, for a specific parsed input, based
	 * on the initial offset.
	 */
	public PrettyPrinterPos(StringBuffer sb, Input input, int offset) {
		super(input, offset);
		this.buffers = new Stack<StringBuffer>();
		buffers.push(sb);
	}
	
	/**
	 * Increment the position in the input.
	 * In addition, each character parsed is appended to the topmost stack buffer.
	 */
	public void more() throws ParseException {
		StringBuffer top = buffers.peek();
		// The char is appended before advancing, so it goes into the buffer of the innermost
		// running step. This reads charAt, which throws when past the end.
		top.append(charAt());
		
		super.more();
	}
	
	/**
	 * When a new step begins, this stack adds a new buffer on the top of
	 * {@link #buffers stack}.
	 */
	public void starting(String qName) throws ParseException {
		buffers.push(new StringBuffer());
	}
	
	/**
	 * In case of the success step, the topmost buffer is poped and added in the
	 * current buffer.
	 */
	public void success() {
		// Must follow a matching starting() call; otherwise the root buffer would be popped, and
		// peek would fail on an empty stack.
		StringBuffer poped = buffers.pop();
		StringBuffer top = buffers.peek();
		top.append(poped.toString());
	}
	
	/**
	 * In case of the failure, the buffer is simply poped.
	 */
	public void failure(ParseException ex) {
		// Characters consumed by a failed step are discarded, so the root buffer only holds text
		// from successful steps.
		buffers.pop();
	}
}
