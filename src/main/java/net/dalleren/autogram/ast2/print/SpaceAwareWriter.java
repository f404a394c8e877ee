/*
 * Writer decorator that passes text through unchanged while counting lines and columns, so that
 * align can pad output to a given column.
 */
package net.dalleren.autogram.ast2.print;

import java.io.IOException;
import java.io.Writer;

public class SpaceAwareWriter extends Writer {

	private Writer w;
	private int line;
	private int column;
	
	public SpaceAwareWriter(Writer w) {
		this.w = w;
		this.line = 0;
		this.column = 0;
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
		for (int i=0; i<len;i++) {
			int ch = cbuf[off+i];
			switch (ch) {
				case '\t':
					column += 4;
					break;
				case '\n':
					line++;
					column = 0;
					break;
				default :
					column++;
					break;
			}
		}
		w.write(cbuf, off, len);
	}
	
	private void writeDirect(char[] cbuf, int off, int len) throws IOException {
		w.write(cbuf, off, len);
	}

	/**
	 * Pads with spaces from the current column, or starts a new line when already past it. At
	 * column 7, align(4) writes a newline and four spaces; at column 2, align(6) writes four
	 * spaces. Output goes through writeDirect, so the counters are set here rather than recounted.
	 * The target must not be negative.
	 */
	public void align(int target) throws IOException {
		if (target==column) return;
		if (column>target) {
			char[] buffer = new char[target + 1];
			buffer[0] = '\n';
			for (int i=0; i<target; i++) {
				buffer[1+i] = ' ';
			}
			line++;
			column = target;
			writeDirect(buffer, 0, 1+target);
		} else {
			int count = target-column;
			char[] buffer = new char[count];
			for (int i=0; i<count; i++) {
				buffer[i] = ' ';
			}
			column = target;
			writeDirect(buffer, 0, count);
		}		
	}
	
	public String toString() {
		return w.toString();
	}
	
}
