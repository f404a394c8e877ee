package net.dalleren.autogram.ast2.xpath;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.utils.NamingUtils;

/**
 * The node types which can be used in the AST of an XPath.
 */
public enum XPathNodes implements IASTType {
	XPATH_UNIT,
	XPATH_EXPR,
	ROOT_AXE,
	SELF_AXE,
	CHILD_AXE,
	PARENT_AXE,
	ATTRIBUTE_AXE,
	PRECEDING_AXE,
	FOLLOWING_AXE,
	PRECEDING_SIBLING_AXE,
	FOLLOWING_SIBLING_AXE,
	ANCESTOR_AXE,
	ANCESTOR_OR_SELF_AXE,
	DESCENDANT_AXE,
	DESCENDANT_OR_SELF_AXE,
	NOT_FILTER,
	OR_FILTER,
	AND_FILTER,
	EXISTS_FILTER,
	DYADIC_FILTER,
	FUNCTION_FILTER,
	FUNCTION_CALL,

	;
	
	public static final String XPATH_GRAMMAR_ID = "XPATH";

	public String namespace() {
		return XPATH_GRAMMAR_ID;
	}
	
	/**
	 * Builds the type name in lowercase, for example "xpath:child_axe" for CHILD_AXE.
	 */
	public String qName() {
		return namespace().toLowerCase() + ":" + toString().toLowerCase();
	}
	
	public IASTType typeFor(String name) {
		return valueOf(NamingUtils.upperName(name));
	}
	
	public static IASTType getAxe(Pos pos, String axe) throws ParseException {
		// Abbreviated axes are mapped before the name lookup: ".." gives PARENT_AXE, "." gives
		// SELF_AXE, "/" gives DESCENDANT_AXE and "@" gives ATTRIBUTE_AXE.
		if ("..".equals(axe)) {
			return PARENT_AXE;
		} 
		else if (".".equals(axe)) {
			return SELF_AXE;
		} 
		else if ("/".equals(axe)) {
			return DESCENDANT_AXE;
		}
		else if ("@".equals(axe)) {
			return ATTRIBUTE_AXE;
		}
		// Dashed axis names become constant names, for example "following-sibling" becomes
		// FOLLOWING_SIBLING.
		axe = axe.replace('-', '_');
		axe = axe.toUpperCase();
		// Enum valueOf throws IllegalArgumentException for an unknown name rather than returning
		// null, so the lookup adds the "_AXE" suffix and treats that exception as an unknown axe.
		IASTType type;
		try {
			type = valueOf(axe + "_AXE");
		} catch (IllegalArgumentException e) {
			type = null;
		}
		if (type == null) {
			throw new ParseException("Unknown axe: " + axe, pos.location());
		}

		return type;
	}
}
