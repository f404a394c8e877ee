/*
 * Defines the identifier node types in the "IDENTIFIER" namespace. qName gives strings such as
 * IDENTIFIER:QUALIFIED_IDENTIFIER, and typeFor maps a name through NamingUtils.upperName to a
 * constant.
 */
package net.dalleren.autogram.commons;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.utils.NamingUtils;

public enum IdentifierNodes implements IASTType {
	
	IDENTIFIER,
	QUALIFIED_IDENTIFIER;
	
	public static final String GRAMMAR_ID = "IDENTIFIER";
	
	@Override
	public String qName() {
		return namespace() + ":" + toString();
	}

	@Override
	public String namespace() {
		return GRAMMAR_ID;
	}
	
	@Override
	public IASTType typeFor(String qName) {
		return valueOf(NamingUtils.upperName(qName));
	}

}
