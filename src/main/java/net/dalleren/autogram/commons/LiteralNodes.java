/*
 * Enumerates the literal node types in the "LITERAL" namespace. qName yields strings such as
 * LITERAL:BOOL_LITERAL, and typeFor resolves a name via NamingUtils.upperName and valueOf,
 * throwing IllegalArgumentException when no constant matches.
 */
package net.dalleren.autogram.commons;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.utils.NamingUtils;

public enum LiteralNodes implements IASTType {

	STRING_LITERAL,

	NATURAL_LITERAL,

	REAL_LITERAL,

	CHAR_LITERAL,

	BOOL_LITERAL;

	public static final String GRAMMAR_ID = "LITERAL";

	@Override
	public String namespace() {
		return GRAMMAR_ID;
	}

	@Override
	public String qName() {
		return namespace() + ":" + toString();
	}

	@Override
	public IASTType typeFor(String qName) {
		return valueOf(NamingUtils.upperName(qName));
	}
}
