package net.dalleren.autogram.ast2.parsing.peg;

/**
 * The {@link LightStack} is an {@code int} stack implementation.
 * <p>
 * The rational behind this stack is that, often in the parsing flow, we need
 * to save memory states just before attempting something. The process is easy:
 * <ol>
 * <li>Memorize the location at the beginning of the decision process.</li>
 * <li>Execute the matching action.</li>
 * <li>If the action success, pop the memorized location but don't reset the
 * current location.</li>
 * <li>If the action fails, pop the memorized location and reset the current
 * location with the popped location.</li>
 * </ol>
 * This lightweight stack implementation avoids boxing the offsets in a
 * {@code List} instance.
 *
 */
public class LightStack {
	
	/** The internal array. */
	private int[] stack;
	
	/** The current index. */
	private int index = 0;
	
	/**
	 * Creates a default light stack.
	 */
	public LightStack() {
		// The initial capacity is 128; it grows on demand.
		stack = new int[128];
	}
	
	/**
	 * Push an element in the stack.
	 * 
	 * @param pos the {@code int} element to add to the stack.
	 */
	public void push(int pos) {
		// Once the array is full, its size is doubled.
		if (index == stack.length) {
			// Doubles the capacity, for example 128 to 256. An initial length of 0 would never
			// grow, but the constructor always uses 128.
			int[] newone = new int[index * 2];
			for (int i = 0; i < index; i++) {
				newone[i] = stack[i]; // Potentially use arraycopy
			}
			stack = newone;
		}
		stack[index++] = pos;
	}
	
	/**
	 * Pops an element from the stack, and return it.
	 */
	public int pop() {
		// No underflow check: popping an empty stack throws ArrayIndexOutOfBoundsException, so
		// each pop must match an earlier push.
		return stack[--index];
	}
	
	public int size() {
		return index;
	}
}
