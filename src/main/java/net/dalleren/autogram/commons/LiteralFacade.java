/*
 * Static factories build literal AST nodes. Each wraps its typed value, a String, Number,
 * Character or Boolean, in a terminal node of the matching LiteralNodes type at the given
 * location.
 */
package net.dalleren.autogram.commons;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.ILocation;

public class LiteralFacade {
	public static IASTNode STRING_LITERAL(ILocation loc, String value) {
		return ASTFactory.terminalNode(loc, LiteralNodes.STRING_LITERAL, null, value);
	}

	/**
	 * Both numeric factories accept any Number, so only the type tag separates a natural literal
	 * from a real one.
	 */
	public static IASTNode NATURAL_LITERAL(ILocation loc, Number value) {
		return ASTFactory.terminalNode(loc, LiteralNodes.NATURAL_LITERAL, null, value);
	}

	public static IASTNode REAL_LITERAL(ILocation loc, Number value) {
		return ASTFactory.terminalNode(loc, LiteralNodes.REAL_LITERAL, null, value);
	}

	public static IASTNode CHAR_LITERAL(ILocation loc, Character value) {
		return ASTFactory.terminalNode(loc, LiteralNodes.CHAR_LITERAL, null, value);
	}

	public static IASTNode BOOL_LITERAL(ILocation loc, Boolean value) {
		return ASTFactory.terminalNode(loc, LiteralNodes.BOOL_LITERAL, null, value);
	}
}
