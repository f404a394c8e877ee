/*
 * Node kinds of the grammar AST, all in namespace "ag"; qName joins that namespace and the
 * constant name, giving for example "ag:RULE".
 */
package net.dalleren.autogram.commons.agpeg;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.utils.NamingUtils;

public enum AGPEGNodes implements IASTType
{
    GRAMMAR_AST,
    GRAMMAR,
    IMPORT,
    USE,
    RULE,
    ALTERNATIVE,
    ALTELSE,
    SYMBOL,
    EXACT,
    KEYWORD,
    NONTERMINAL,
    CPATTERN,
    PATTERN_GROUP, 
    PATTERN_CHAR,
    EXCLUSION,
    INNER,
    MACRO,
    MREUSE,
    PRODUCTION;

    public String qName()
    {
        return namespace()+":"+toString();
    }

    public static final String GRAMMAR_ID = "ag";
    
    @Override
    public String namespace()
    {
        return GRAMMAR_ID;
    }
    
    @Override
    public IASTType typeFor(String name)
    {
        // The name goes through NamingUtils.upperName before lookup; valueOf throws
        // IllegalArgumentException when no constant matches.
        return AGPEGNodes.valueOf(NamingUtils.upperName(name));
    }
}
