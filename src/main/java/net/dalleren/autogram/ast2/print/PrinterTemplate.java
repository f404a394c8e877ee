/*
 * Template builder for printer statements: each f method creates a statement and each add method
 * appends one to the template through addStatement.
 */
package net.dalleren.autogram.ast2.print;

import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;
import net.dalleren.autogram.ast2.stylesheet.stmt.StmtTemplate;

public class PrinterTemplate extends StmtTemplate {

	public IStatement fAlign(int column) {
		return new Align(column);
	}
	
	public void addAlign(int column) {
		addStatement(fAlign(column));
	}
	
	public IStatement fWrite(String pattern) {
		return new Write(pattern);
	}
	
	public void addWrite(String pattern) {
		addStatement(fWrite(pattern));
	}
	
	private IStatement fListWrite(String xpath, IStatement statement, boolean treatValues) {
		return new ListWrite(xpath, statement, treatValues);
	}
	
	/**
	 * The inner statements are grouped into one statement by fBlock, and that statement runs
	 * between list items, not before the first.
	 */
	public void addListWrite(String xpath, boolean treatValues, IStatement... inner) {
		addStatement(fListWrite(xpath,super.fBlock(inner),treatValues));
	}
	
	public void addListWrite(String xpath, String sep, boolean treatValues) {
		addStatement(fListWrite(xpath, fWrite(sep), treatValues));
	}
	
}
