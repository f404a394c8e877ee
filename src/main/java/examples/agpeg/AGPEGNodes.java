/*
 * Enumerates the node kinds of the grammar-language AST and gives each a namespaced identity: the
 * namespace is always GRAMMAR_ID, and the qualified name joins it to the constant name.
 */
package examples.agpeg;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.utils.NamingUtils;

/**
 * A portable AST implementation.
 * 
 */
public enum AGPEGNodes implements IASTType
{

    GRAMMAR_AST,  GRAMMAR,          IMPORT,         USE,           RULE, ALTERNATIVE, 
    NONTERMINAL, KEYWORD, SYMBOL, EXACT, INNER, 
    CPATTERN, PATTERN_GROUP, PATTERN_CHAR, EXCLUSION,   
    MACRO, MREUSE,  PRODUCTION;

    // ---------------------------------------------------
    // Properties
    // ---------------------------------------------------

    public static final String GRAMMAR_ID = "ag";

    // ---------------------------------------------------
    // Implementation of IASTType
    // ---------------------------------------------------

    public String qName() 
    {
	// The enum does not override toString, so this is the constant name; RULE yields "ag:RULE".
	return namespace() + ":" + toString();
    }

    public String namespace() 
    {
	return GRAMMAR_ID;
    }

    public IASTType typeFor(String name) 
    {
	// The given name is converted by NamingUtils.upperName first; valueOf throws
	// IllegalArgumentException if the result matches no constant.
	return valueOf(NamingUtils.upperName(name));
    }
	 
}
