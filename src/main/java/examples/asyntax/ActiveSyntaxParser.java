/*
 * Parses an external block: '[' then a block read by p$Block with "[]", then ']' with optional
 * spacing. Without a parent, the prefix "u" resolves to the embedded ActiveUtilsParser; with one,
 * every prefix lookup goes to the parent.
 */
package examples.asyntax;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;

/**
 * Active PEG Parser for the asy syntax.
 */
public class ActiveSyntaxParser extends ActiveParser {
	
	private ActiveSyntaxParser asy = this;
	private ActiveUtilsParser u = new ActiveUtilsParser(this) {};
	
	public ActiveSyntaxParser() {
		super();
	}
	
	public ActiveSyntaxParser(PEGParser parent) {
		super(parent);
	}

	@Override
	public PEGParser getParser(String prefix) {
		if (parent!=null) {
			return parent.getParser(prefix);
		}
		if ("u".equals(prefix)) {
			return u;
		}
		return this;
	}

	public final Object pGexternal(Pos pos) throws ParseException {
		p$Char(pos, '[');
		Object _tor = null;
		 _tor = asy.p$Block(pos, "[]");
		asy.pSy$93USymbol(pos);
		return _tor;
	}
	
	// Symbol ']' followed by optional spacing
	public final Object pSy$93USymbol(Pos pos) throws ParseException {
		Object _tor = null;
		_tor = p$Char(pos, ']');
		// Spacing is optional: if it fails, the position is rolled back and the ']' match still
		// stands.
		try { 
			pos.save();
			u.pSpacing(pos);
			pos.commit();
		} catch(ParseException ex) { pos.rollback(); }
		return _tor;
	}
	
}
