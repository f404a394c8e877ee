/*
 * Two AST node types in the "asy" namespace; qName gives for example "asy:COMPOSITE", and typeFor
 * maps a name through NamingUtils.upperName to a constant, with valueOf throwing
 * IllegalArgumentException when none matches.
 */
package examples.asyntax;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.utils.NamingUtils;

public enum ActiveSyntaxNodes implements IASTType {

	COMPOSITE, 
	ATTRIBUTE;
	
	public static final String GRAMMAR_ID = "asy";

	public String qName() {
		return namespace()+":"+toString();
	}
	
	public String namespace() {
		return GRAMMAR_ID;
	}

	public IASTType typeFor(String name) {
		return ActiveSyntaxNodes.valueOf(NamingUtils.upperName(name));
	}
	
}
