/*
 * Builds two lookup tables from a grammar AST, keyed by each node's qName attribute: one for rule
 * nodes and one for macro nodes. The static factor method walks the tree with the inner Indexer
 * and returns the filled index, which callers then query by qualified name. The Indexer recurses
 * into use nodes, so rules and macros placed under a use node are indexed along with those
 * declared directly in the grammar.
 */
package net.dalleren.autogram.commons.agpeg.compile;

import java.util.HashMap;
import java.util.Map;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.commons.agpeg.AGPEGCallback;
import net.dalleren.javautils.robust.exceptions.CoreException;

public class AGPEGIndex {
	
	private Map<String, IASTNode> rules;
	private Map<String, IASTNode> macros;
	
	/**
	 * Any exception raised during the visit, checked ones included, is wrapped in a CoreException,
	 * so callers need not declare it.
	 */
	public static AGPEGIndex factor(IAST grammar) {
		AGPEGIndex index = new AGPEGIndex();
		try {
			grammar.accept(index.new Indexer());
			return index;
		} catch (Exception e) {
			throw new CoreException("Unexpected exception.", e);
		}
	}

	public AGPEGIndex() {
		this.rules = new HashMap<String, IASTNode>();
		this.macros = new HashMap<String, IASTNode>();
	}
	
	public IASTNode getRule(String qName) {
		return rules.get(qName);
	}

	public IASTNode getMacro(String qName) {
		return macros.get(qName);
	}
	
	/**
	 * Records rule and macro nodes without visiting their children.
	 */
	class Indexer extends AGPEGCallback<Object> {

		public Object GRAMMAR_AST(IASTNode node) throws Exception {
			return recurseOnChildren(node);
		}
		
		public Object GRAMMAR(IASTNode node) throws Exception {
			return recurseOnChildren(node);
		}
		
		public Object USE(IASTNode node) throws Exception {
			return recurseOnChildren(node);
		}

		public Object MACRO(IASTNode node) throws Exception {
			String qName = node.getAttrString("qName");
			// HashMap.put replaces any earlier entry, so when two macros share a qName, the one
			// visited last is kept.
			macros.put(qName, node);
			return null;
		}
		
		public Object RULE(IASTNode node) throws Exception {
			String qName = node.getAttrString("qName");
			rules.put(qName, node);
			return null;
		}
		
	}

}
