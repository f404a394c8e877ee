package net.dalleren.autogram.ast2.parsing.active;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.javautils.robust.exceptions.CoreException;

/**
 * The {@link ActiveParser} defines the base interface extension for parsers with
 * active rules.
 * 
 * It extends the parsing process so that the
 * {@link #load(Pos, String, String[], Object[]) load} method can be used by
 * active rules.
 * 
 * The developer need to {@link #setActiveLoader(IActiveLoader) set} the loader
 * in charge of generating the semantic action result.
 *
 */
public abstract class ActiveParser extends PEGParser {
	
	/**
	 * Stays null until setActiveLoader is called; load fails while it is unset.
	 */
	private IActiveLoader loader;
	
	public ActiveParser() {
		super();
	}
	
	public ActiveParser(PEGParser parent) {
		super(parent);
	}
	
	/**
	 * Sets the active loader in charge of generating the active rules semantic
	 * actions.
	 * 
	 * @param loader The {@link IActiveLoader active loader} to use.
	 */
	public void setActiveLoader(IActiveLoader loader) {
		this.loader = loader;
	}
	
	/**
	 * This method rely on the active loader in order to generate the semantic
	 * actions of active rules.
	 * 
	 * @param pos the position in the parsing flow.
	 * @param qName the active rule name.
	 * @param keys the key attribute names.
	 * @param values the associated values.
	 * @return the result of the active loader call.
	 * @throws ParseException if an error occurs.
	 */
	public Object load(Pos pos, String qName, String[] keys, Object[] values) throws ParseException {
		// A missing loader raises a CoreException rather than a ParseException, so rule
		// backtracking does not catch it.
		if (loader == null) {
			throw new CoreException("ActiveLoader not set.");
		} else {
			return loader.load(pos, qName, keys, values);
		}
	}
}
