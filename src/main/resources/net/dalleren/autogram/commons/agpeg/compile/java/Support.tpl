// Support.tpl: <G>Support, whose install() registers the grammar's parser for its entry types.
§[match:'ag:grammar']{
package ${@package};

import net.dalleren.autogram.ast2.parsing.ParserFactory;
import net.dalleren.autogram.ast2.xpath.XPathNodes;
import net.dalleren.autogram.ast2.xpath.internal.XPathParser;

public class ${@name}Support {
	
	private ${@name}Support() {
		super();
	}
	
	/**
	 * Registers the XPath parser and the ${@name} parser for the entry types of the grammar.
	 */
	public static void install() {
		ParserFactory.instance().addRatsParser(XPathNodes.XPATH_UNIT, XPathParser.class);
*{ag:rule/ag:production/@ast/../..}{		ParserFactory.instance().addPEGParser(${../@name}Nodes.${@uRuleName}, ${../@name}Parser.class);
}
	}
}
}
