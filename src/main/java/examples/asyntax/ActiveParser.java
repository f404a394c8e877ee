/*
 * Builds semantic values for a PEG parser. Attribute actions wrap a key and a value in an Attr.
 * Composite actions split a list of Attrs into parallel key and value arrays, hand them to the
 * loader under an "asy:"-prefixed name, and wrap the loaded object as a new named Attr. Every load
 * goes through load, which needs the loader field set. The String overload of p$Attr forwards to a
 * rule whose name is built from the expected text.
 */
package examples.asyntax;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.active.ASTLoader;
import net.dalleren.autogram.ast2.parsing.active.IActiveLoader;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.javautils.robust.exceptions.CoreException;

/**
 * This is an Active PEG Parser that uses the asy syntax to build its semantic actions.
 * It also uses in-the-air generated nodes.
 */
public abstract class ActiveParser extends PEGParser {

	/**
	 * Set from ASTLoader.dynaBaseLoader(); load throws CoreException whenever this is null.
	 */
	private IActiveLoader loader = ASTLoader.dynaBaseLoader();
	
	/**
	 * Key/value pair passed between actions: $makeAttribute creates one, and $makeComposite
	 * consumes a list of them and returns a new one.
	 */
	static class Attr {
		public String key;
		public Object value;
		public Attr(String key, Object value) {
			this.key = key;
			this.value = value;
		} 
	}
	
	public ActiveParser() {
		super();
	}
	
	public ActiveParser(PEGParser parent)  {
		super(parent);
	}
	
	/////////////////////////////////////
	// The Active Actions
	
	public Object load(Pos pos, String qName, String[] keys, Object[] values) throws ParseException {
		if (loader==null) {
			throw new CoreException("ActiveLoader not set.");
		}
		return loader.load(pos, qName, keys, values);
	}
	
	public Object $makeAttribute(Pos pos, String key, Object value) {
		return new Attr(key, value);
	}
	
	public Object $makeComposite(Pos pos, String key, String name, String constructor, List<Attr> attr) throws ParseException {
		List<String> keys = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		
		// Keys and values keep the list order, so index i of each array belongs to the same
		// attribute; for example [(a,1),(b,2)] gives keys {a,b} and values {1,2}.
		for (Attr attribute: attr) {
			keys.add(attribute.key);
			values.add(attribute.value);
		}
		
		String[] kkeys = keys.toArray(new String[keys.size()]);
		Object[] kvalues = values.toArray(new Object[keys.size()]);
		// With key "X" this loads "asy:X", and the result is returned as Attr(name, loaded
		// object).
		Object value = load(pos, "asy:"+key, kkeys, kvalues);
		
		return new Attr(name, value);
	}

	////////////////////////////////////////
	// Experimental : using dynamic dispatch for productions, esp. attribute
	
	public Object p$Attr(Pos pos, String expected) throws ParseException {
		// Example: expected "id" calls the rule "meta:id_field".
		String rule = "meta:"+expected+"_field";
		return p$Call(pos, rule);
	}
	
	/**
	 * Both char overloads always throw CoreException.
	 */
	public Object p$Attr(Pos pos, char expected) {
		throw new CoreException("Unexpected ...");
	}
	
	public Object p$Push(Pos pos, char what) throws ParseException { 
		throw new CoreException("Unexpected ...");
	}
	
}
