/*
 * Contract for each tool the command-line dispatcher can launch by name.
 */
package net.dalleren.autogram.commons.tool;

public interface ITool {

	public void showUsage();
	public void main(String[] args);
}
