/*
 * Builds AST nodes for layout and punctuation. Keywords and symbols become terminal nodes, while
 * whitespace and the three comment kinds become loaded nodes holding their raw text. SPACING
 * groups several such nodes under one semantic node, and isSpaceNode recognises any node whose
 * type lies in the SPACING namespace, which includes every node this class creates itself.
 */
package net.dalleren.autogram.commons;

import java.util.List;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.ILocation;

public class SpacingFacade {

	public static IASTNode SPACING(ILocation loc, List<IASTNode> spaceNodes) {
		// A null list yields null, and a one-element list returns that element unwrapped. An empty
		// list or two or more nodes become a SPACING node.
		if(spaceNodes == null) {
			return null;
		}
		if(spaceNodes.size() == 1) {
			return spaceNodes.get(0);
		}
		return ASTFactory.semanticNode(loc, SpacingNodes.SPACING, null, spaceNodes);
	}

	public static IASTNode KEYWORD(ILocation loc, String keyword) {
		return ASTFactory.terminalNode(loc, SpacingNodes.KEYWORD, null, keyword);
	}

	public static IASTNode SINGLE_SPACES(ILocation loc, String spaces) {
		return ASTFactory.loadNode(loc, SpacingNodes.SINGLE_SPACES, spaces);
	}

	public static IASTNode DOC_COMMENT(ILocation loc, String comment) {
		return ASTFactory.loadNode(loc, SpacingNodes.DOC_COMMENT, comment);
	}

	public static IASTNode ML_COMMENT(ILocation loc, String comment) {
		return ASTFactory.loadNode(loc, SpacingNodes.ML_COMMENT, comment);
	}

	public static IASTNode EOL_COMMENT(ILocation loc, String comment) {
		return ASTFactory.loadNode(loc, SpacingNodes.EOL_COMMENT, comment);
	}

	public static IASTNode SYMBOL(ILocation loc, String word) {
		return ASTFactory.terminalNode(loc, SpacingNodes.SYMBOL, null, word);
	}

	public static IASTNode SYMBOL(ILocation loc, char c) {
		// The char overload stores a one-character string, so both SYMBOL forms hold the same
		// value type.
		return ASTFactory.terminalNode(loc, SpacingNodes.SYMBOL, null, Character.toString(c));
	}

	public static boolean isSpaceNode(IASTNode node) {
		return SpacingNodes.GRAMMAR_ID.equals(node.type().namespace());
	}
}
