/*
 * Statement that pads the output writer with spaces, or a line break and spaces, up to a fixed
 * column.
 */
package net.dalleren.autogram.ast2.print;

import java.io.IOException;

import net.dalleren.autogram.ast2.IASTNode;

public class Align extends PrinterStmt {
	
	private int column;
	
	public Align(int column) {
		this.column = column;
	}

	public Object execute(IASTNode node, SpaceAwareWriter writer) throws IOException {
		writer.align(column);
		return null;
	}

}
