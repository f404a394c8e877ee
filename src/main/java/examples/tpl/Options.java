/*
 * Reads named attributes from a node's "opt" child, and falls back to the given default when that
 * child or attribute is absent.
 */
package examples.tpl;

import net.dalleren.autogram.ast2.IASTNode;

public class Options {

	private IASTNode node;
	
	public Options(IASTNode node) {
		this.node = node.childFor("opt");
	}
	
	public boolean knows(String name) {
		if (node != null && node.getAttr(name) != null)
			return true;
		return false;
	}
	
	public <T> T valueOf(String name, T def) {
		Object val = node == null? null: node.getAttr(name);
		if (val != null) {
			// The cast is unchecked, so a wrong type surfaces later where the caller uses the
			// result.
			return (T) val;
		}
		return def;
	}
}
