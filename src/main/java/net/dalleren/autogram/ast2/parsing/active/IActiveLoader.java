package net.dalleren.autogram.ast2.parsing.active;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Pos;

/**
 * The active loader allow to generate the part of the AST from the matching rule.
 * It generally uses the rule name and the assigned attributes, in order to generate
 * the semantic object.
 *
 */
public interface IActiveLoader<T> {
	
	/**
	 * Loads a semantic object based on the rule name and the attribute/values pair assigned.
	 * 
	 * @param pos The position in the parsing flow. 
	 * @param qName the currently interpreted rule.
	 * @param keys the set of attribute names assigned in the rule.
	 * @param values the values as they have been loaded.
	 * @return the corresponding semantic object.
	 * @throws ParseException 
	 */
	public T load(Pos pos, String qName, String[] keys, Object[] values) throws ParseException;
}
