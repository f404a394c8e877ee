// Nodes.tpl: the node type enumeration <G>Nodes of a compiled grammar.
§[match:'ag:grammar']{
package ${@package};

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.utils.NamingUtils;

/**
 * Node types of the "${@prefix}" grammar; names must match the ${@name}Callback method names.
 */
public enum ${@name}Nodes implements IASTType {
	
*{ag:rule/ag:production[@node or @ast]/..}{	${@uRuleName}}{,
}{;
}
	
	public static final String GRAMMAR_ID = "${@prefix}";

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
		return ${@name}Nodes.valueOf(NamingUtils.upperName(s));
	}

}
}
