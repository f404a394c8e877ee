package net.dalleren.autogram.commons.tpl;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.utils.NamingUtils;

/**
 * Node types of the "tpl" grammar; names must match the TPLCallback method names.
 */
public enum TPLNodes implements IASTType {
	
	STYLESHEET_AST,
	STYLESHEET,
	MATCHER,
	OPTIONS,
	TEMPLATE_AST,
	TEMPLATE,
	LINE,
	BTEXT,
	TEXT,
	VALUE_OF,
	LOOP,
	IF_THEN_ELSE,
	EXECUTE,
	APPLY;
	
	public static final String GRAMMAR_ID = "tpl";

	@Override
	public String qName() {
		return new StringBuilder().append(namespace()).append(":").append(toString()).toString();
	}

	@Override
	public String namespace() {
		return GRAMMAR_ID;
	}

	@Override
	public IASTType typeFor(String s) {
		// Converts a name to its constant with NamingUtils.upperName; an unknown name throws
		// IllegalArgumentException.
		return TPLNodes.valueOf(NamingUtils.upperName(s));
	}

}
