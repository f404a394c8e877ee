/*
 * Base PEG parser that turns a location into an AST node by calling the rule method named after
 * the requested type. Rule methods are public methods taking one Pos, found and invoked by
 * reflection in p$Call, so subclasses add grammar rules simply by declaring them. The p$
 * primitives consume input by advancing the shared Pos and report mismatches by throwing
 * ParseException. They do not restore the offset themselves, so callers are expected to save and
 * roll back the Pos around alternatives. The buffer, toList and toMap helpers assemble rule
 * results.
 */
package net.dalleren.autogram.ast2.parsing.peg;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.parsing.IParser;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.utils.CharSet;
import net.dalleren.autogram.utils.NamingUtils;
import net.dalleren.javautils.robust.exceptions.CoreException;

/**
 * Base class of the PEG parsers. It provides the elementary matching methods
 * used by the parsing rules, and invokes the rules by reflection: each rule
 * is a public method taking a {@link Pos} as single argument.
 *
 */
public class PEGParser implements IParser {
	
	/**
	 * Enclosing parser used to resolve namespaced rules; null for a root parser.
	 */
	protected PEGParser parent;
	
	/**
	 * Here the prefix is not consulted: the lookup climbs to the root parser and returns it, so
	 * subclasses must override this to route a namespace to another parser.
	 */
	public PEGParser getParser(String prefix) {
		return parent != null ? parent.getParser(prefix) : this;
	}
	
	public PEGParser(PEGParser parent) {
		this.parent = parent;
	}
	
	public PEGParser() {
		this(null);
	}
	
	@Override
	public IASTNode parse(IAST ast, ILocation location) throws ParseException {
		// Delegates to the type-based overload using the AST's root type.
		return parse(ast.type(), location);
	}
	
	@Override
	public IASTNode parse(IASTType type, ILocation location) throws ParseException {
		// The whole location is read into memory, and parsing always starts at offset 0.
		try {
			Input input = Input.input(location);
			Pos pos = new Pos(input, 0);
			String rule = NamingUtils.qName(type);
			// The rule name is derived from the type, so the grammar must declare a method
			// matching that type; a non-node result is rejected below.
			Object result = p$Call(pos, rule);
			if (result instanceof IASTNode) {
				return (IASTNode) result;
			} else {
				throw new ParseException("IASTNode parsing result expected", location);
			}
		} catch (IOException ex) {
			throw new ParseException("Unable to create parsing input", location);
		}
	}
	
	/**
	 * Concatenates values, flattening nested lists recursively and skipping nulls; for example
	 * ("a", [ "b", null, ["c"] ], null) yields "abc".
	 */
	public String buffer(Object... ss) {
		StringBuffer sb = new StringBuffer();
		
		if (ss != null) {
			for (Object s : ss) {
				if (s != null) {
					if (s instanceof List) {
						List l = (List) s;
						for (Object t : l) {
							sb.append(buffer(t));
						}
					} else {
						sb.append(s);
					}
				}
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Mutates and returns the passed list, which must therefore be modifiable; first ends up at
	 * index 0.
	 */
	public <T> List<T> toList(T first, List<T> rest) {
		rest.add(0, first);
		return rest;
	}
	
	/**
	 * Each entry must be a two-element Object array; a later duplicate key overwrites an earlier
	 * one. The key and value casts are unchecked.
	 */
	public <K, V> Map<K, V> toMap(List<Object> entries) {
		Map<K, V> m = new HashMap<K, V>();
		
		for (Object e : entries) {
			if (e instanceof Object[]) {
				Object[] entry = (Object[]) e; 
				if (entry == null || entry.length != 2) {
					throw new IllegalArgumentException("Entries must be [key, value] arrays.");
				}
				
				m.put((K) entry[0], (V) entry[1]);
			} else {
				throw new IllegalArgumentException("Entries must be [key, value] arrays.");
			}
		}
		
		return m;
	}
	
	/**
	 * Accepts any character.
	 */
	public final char p$Char(Pos pos) throws ParseException {
		char c = pos.charAt();
		pos.more();
		
		return c;
	}
	
	/**
	 * Accept a specific character if found at a position, otherwise throw.
	 */
	public final char p$Char(Pos pos, char expected) throws ParseException {
		// On a mismatch, pos.error records and throws, so the return below only satisfies the
		// compiler.
		if (pos.is(expected)) {
			char c = pos.charAt();
			pos.more();
			return c;
		} else {
			pos.error("["+expected+"] expected, ["+pos.charAt()+"] found");
			return 0;
		}
	}
	
	/**
	 * Accepts a character of the passed set, otherwise throw.
	 */
	public final char p$Char(Pos pos, CharSet set) throws ParseException {
		char c = pos.charAt();
		if (set.contains(c)) {
			pos.more();
			return c;
		} else {
			pos.error(set+" expected, ["+pos.charAt()+"] found ");
			return 0;
		}
	}
	
	/**
	 * The mismatch is thrown directly rather than through pos.error, so it is not recorded as the
	 * selected error.
	 */
	public final char p$Not(Pos pos, char expected) throws ParseException {
		char c = pos.charAt();
		if (c == expected) {
			throw new ParseException("not("+expected+") expected.", pos.location());
		} else {
			pos.more();
			return c;
		}
	}
	
	/**
	 * Lookahead only: the offset is unchanged. At the end of input lookup yields the 0 char, which
	 * ends the comparison with false.
	 */
	public final boolean try$Exact(Pos pos, String expected) throws ParseException {
		int i = 0;
		for (char c : expected.toCharArray()) {
			if (pos.lookup(i) != c) {
				return false;
			}
			i++;
		}

		return true;
	}
	
	/**
	 * Accept a predefined string.
	 */
	public final String p$Exact(Pos pos, String expected) throws ParseException {
		// A mismatch throws after the matched prefix has already been consumed, so the caller must
		// roll back.
		for (char c : expected.toCharArray()) {
			p$Char(pos, c);
		}
		return expected;
	}

	/**
	 * Accept any char until the first predefined separator.
	 */
	public final String p$Until(Pos pos, char expected, char escape) throws ParseException {
		int start = pos.offset();
		
		for (;;) {
			char c = pos.charAt();
			// A separator escaped by the escape char is consumed as content. The separator itself
			// is not consumed, and without one the loop ends only by EofException.
			if (c == expected && !pos.isEscaped(escape)) {
				return pos.diff(start);
			}
			pos.more();
		}
	}
	
	/**
	 * A keyword is a string followed by mandatory white spaces.
	 */
	public String p$Keyword(Pos pos, String expected) throws ParseException {
		// The spacing after the keyword is required; the keyword followed directly by another char
		// fails.
		p$Exact(pos, expected);
		p$Spacing(pos);
		
		return expected;
	}

	/**
	 * Accepts one or more white space characters.
	 */
	public Object p$Spacing(Pos pos) throws ParseException {
		StringBuffer sb = new StringBuffer();
		char c = pos.charAt();
		
		// At least one space, tab, newline or carriage return is required.
		if (c != ' ' && c != '\t' && c != '\n' && c != '\r') {
			throw new ParseException("space expected, "+c+" found.");
		}
		sb.append(c);
		pos.more();
		
		while((c = pos.charAt()) == ' ' || c == '\t'|| c == '\n'|| c == '\r') {
			sb.append(c);
			pos.more();
		}
		
		return sb.toString();
	}
	
	/**
	 * bChars gives the opening and closing chars. Nesting is counted, and the unmatched closing
	 * char ends the block without being consumed; with "{}" and input "a{b}c}" the result is
	 * "a{b}c".
	 */
	public final String p$Block(Pos pos, String bChars) throws ParseException {
		int start = pos.offset();
		
		char begin = bChars.charAt(0);
		char end = bChars.charAt(1);
		int bOpen = 0;
		
		while (true) {
			char c = pos.charAt();
			if (c == end && bOpen == 0) {
				return pos.diff(start);
			} else if (c == end) {
				bOpen--;
			} else if (c == begin) {
				bOpen++;
			}
			pos.more();
		}
	}
	
	public final Object p$Call(Pos pos, String rule) throws ParseException {
		// The namespace of the rule selects the parser, and pName gives the method name looked up
		// on that parser's class.
		PEGParser parser = getParser(NamingUtils.namespace(rule));
		String method =  NamingUtils.pName(rule);
		try {
			Method m = parser.getClass().getMethod(method, Pos.class);
			return m.invoke(parser, pos);
		} catch (InvocationTargetException ex) {
			// A ParseException thrown inside the rule is unwrapped so that callers can roll back
			// on it; any other failure becomes a CoreException naming the rule.
			Throwable t = ex.getCause();
			if (t instanceof ParseException) {
				throw (ParseException) t;
			} else {
				throw new CoreException("Invalid rule "+rule, ex);
			}
		} catch (Exception ex) {
			if (ex instanceof ParseException) {
				throw (ParseException) ex;
			} else {
				throw new CoreException("Invalid rule "+rule, ex);
			}
		}
	}
}
