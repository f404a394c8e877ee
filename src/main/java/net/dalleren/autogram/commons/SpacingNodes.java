/*
 * Enumerates the node types SpacingFacade creates, all in the "SPACING" namespace. qName gives
 * strings such as SPACING:EOL_COMMENT, and typeFor maps a name through NamingUtils.upperName to a
 * constant.
 */
package net.dalleren.autogram.commons;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.utils.NamingUtils;

public enum SpacingNodes implements IASTType {

	SPACING, 

	KEYWORD,
	
	SYMBOL, 

	SINGLE_SPACES,

	DOC_COMMENT,

	ML_COMMENT,

	EOL_COMMENT;

	public static final String GRAMMAR_ID = "SPACING";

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
