/*
 * Static factories build terminal AST nodes for plain and qualified identifiers, each tagged with
 * the matching IdentifierNodes type and holding the name as its value. The private constructor
 * prevents instances.
 */
package net.dalleren.autogram.commons;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.ILocation;

public class IdentifierFacade {

	private IdentifierFacade() {}

	public static IASTNode IDENTIFIER(ILocation loc, String name) {
		return ASTFactory.terminalNode(loc, IdentifierNodes.IDENTIFIER, null, name);
	}

	public static IASTNode QUALIFIED_IDENTIFIER(ILocation loc, String name) {
		return ASTFactory.terminalNode(loc, IdentifierNodes.QUALIFIED_IDENTIFIER, null, name);
	}
}
