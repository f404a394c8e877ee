package net.dalleren.autogram.ast2.parsing.peg;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.utils.BaseLocation;

/**
 * The input is a wrapper on the original location. It is designed in order to
 * ease the access to the location bits and to the original content.
 * 
 * The default implementation loads the entire underlying content once and
 * keeps it in memory.
 *
 */
public abstract class Input {
	
	public static Input input(ILocation loc) throws IOException {
		// Every factory method ends here; the whole content is read eagerly, and reading it can
		// throw IOException.
		return new StringInput(loc);
	}
	
	/**
	 * Creates a new instance of simple input for the specified URL.
	 * 
	 * @param url the content to parse.
	 * @return the corresponding {@link Input}.
	 * @throws IOException if an IO error occurs.
	 */
	public static Input input(URL url) throws IOException {
		ILocation loc = new BaseLocation(url);
		
		return input(loc);
	}
	
	/**
	 * Creates a new instance of simple input for the specified file.
	 * 
	 * @param f the file to parse.
	 * @return the corresponding {@link Input}.
	 * @throws IOException if an IO error occurs.
	 */
	public static Input input(File f) throws IOException {
		ILocation loc = new BaseLocation(f);
		
		return input(loc);
	}
	
	/**
	 * Creates a new instance of simple input for the specified String content.
	 * 
	 * @param str the string content to parse (not the path).
	 * @return the corresponding {@link Input}.
	 * @throws IOException if an IO error occurs.
	 */
	public static Input input(String str) throws IOException {
		ILocation loc = new BaseLocation(str);
		
		return input(loc);
	}
	
	private ILocation base;
	
	/**
	 * Creates a new instance of simple input for the specified base location.
	 * 
	 * @param base the base location.
	 */
	public Input(ILocation base) {
		this.base = base;
	}
	
	/**
	 * Returns the char at the specified location.
	 * 
	 * @param offset The offset indicating the location in the parsed content.
	 * @return the character at the specified offset.
	 * @throws ParseException if the character cannot be returned.
	 */
	public abstract char charAt(int offset) throws ParseException;
	
	/**
	 * Is the specified character at the specified location ?
	 * @param offset The offset indicating the location in the parsed content.
	 * @param c the character to check.
	 * @return {@code true} if the char at the specified offset position is the
	 * character matching the specified one.
	 * @throws ParseException
	 */
	public boolean is(int offset, char c) throws ParseException {
		// At offset == length, charAt returns (char) 0, so testing for that char matches the end
		// of content. Offsets further on throw EofException.
		if (charAt(offset) == c) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Indicates if the passed offset is after the end of the buffer.
	 * 
	 * @param offset the offset to check.
	 * @return {@code true} if this offset is after the end of the content.
	 */
	public abstract boolean isAfterEof(int offset);
	
	/**
	 * Returns the 'diff' string from offset to offset+length.
	 * 
	 * @param offset The supported up offset
	 * @param length The diff length
	 * @return the diff string.
	 */
	public abstract String diff(int offset, int length);
	
	/**
	 * Returns the location of the token the offset range. 
	 * @param start the token start offset.
	 * @param offset the location up-end offset.
	 * @return the {@code ILocation} corresponding to the passed range.
	 */
	public ILocation location(int start, int offset) {
		// The line and column are taken from the end offset, not from start.
		return base.factor(start, offset, line(offset), column(offset));
	}
	
	/**
	 * Convenient location wrap accessor.
	 * @param offset the original offset.
	 * @return the {@code ILocation} associated to the passed offset.
	 */
	public ILocation location(int offset) {
		return base.factor(offset, offset, line(offset), column(offset));
	}
	
	/**
	 * The specified line number for the specified offset.
	 * @param offset the offset from which we want the line number.
	 * @return the line number associated to the passed offset.
	 */
	public abstract int line(int offset);
	/**
	 * Returns the column of the offset; StringInput always returns 0.
	 */
	public abstract int column(int offset);
	
	
	/**
	 * This default implementation build an entire String mirror of the underlying
	 * location and decorates it a set of offsets indicating the breaking line.
	 * Note that the content is entirely copied in the {@code String} instance.
	 *
	 */
	static class StringInput extends Input {
		
		private String text;
		
		/**
		 * Holds the offsets of each '\n' in ascending order, used to compute line numbers.
		 */
		private Integer[] lineOffsets;

		public StringInput(ILocation base) throws IOException {
			super(base);
			Reader reader = base.reader();
			
			StringBuffer sb = new StringBuffer();
			List<Integer> lines = new ArrayList<Integer>();
			
			int offset = 0;
			int c;
			// Reads one char at a time up to -1. Only '\n' marks a line break, so a lone '\r' does
			// not start a new line. The reader is closed even when reading fails.
			try {
				while ((c = reader.read()) != -1) {
					sb.append((char) c);
					if (c == '\n') {
						lines.add(Integer.valueOf(offset));
					}
					offset += 1;
				}
			} finally {
				reader.close();
			}
			
			this.text = sb.toString();
			this.lineOffsets = lines.toArray(new Integer[lines.size()]);
		}

		@Override
		public int column(int offset) {
			// Column computation is not supported: always 0.
			return 0;
		}

		@Override
		public int line(int offset) {
			int line = 1;
			// Lines are 1-based, and the newline character itself belongs to the next line. For
			// example, with text "a\nb", offset 0 is line 1 and offsets 1 and 2 are line 2.
			for (int off : lineOffsets) {
				if (off > offset) {
					break;
				} else {
					line += 1;
				}
			}
			return line;
		}

		@Override
		public char charAt(int offset) throws ParseException {
			// The end of content is a virtual (char) 0 at offset == length, so grammars can match
			// it; beyond that an EofException is thrown.
			if (offset < text.length()) {
				return text.charAt(offset);
			} else if (offset == text.length()) {
				return (char) 0;
			} else {
				throw new EofException();
			}
		}

		@Override
		public String diff(int offset, int length) {
			int end = offset + length;
			// The end is clamped to the text length, but a negative length or an offset past the
			// length still makes substring throw.
			if (end >= text.length()) {
				end = text.length();
			}
			
			return text.substring(offset, end);
		}

		@Override
		public boolean isAfterEof(int offset) {
			// offset == length is still considered inside, matching the virtual end char in
			// charAt.
			if (offset > text.length()) {
				return true;
			}
			
			return false;
		}
	}
}
