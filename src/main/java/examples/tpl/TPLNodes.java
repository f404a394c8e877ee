/*
 * Lists the node types of the "tpl" grammar and qualifies each one as "tpl:" plus the constant
 * name, e.g. "tpl:LOOP".
 */
package examples.tpl;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.utils.NamingUtils;

public enum TPLNodes implements IASTType {
	STYLESHEET_AST,
	TEMPLATE_AST,
	STYLESHEET,
	MATCHER,
	OPTIONS,
	TEMPLATE,
	LINE,
	BTEXT,
	TEXT,
	VALUE_OF,
	LOOP,
	IF_THEN_ELSE,
	EXECUTE,
	APPLY,
	;

	public static final String GRAMMAR_ID = "tpl";
	
	public String qName() {
		return namespace() + ":" + toString();
	}
	
	public String namespace() {
		return GRAMMAR_ID;
	}
	
	public IASTType typeFor(String name) {
		// valueOf throws IllegalArgumentException for a name with no matching constant.
		return valueOf(NamingUtils.upperName(name));
	}
}
