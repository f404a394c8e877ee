package net.dalleren.autogram.ast2.parsing;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.ILocation;

/**
 * A parser starts at a location and returns the root node it parsed.
 */
public interface IParser {

    /**
     * Parse the content pointed by the symbols inside the given AST, starting at the specified location.
     * @param ast the AST
     * @param location the location
     * @return the parsed node
     * @throws ParseException if parsing fails
     */
    public IASTNode parse(IAST ast, ILocation location) throws ParseException ;
    
    /**
     * Parse the content as the given type, starting at the specified location.
     * @param type the type
     * @param location the location
     * @return the parsed node
     * @throws ParseException if parsing fails
     */
    public IASTNode parse(IASTType type, ILocation location) throws ParseException ;
    
}
