package net.dalleren.autogram.ast2.parsing.peg;

import java.util.HashMap;
import java.util.Map;

import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.parsing.ParseException;

/**
 * The position is an opaque actor which maintains a register on the current
 * location in the input. This pointing on the current offset is the basis of
 * the parsing process and it is centralized in order to provide some diagnosis
 * on its evolution, specifically about backtracking.
 * <p>
 * The {@link Pos} introduces the other usual structures for parsing process,
 * and specifically:
 * <ul>
 * <li>it provides a native {@link Memoization memoization} mechanism, in order
 * to avoid the performance overhead of multiple rule invocation.</li>
 * <li>it keeps track of the saved offsets, in order to bring back
 * the {@link #offset()} position on backtracking.</li>
 * </ul>
 * 
 */
public class Pos {
	
	/** The parsed input. */
	private Input input;
	
	/**
	 * The stack of saved offsets.
	 * 
	 * Visibility of this stack is public, for integration convenience. Don't use
	 * directly.
	 */
	public LightStack saved;
	
	/** The current offset in the parsed content. */
	private int offset;
	
	/**
	 * The selected parse error, combined across failures by ParseException.select.
	 */
	private ParseException ex;
	
	/** The memoization map. */
	private Map<Memoization.MemoizationKey, Memoization> memoization;
	
	/**
	 * A set of debug information.
	 */
	public static int rollback = 0;
	/**
	 * rollback and size are static, so they are shared across all Pos instances and threads and
	 * are never reset here.
	 */
	public static int size = 0;
	
	/**
	 * @param input The input to parse
	 * @param offset the starting offset
	 */
	public Pos(Input input, int offset) {
		this.input = input;
		this.offset = offset;
		this.saved = new LightStack();
		this.memoization = new HashMap<Memoization.MemoizationKey, Memoization>();
		
		// In order to have a base offset at the parsing beginning.
		saved.push(offset);
	}
	
	/**
	 * Returns the current offset.
	 * @return the offset integer.
	 */
	public int offset() {
		return offset;
	}
	
	/**
	 * Jump to the specified offset in the input.
	 * 
	 * @param offset The new offset of pos.
	 */
	public void jump(int offset) {
		this.offset = offset;
	}
	
	/**
	 * Increment the position in the input.
	 */
	public void more() throws ParseException {
		// more() is allowed at offset == length, reaching length + 1; the next call throws
		// EofException.
		if (input.isAfterEof(offset)) {
			throw new EofException();
		} else {
			offset++;
		}
	}
	
	public ILocation location() {
		return input.location(offset);
	}
	
	public ILocation location(int start) {
		return input.location(start, offset);
	}
	
	/**
	 * @return the current char in the buffer.
	 */
	public char charAt() throws ParseException {
		return input.charAt(offset);
	}
	
	public char nextChar() throws ParseException {
		return input.charAt(offset + 1);
	}
	
	/**
	 * A n-char shift inspection: 0 is charAt, 1 is nextChar.
	 */
	public char lookup(int delta) throws ParseException {
		try {
			return input.charAt(offset + delta);
		} catch (IndexOutOfBoundsException ex) {
			// Input.charAt throws EofException rather than IndexOutOfBoundsException for offsets
			// past length + 0, so this catch applies only to a negative delta.
			return 0;
		}
	}
	
	/**
	 * This test the char at the current position.
	 * 
	 * @param c the char to test
	 * 
	 * @return true if the current char is equal to the passed char.
	 */
	public boolean is(char c) throws ParseException {
		return input.is(offset, c);
	}
	
	/**
	 * This test the char just before the current position.
	 * 
	 * @param expected the char to test
	 * 
	 * @return true if the previous char is equal to the passed char.
	 */
	public boolean previousIs(char expected) throws ParseException {
		if (offset == 0) {
			return false;
		}
		
		if (input.charAt(offset - 1) == expected) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * This test whether the char just before the current position escapes the current one: it
	 * ends a run of escape chars of odd length, so an escaped escape char escapes nothing.
	 * 
	 * @param escape the escape char
	 * 
	 * @return true if the current char is escaped.
	 */
	public boolean isEscaped(char escape) throws ParseException {
		int n = 0;
		while (offset - n > 0 && input.charAt(offset - n - 1) == escape) {
			n++;
		}
		return n % 2 == 1;
	}
	
	/**
	 * Indicates was the pos offset goes after last char in parsed buffer.
	 */
	public boolean isAfterEof() {
		return input.isAfterEof(offset);
	}
	
	/**
	 * Checks if the charAt() match (char) 0, denoting the end of buffer.
	 */
	public boolean isEof() throws ParseException {
		// The isAfterEof check keeps charAt from throwing past the virtual end char.
		if (!input.isAfterEof(offset) && charAt() == 0) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * @return a String based on the passed start and the current offset.
	 */
	public String diff(int start) {		
		return diff(start, offset - start);
	}
	
	/**
	 * @return the trimmed String based on the passed start and the current offset.
	 */
	public String trim(int start) {		
		return diff(start, offset - start).trim();
	}
	
	/**
	 * @return the diff string from the passed start and the passed length.
	 */
	public String diff(int offset, int length) {
		return input.diff(offset, length);
	}
	
	/**
	 * Creates a parse exception at the current location, selects it against the
	 * recorded one, and throws the selected exception.
	 * 
	 * @param msg The error message.
	 */
	public Object error(String msg) throws ParseException {
		// Always throws; the declared return type only lets callers write "return pos.error(...)".
		ParseException ex = new ParseException(msg, location());
		this.ex = ex.select(this.ex);
		throw this.ex;
	}
	
	/**
	 * Save the current offset for future use.
	 */
	public void save() {
		saved.push(offset);
	}
	
	public void commit() throws ParseException {
		// Records the deepest save nesting seen, into the static size.
		if (size < saved.size()) {
			size = saved.size();
		}
		
		// The saved offset is dropped and the current offset stays where it is.
		saved.pop();
	}
	
	/**
	 * This method is the one used to get back the memorized offset.
	 */
	public void rollback() throws ParseException {
		if (size < saved.size()) {
			size = saved.size();
		}
		
		// Restores the offset from the matching save(); every save must be followed by exactly one
		// commit or rollback.
		offset = saved.pop();
		rollback += 1;
	}
	
	/**
	 * Save the returned exception and returns the saved offset.
	 * 
	 * @param ex The parse exception occurred.
	 */
	public void rollback(ParseException ex) throws ParseException {
		this.ex = ex.select(this.ex);
		rollback();
	}
	
	public Memoization getMemoization(String qName) {
		// Entries are keyed by the current offset and rule name, so the lookup must be done before
		// pos advances.
		Memoization.MemoizationKey key = new Memoization.MemoizationKey(offset, qName);
		return memoization.get(key);
	}
	
	/**
	 * This method allow to jump from a memoized parsing step.
	 */
	public void jump(Memoization memo) {
		jump(memo.jump());
	}
	
	public void memoize(int start, String qName, Object production) {
		Memoization.MemoizationKey key = new Memoization.MemoizationKey(start, qName);
		// Stores the end offset reached now, so jump(memo) can skip the whole rule on a later hit.
		Memoization memo = new Memoization(production, offset);
		
		memoization.put(key, memo);
	}
	
	public void starting(String qName) throws ParseException {
		// Does nothing
	}
	
	/**
	 * The successful end of a step.
	 */
	public void success() {
		// Does nothing
	}
	
	/**
	 * Indicates that the current step failed. It can be used to clear resources.
	 */
	public void failure(ParseException ex) {
		// Does nothing
	}
	
	@Override
	public String toString() {
		return Integer.toString(offset);
	}
}
