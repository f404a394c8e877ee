/*
 * Reads named attributes from the "opt" child of a template node and returns the caller's default
 * when that child or the attribute is absent.
 */
package net.dalleren.autogram.commons.tpl;

import net.dalleren.autogram.ast2.IASTNode;

public class Options {
	
	private IASTNode node;
	
	public Options(IASTNode node) {
		this.node = node.childFor("opt");
	}

	public boolean knows(String name) {
		if ( node != null && node.getAttr(name) != null ) {
			return true;
		}
		return false;
	}
	
	public <T> T valueOf(String name, T def) {
		Object val = node == null ? null : node.getAttr(name);
		if ( val != null ) {
			return (T)val;
		}
		return def;
	}

}
