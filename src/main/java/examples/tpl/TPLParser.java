/*
 * Parses the TPL template language with a backtracking PEG recursive-descent parser that moves one
 * shared Pos cursor and builds AST nodes through ASTFactory with TPLNodes kinds. The entry points
 * pStylesheetAst and pTemplateAst parse a whole input and then require end of input. A stylesheet
 * is either a list of '§' matchers or a plain template, and a template is a run of lines made of
 * text and of special forms opened by $, *, ?, ! or + followed by brace blocks. Each rule peeks at
 * the next character to fail early, and uses pos.save, commit and rollback to try optional parts
 * and ordered alternatives; many rules sit behind a memoizing front that caches the result or the
 * ParseException per offset under a "tpl:" key. The pSy$ helpers match one fixed character with
 * the spacing around it, and identifiers, strings, line ends and end of input come from the
 * UTILSParser held in u.
 */
package examples.tpl;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Memoization;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.commons.agpeg.UTILSParser;

/**
 * Extends PEGParser, from which p$Char, p$Exact, toList and the parent field are inherited;
 * position, backtracking and memo state all travel in the Pos argument rather than in fields.
 */
public class TPLParser extends PEGParser {


	/**
	 * Self reference through which the rules call their sibling rules; it is set to this and not
	 * reassigned here.
	 */
	private TPLParser tpl = this;

	/**
	 * Utility rule set used for u:spacing, u:identifier, u:sstring, u:eol and u:eof, built with
	 * this parser passed to its constructor; the anonymous subclass adds nothing.
	 */
	private UTILSParser u = new UTILSParser(this) { };

	public TPLParser() {
		super();
	}

	/**
	 * Builds a parser nested under another PEGParser; once a parent is set, getParser hands every
	 * prefix lookup to that parent.
	 */
	public TPLParser(PEGParser parent) {
		super(parent);
	}


	/**
	 * Resolves a grammar prefix to the parser that owns it: a nested parser defers wholly to its
	 * parent, otherwise "u" maps to the utility parser and any other prefix, null included since
	 * equals is called on the literal, maps to this parser.
	 */
	@Override
	public PEGParser getParser(String prefix) {
		if (parent != null) {
			return parent.getParser(prefix);
		}
		if ("u".equals(prefix)) {
			return u;
		}
		return this;
	}


	/**
	 * Matches tpl:spacing, one or more tabs or spaces and nothing else, so unlike u:spacing it
	 * cannot take a line end; the result is pos.diff(start), the consumed run, e.g. for "  \tx"
	 * three characters are taken and the cursor stops at x.
	 */
	public final String pSpacing(Pos pos) throws ParseException {
		char c = pos.charAt();
		if ((c == '\t') || (c == ' ')) {
		}
		else {
			throw new ParseException("<tpl:spacing> expected, " + pos.charAt() + " found.", pos.location());
		}
		// The check above does not consume the first blank; the loop reads it again, so start
		// marks the first blank and an empty match cannot get here.
		int start = pos.offset();
		for (;;) {
			char zz = pos.charAt();
			if ((zz == ' ') || (zz == '\t')) {
			}
			else {
				break;
			}
			pos.more();
		}
		return pos.diff(start);
	}

	/**
	 * Parses a complete stylesheet; if the stylesheet fails it is rolled back and root stays null,
	 * leaving u.pEof at the start position to decide the outcome.
	 */
	public final IASTNode pStylesheetAst(Pos pos) throws ParseException {
		Object root = null;
		try {
			pos.save();
			root = tpl.pStylesheet(pos);
			pos.commit();
		}
		catch (ParseException ex) {
			pos.rollback();
		}
		// pEof runs whether or not the stylesheet matched, so input the stylesheet did not cover
		// is reported here even when root is set.
		u.pEof(pos);
		return (IASTNode) root;
	}

	/**
	 * Same scheme as pStylesheetAst for a bare template; a template ends before a '}' that opens
	 * no block, so such leftover input is left for u.pEof to report.
	 */
	public final IASTNode pTemplateAst(Pos pos) throws ParseException {
		Object root = null;
		try {
			pos.save();
			root = tpl.pTemplate(pos);
			pos.commit();
		}
		catch (ParseException ex) {
			pos.rollback();
		}
		u.pEof(pos);
		return (IASTNode) root;
	}


	/**
	 * Memoizing front for _pStylesheet under "tpl:stylesheet": on a first visit at this offset it
	 * runs the rule and records the node or the ParseException against the start offset; on a
	 * later visit it rethrows the cached exception or moves the cursor to the recorded end and
	 * returns the cached node, so a retry after backtracking does not parse the same text twice.
	 */
	public final IASTNode pStylesheet(Pos pos) throws ParseException {
		Memoization memo = pos.getMemoization("tpl:stylesheet");
		if (memo == null) {
			int start = pos.offset();
			try {
				IASTNode production = _pStylesheet(pos);
				pos.memoize(start, "tpl:stylesheet", production);
				return production;
			}
			catch (ParseException ex) {
				// Failures are cached before rethrowing so a second attempt at this offset fails
				// at once with the same exception.
				pos.memoize(start, "tpl:stylesheet", ex);
				throw ex;
			}
		}
		Object prod = memo.getProduction();
		if (prod instanceof ParseException) {
			throw (ParseException) prod;
		}
		// jump moves the cursor to the end of the cached match; without it the caller would
		// continue from the start offset with a node that claims more input.
		pos.jump(memo);
		return (IASTNode) prod;
	}

	/**
	 * Ordered choice between a matcher-list stylesheet and a template stylesheet; both give a
	 * STYLESHEET node but under different property names, "matcher" or "template", so consumers
	 * must check which one is present.
	 */
	public final IASTNode _pStylesheet(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		// The first alternative is tried only when the next character can begin u:spacing (blank,
		// line end or '/', per the guards used with it) or is the '§' that opens a matcher.
		if ((c == '\t')
		 || (c == '\n')
		 || (c == '\r')
		 || (c == ' ')
		 || (c == '/')
		 || (c == '\u00a7'))
		{
			// Saved so that a failure anywhere in the sequence, such as blanks followed by text
			// that is not a '§', rewinds to where this alternative began before the template
			// alternative runs.
			pos.save();
			try {
				// Sequence...
				int start = pos.offset();
				c = pos.charAt();
				if ((c == '\t')
				 || (c == '\n')
				 || (c == '\r')
				 || (c == ' ')
				 || (c == '/'))
				{
					try {
						pos.save();
						u.pSpacing(pos);
						pos.commit();
					}
					catch (ParseException ex) {
						pos.rollback();
					}
				}
				// The matcher list is the only required part here; if it throws, the catch below
				// rewinds and the template alternative is tried.
				Object matcher= null;
				// Delegate rule "tpl_matcher_u_list"
				matcher = tpl.pTplMatcherUList(pos);
				// Trailing spacing is matched here because the matcher list gives back blanks
				// after its last matcher when no further matcher follows them.
				c = pos.charAt();
				if ((c == '\t')
				 || (c == '\n')
				 || (c == '\r')
				 || (c == ' ')
				 || (c == '/'))
				{
					try {
						pos.save();
						u.pSpacing(pos);
						pos.commit();
					}
					catch (ParseException ex) {
						pos.rollback();
					}
				}
				// Drops the save made at the start of the alternative now that the whole sequence
				// matched.
				pos.commit();
				return ASTFactory.semanticNode(pos.location(start), TPLNodes.STYLESHEET, new String[]{ "matcher" },
						matcher
						);
			}
			catch (ParseException ex) {
				// Rewinds to the saved position, passing the failure along, and control falls
				// through to the template alternative.
				pos.rollback(ex);
			}
		}
		{
			// Fallback alternative with no first-character guard; its spacing and template parts
			// are each optional, so it does not depend on the next character.
			pos.save();
			try {
				// Sequence...
				int start = pos.offset();
				c = pos.charAt();
				if ((c == '\t')
				 || (c == '\n')
				 || (c == '\r')
				 || (c == ' ')
				 || (c == '/'))
				{
					try {
						pos.save();
						u.pSpacing(pos);
						pos.commit();
					}
					catch (ParseException ex) {
						pos.rollback();
					}
				}
				// Delegate rule "template"
				Object template= null;
				try {
					pos.save();
					template = tpl.pTemplate(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
				c = pos.charAt();
				if ((c == '\t')
				 || (c == '\n')
				 || (c == '\r')
				 || (c == ' ')
				 || (c == '/'))
				{
					try {
						pos.save();
						u.pSpacing(pos);
						pos.commit();
					}
					catch (ParseException ex) {
						pos.rollback();
					}
				}
				pos.commit();
				return ASTFactory.semanticNode(pos.location(start), TPLNodes.STYLESHEET, new String[]{ "template" },
						template
						);
			}
			catch (ParseException ex) {
				pos.rollback(ex);
			}
		}
		// Reached only after both alternatives were rolled back, so the message shows the
		// character at the position where the stylesheet began.
		return (IASTNode) pos.error("<tpl:stylesheet> expected, " + pos.charAt() + " found.");
	}
	/**
	 * Memoizing front for _pMatcher under "tpl:matcher", with the same caching scheme as
	 * pStylesheet.
	 */
	public final IASTNode pMatcher(Pos pos) throws ParseException {
		Memoization memo = pos.getMemoization("tpl:matcher");
		if (memo == null) {
			int start = pos.offset();
			try {
				IASTNode production = _pMatcher(pos);
				pos.memoize(start, "tpl:matcher", production);
				return production;
			}
			catch (ParseException ex) {
				pos.memoize(start, "tpl:matcher", ex);
				throw ex;
			}
		}
		Object prod = memo.getProduction();
		if (prod instanceof ParseException) {
			throw (ParseException) prod;
		}
		pos.jump(memo);
		return (IASTNode) prod;
	}

	/**
	 * Matches '§', a required options list and a block, giving a MATCHER node whose body is
	 * whatever pBlock returns, the template inside the braces rather than a wrapper node. The '['
	 * must follow the '§' directly, since _pOptions rejects any other first character; blanks are
	 * only allowed inside the brackets.
	 */
	public final IASTNode _pMatcher(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if (c == '\u00a7') {
		}
		else {
			throw new ParseException("<tpl:matcher> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
		int start = pos.offset();
		// Consumes the '§' already checked above.
		p$Char(pos, '\u00A7');
			Object opt= null;
			// Delegate rule "options"
			opt = tpl.pOptions(pos);
			Object body= null;
			// Delegate rule "block"
			body = tpl.pBlock(pos);
			return ASTFactory.semanticNode(pos.location(start), TPLNodes.MATCHER, new String[]{ "opt", "body" },
					opt,
					body
					);
	}
	/**
	 * Memoizing front for _pOptions under "tpl:options", caching as pStylesheet does.
	 */
	public final IASTNode pOptions(Pos pos) throws ParseException {
		Memoization memo = pos.getMemoization("tpl:options");
		if (memo == null) {
			int start = pos.offset();
			try {
				IASTNode production = _pOptions(pos);
				pos.memoize(start, "tpl:options", production);
				return production;
			}
			catch (ParseException ex) {
				pos.memoize(start, "tpl:options", ex);
				throw ex;
			}
		}
		Object prod = memo.getProduction();
		if (prod instanceof ParseException) {
			throw (ParseException) prod;
		}
		pos.jump(memo);
		return (IASTNode) prod;
	}

	/**
	 * Matches '[' with optional u:spacing, a comma-separated list of one or more options, then ']'
	 * with optional blanks before it and an optional blanks-plus-line-end tail after it; "[]"
	 * fails because the list needs a first option. The OPTIONS node keeps the list under "tor".
	 */
	public final IASTNode _pOptions(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if (c == '[') {
		}
		else {
			throw new ParseException("<tpl:options> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
		int start = pos.offset();
		// Delegate rule "sy$91_u_symbol"
		tpl.pSy$91USymbol(pos);
			Object tor= null;
			// Delegate rule "tpl_option_u_commalist"
			tor = tpl.pTplOptionUCommalist(pos);
			// Delegate rule "sy$93_tpl_eolsymbol"
			tpl.pSy$93TplEolsymbol(pos);
			return ASTFactory.semanticNode(pos.location(start), TPLNodes.OPTIONS, new String[]{ "tor" },
					tor
					);
	}
	/**
	 * Memoizing front for _pOption under "tpl:option", caching as pStylesheet does.
	 */
	public final IASTNode pOption(Pos pos) throws ParseException {
		Memoization memo = pos.getMemoization("tpl:option");
		if (memo == null) {
			int start = pos.offset();
			try {
				IASTNode production = _pOption(pos);
				pos.memoize(start, "tpl:option", production);
				return production;
			}
			catch (ParseException ex) {
				pos.memoize(start, "tpl:option", ex);
				throw ex;
			}
		}
		Object prod = memo.getProduction();
		if (prod instanceof ParseException) {
			throw (ParseException) prod;
		}
		pos.jump(memo);
		return (IASTNode) prod;
	}

	/**
	 * Parses key ':' value, with the key from u:identifier and the value from u:sstring; the
	 * first-character test only lets the rule fail early.
	 */
	public final IASTNode _pOption(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		// Since && binds tighter than ||, each range test pairs correctly, e.g. c >= '0' && c <=
		// '9', despite the odd parenthesis placement.
		if ((c == '#')
		 || (c == '$')
		 || ((c >= '0'))
		 && (c <= '9')
		 || ((c >= 'A'))
		 && (c <= 'Z')
		 || (c == '_')
		 || ((c >= 'a'))
		 && (c <= 'z'))
		{
		}
		else {
			throw new ParseException("<tpl:option> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
		int start = pos.offset();
			Object key= null;
			// Delegate rule "u:identifier"
			key = u.pIdentifier(pos);
			// Delegate rule "sy$58_u_symbol"
			tpl.pSy$58USymbol(pos);
			Object value= null;
			// Delegate rule "u:sstring"
			value = u.pSString(pos);
			// loadNode names the node after the key text itself rather than after a TPLNodes kind,
			// so the cast needs u.pIdentifier to return a String.
			return ASTFactory.loadNode(pos.location(start), (String) key, value);
	}
	/**
	 * Matches a '{' ... '}' block and returns the template inside it, not a node of its own; it is
	 * not memoized. Both braces come from the eol-symbol helpers, which accept blanks before the
	 * brace and swallow a blanks-plus-line-end tail after it, so a block may open on one line and
	 * close on a later one.
	 */
	public final Object pBlock(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		// Tab and space are admitted as first characters because the '{' symbol accepts leading
		// blanks.
		if ((c == '\t')
		 || (c == ' ')
		 || (c == '{'))
		{
		}
		else {
			throw new ParseException("<tpl:block> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
		// Delegate rule "sy$123_tpl_eolsymbol"
		tpl.pSy$123TplEolsymbol(pos);
			Object tor= null;
			// The template is optional; if it throws, the cursor is rewound to just after the
			// opening brace and tor stays null.
			try {
				pos.save();
					tor = tpl.pTemplate(pos);
				pos.commit();
			}
			catch (ParseException ex) {
				pos.rollback();
			}
			// Delegate rule "sy$125_tpl_eolsymbol"
			tpl.pSy$125TplEolsymbol(pos);
			return (Object) tor;	}

	/**
	 * Memoizing front for _pTemplate under "tpl:template", caching as pStylesheet does.
	 */
	public final IASTNode pTemplate(Pos pos) throws ParseException {
		Memoization memo = pos.getMemoization("tpl:template");
		if (memo == null) {
			int start = pos.offset();
			try {
				IASTNode production = _pTemplate(pos);
				pos.memoize(start, "tpl:template", production);
				return production;
			}
			catch (ParseException ex) {
				pos.memoize(start, "tpl:template", ex);
				throw ex;
			}
		}
		Object prod = memo.getProduction();
		if (prod instanceof ParseException) {
			throw (ParseException) prod;
		}
		pos.jump(memo);
		return (IASTNode) prod;
	}

	/**
	 * Collects zero or more lines; each attempt is saved and committed on success, and the first
	 * failing line is rolled back and ends the loop, so only whole lines are consumed and content
	 * may be empty. The loop's exception is not rethrown from this method.
	 */
	public final IASTNode _pTemplate(Pos pos) throws ParseException {
		// ZeroOrMore...
		int start = pos.offset();
		List<Object> content = new ArrayList<Object>();
		try {
			for ( ; ; ) {
				pos.save();
					// Delegate rule "line"
					content.add(tpl.pLine(pos));
				pos.commit();
			}
		}
		catch(ParseException ex) {
			pos.rollback();
		}
		return ASTFactory.semanticNode(pos.location(start), TPLNodes.TEMPLATE, new String[]{ "content" },
				content
				);
	}
	/**
	 * Memoizing front for _pLine under "tpl:line", caching as pStylesheet does.
	 */
	public final IASTNode pLine(Pos pos) throws ParseException {
		Memoization memo = pos.getMemoization("tpl:line");
		if (memo == null) {
			int start = pos.offset();
			try {
				IASTNode production = _pLine(pos);
				pos.memoize(start, "tpl:line", production);
				return production;
			}
			catch (ParseException ex) {
				pos.memoize(start, "tpl:line", ex);
				throw ex;
			}
		}
		Object prod = memo.getProduction();
		if (prod instanceof ParseException) {
			throw (ParseException) prod;
		}
		pos.jump(memo);
		return (IASTNode) prod;
	}

	/**
	 * Ordered choice: a content line of optional leading blanks, one or more tokens and an
	 * optional line end, or a blank line of optional blanks and a required line end; only the
	 * first carries a "token" list. For "  a$x\n", spaces holds the two blanks, text reads "a$x"
	 * as one piece because a '$' not followed by '{' or '[' does not stop text, and eol takes the
	 * newline.
	 */
	public final IASTNode _pLine(Pos pos) throws ParseException {
		char c;
		{
			pos.save();
			try {
				// Sequence...
				int start = pos.offset();
				Object spaces= null;
				c = pos.charAt();
				if ((c == '\t')
				 || (c == ' '))
				{
					try {
						pos.save();
						// Delegate rule "spacing"
						spaces = tpl.pSpacing(pos);
						pos.commit();
					}
					catch (ParseException ex) {
						pos.rollback();
					}
				}
				// OneOrMore...
				List<Object> token = new ArrayList<Object>();
					// Delegate rule "token"
					token.add(tpl.pToken(pos));
				// One token was required just above; further tokens are tried until one fails, and
				// that failure is rolled back so the line end stays for u:eol.
				try {
					for ( ; ; ) {
						pos.save();
							// Delegate rule "token"
							token.add(tpl.pToken(pos));
						pos.commit();
					}
				}
				catch(ParseException ex) {
					pos.rollback();
				}
				Object eol= null;
				// The line end is optional so that a last line with no trailing newline still
				// counts as a content line.
				c = pos.charAt();
				if ((c == '\n')
				 || (c == '\r'))
				{
					try {
						pos.save();
						// Delegate rule "u:eol"
						eol = u.pEol(pos);
						pos.commit();
					}
					catch (ParseException ex) {
						pos.rollback();
					}
				}
				pos.commit();
				return ASTFactory.semanticNode(pos.location(start), TPLNodes.LINE, new String[]{ "spaces", "token", "eol" },
						spaces,
						token,
						eol
						);
			}
			catch (ParseException ex) {
				pos.rollback(ex);
			}
		}
		// Guarded by blanks and line ends, the only characters that can begin a blank line.
		c = pos.charAt();
		if ((c == '\t')
		 || (c == '\n')
		 || (c == '\r')
		 || (c == ' '))
		{
			pos.save();
			try {
				// Sequence...
				int start = pos.offset();
				Object spaces= null;
				c = pos.charAt();
				if ((c == '\t')
				 || (c == ' '))
				{
					try {
						pos.save();
						// Delegate rule "spacing"
						spaces = tpl.pSpacing(pos);
						pos.commit();
					}
					catch (ParseException ex) {
						pos.rollback();
					}
				}
				Object eol= null;
				// Delegate rule "u:eol"
				eol = u.pEol(pos);
				pos.commit();
				return ASTFactory.semanticNode(pos.location(start), TPLNodes.LINE, new String[]{ "spaces", "eol" },
						spaces,
						eol
						);
			}
			catch (ParseException ex) {
				pos.rollback(ex);
			}
		}
		return (IASTNode) pos.error("<tpl:line> expected, " + pos.charAt() + " found.");
	}
	/**
	 * Dispatches on the first character: '$' value_of, '*' loop, '?' if_then_else, '!' execute,
	 * '+' apply, '{' btext, and anything else text. A special form that fails is rolled back so
	 * the later choices can still match, e.g. "$x" fails value_of because no block follows and is
	 * then read by pText as text.
	 */
	public final Object pToken(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if (c == '$') {
			try {
				pos.save();
					Object tor= null;
					// Delegate rule "value_of"
					tor = tpl.pValueOf(pos);
				pos.commit();
				return (Object) tor;
			}
			catch (ParseException ex) {
				pos.rollback(ex);
			}
		}
		c = pos.charAt();
		if (c == '*') {
			try {
				pos.save();
					Object tor= null;
					// Delegate rule "loop"
					tor = tpl.pLoop(pos);
				pos.commit();
				return (Object) tor;
			}
			catch (ParseException ex) {
				pos.rollback(ex);
			}
		}
		c = pos.charAt();
		if (c == '?') {
			try {
				pos.save();
					Object tor= null;
					// Delegate rule "if_then_else"
					tor = tpl.pIfThenElse(pos);
				pos.commit();
				return (Object) tor;
			}
			catch (ParseException ex) {
				pos.rollback(ex);
			}
		}
		c = pos.charAt();
		if (c == '!') {
			try {
				pos.save();
					Object tor= null;
					// Delegate rule "execute"
					tor = tpl.pExecute(pos);
				pos.commit();
				return (Object) tor;
			}
			catch (ParseException ex) {
				pos.rollback(ex);
			}
		}
		c = pos.charAt();
		if (c == '+') {
			try {
				pos.save();
					Object tor= null;
					// Delegate rule "apply"
					tor = tpl.pApply(pos);
				pos.commit();
				return (Object) tor;
			}
			catch (ParseException ex) {
				pos.rollback(ex);
			}
		}
		c = pos.charAt();
		if (c == '{') {
			try {
				pos.save();
					Object tor= null;
					// Delegate rule "btext"
					tor = tpl.pBtext(pos);
				pos.commit();
				return (Object) tor;
			}
			catch (ParseException ex) {
				pos.rollback(ex);
			}
		}
		// Unguarded last choice: text is tried at any character, including one whose special form
		// just failed.
		try {
			pos.save();
				Object tor= null;
				// Delegate rule "text"
				tor = tpl.pText(pos);
			pos.commit();
			return (Object) tor;
		}
		catch (ParseException ex) {
			pos.rollback(ex);
		}
		// Reached when text also matches nothing, which happens when a stop starts right here,
		// such as a line end or a '}'.
		return pos.error("<tpl:token> expected, " + pos.charAt() + " found.");
	}

	/**
	 * Memoizing front for _pBtext under "tpl:btext", caching as pStylesheet does.
	 */
	public final IASTNode pBtext(Pos pos) throws ParseException {
		Memoization memo = pos.getMemoization("tpl:btext");
		if (memo == null) {
			int start = pos.offset();
			try {
				IASTNode production = _pBtext(pos);
				pos.memoize(start, "tpl:btext", production);
				return production;
			}
			catch (ParseException ex) {
				pos.memoize(start, "tpl:btext", ex);
				throw ex;
			}
		}
		Object prod = memo.getProduction();
		if (prod instanceof ParseException) {
			throw (ParseException) prod;
		}
		pos.jump(memo);
		return (IASTNode) prod;
	}

	/**
	 * Matches a literal brace group and keeps its layout: before and after hold the blank runs
	 * next to the braces and content holds LINE nodes. For "{ a }", before is " " and the single
	 * line's text is "a ", because text stops only at the '}' and so keeps the blank; for "{\n
	 * }", before is null, content has one blank LINE and after is "  ".
	 */
	public final IASTNode _pBtext(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if (c == '{') {
		}
		else {
			throw new ParseException("<tpl:btext> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
		int start = pos.offset();
		// The brace is consumed directly, unlike in pBlock, so no line end is swallowed after it
		// and a newline there becomes an empty LINE.
		p$Char(pos, '{');
			Object before= null;
			c = pos.charAt();
			if ((c == '\t')
			 || (c == ' '))
			{
				try {
					pos.save();
					// Delegate rule "spacing"
					before = tpl.pSpacing(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			// ZeroOrMore...
			List<Object> content = new ArrayList<Object>();
			try {
				for ( ; ; ) {
					pos.save();
						// Delegate rule "line"
						content.add(tpl.pLine(pos));
					pos.commit();
				}
			}
			catch(ParseException ex) {
				pos.rollback();
			}
			Object after= null;
			c = pos.charAt();
			if ((c == '\t')
			 || (c == ' '))
			{
				try {
					pos.save();
					// Delegate rule "spacing"
					after = tpl.pSpacing(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			p$Char(pos, '}');
			return ASTFactory.semanticNode(pos.location(start), TPLNodes.BTEXT, new String[]{ "before", "content", "after" },
					before,
					content,
					after
					);
	}
	/**
	 * Memoizing front for _pText under "tpl:text", caching as pStylesheet does.
	 */
	public final IASTNode pText(Pos pos) throws ParseException {
		Memoization memo = pos.getMemoization("tpl:text");
		if (memo == null) {
			int start = pos.offset();
			try {
				IASTNode production = _pText(pos);
				pos.memoize(start, "tpl:text", production);
				return production;
			}
			catch (ParseException ex) {
				pos.memoize(start, "tpl:text", ex);
				throw ex;
			}
		}
		Object prod = memo.getProduction();
		if (prod instanceof ParseException) {
			throw (ParseException) prod;
		}
		pos.jump(memo);
		return (IASTNode) prod;
	}

	/**
	 * Reads characters up to the first place where tpl:stop matches and returns them in a TEXT
	 * node; at least one character is required. E.g. "ab$[c" gives "ab" because "$[" is a stop,
	 * while "a$b" is read whole because '$' followed by 'b' is not.
	 */
	public final IASTNode _pText(Pos pos) throws ParseException {
		char c = pos.charAt();
		int start = pos.offset();
		String text= null;
		StringBuffer sb = new StringBuffer();
		int textStart = pos.offset();
		for (;;) {
			c = pos.charAt();
			// Only these ten characters can begin a stop, so any other character is appended
			// without a lookahead.
			if ((c != 0)
			 && (c != '\n')
			 && (c != '\r')
			 && (c != '!')
			 && (c != '$')
			 && (c != '*')
			 && (c != '+')
			 && (c != '?')
			 && (c != '{')
			 && (c != '}')) {
			}
			else {
				// The text ends where a <tpl:stop> matches
				try {
					// The stop rule runs under save and is rolled back on both paths, making it a
					// pure lookahead that consumes nothing.
					pos.save();
						// Delegate rule "stop"
						tpl.pStop(pos);
					pos.rollback();
					break;
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			/*any*/ sb.append(pos.charAt());
			pos.more();
		}
			// An empty run, such as text starting at '}' or at a line end, is a failure so that a
			// token can never match zero characters.
			if (textStart != pos.offset()) {
			}
			else {
				throw new ParseException("!<tpl:stop> expected, " + pos.charAt() + " found.", pos.location());
			}
			text = sb.toString();
			return ASTFactory.semanticNode(pos.location(start), TPLNodes.TEXT, new String[]{ "text" },
					text
					);
	}
	/**
	 * Recognises where plain text ends: one of ? * $ ! + followed directly by '{' or '[', a lone
	 * '{' or '}', a line end via u:eol, or the end of input via u:eof at a zero character. Each
	 * alternative is a save/commit sequence returning the consumed text; in this class it is
	 * called only from _pText, which rolls back whatever it consumes.
	 */
	public final String pStop(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if ((c == '!')
		 || (c == '$')
		 || (c == '*')
		 || (c == '+')
		 || (c == '?'))
		{
			pos.save();
			try {
				// Sequence...
				int start = pos.offset();
				char zz = pos.charAt();
				if ((zz == '?')
				 || (zz == '*')
				 || (zz == '$')
				 || (zz == '!')
				 || (zz == '+'))
				{
				}
				else {
					throw new ParseException("<cpattern> expected.", pos.location());
				}
				// The marker is consumed before the brace is checked, so a missing brace is undone
				// by the rollback in the catch.
				pos.more();
				p$Char(pos, '{');
				pos.commit();
				return pos.diff(start);
			}
			catch (ParseException ex) {
				pos.rollback(ex);
			}
		}
		// Same marker set, now followed by '[' for forms that open with options.
		c = pos.charAt();
		if ((c == '!')
		 || (c == '$')
		 || (c == '*')
		 || (c == '+')
		 || (c == '?'))
		{
			pos.save();
			try {
				// Sequence...
				int start = pos.offset();
				char zz = pos.charAt();
				if ((zz == '?')
				 || (zz == '*')
				 || (zz == '$')
				 || (zz == '!')
				 || (zz == '+'))
				{
				}
				else {
					throw new ParseException("<cpattern> expected.", pos.location());
				}
				pos.more();
				p$Char(pos, '[');
				pos.commit();
				return pos.diff(start);
			}
			catch (ParseException ex) {
				pos.rollback(ex);
			}
		}
		// A single brace ends text on its own, which is what lets blocks and btext close on a '}'
		// that follows text.
		c = pos.charAt();
		if ((c == '{')
		 || (c == '}'))
		{
			pos.save();
			try {
				// Sequence...
				int start = pos.offset();
				char zz = pos.charAt();
				if ((zz == '{')
				 || (zz == '}'))
				{
				}
				else {
					throw new ParseException("<cpattern> expected.", pos.location());
				}
				pos.more();
				pos.commit();
				return pos.diff(start);
			}
			catch (ParseException ex) {
				pos.rollback(ex);
			}
		}
		c = pos.charAt();
		if ((c == '\n')
		 || (c == '\r'))
		{
			pos.save();
			try {
				// Sequence...
				int start = pos.offset();
				// Delegate rule "u:eol"
				u.pEol(pos);
				pos.commit();
				return pos.diff(start);
			}
			catch (ParseException ex) {
				pos.rollback(ex);
			}
		}
		c = pos.charAt();
		// The zero-character test only guards this alternative; u.pEof decides whether the
		// position really is the end of input.
		if (c == 0) {
			pos.save();
			try {
				// Sequence...
				int start = pos.offset();
				// Delegate rule "u:eof"
				u.pEof(pos);
				pos.commit();
				return pos.diff(start);
			}
			catch (ParseException ex) {
				pos.rollback(ex);
			}
		}
		return (java.lang.String) pos.error("<tpl:stop> expected, " + pos.charAt() + " found.");
	}

	/**
	 * Memoizing front for _pValueOf under "tpl:value_of", caching as pStylesheet does.
	 */
	public final IASTNode pValueOf(Pos pos) throws ParseException {
		Memoization memo = pos.getMemoization("tpl:value_of");
		if (memo == null) {
			int start = pos.offset();
			try {
				IASTNode production = _pValueOf(pos);
				pos.memoize(start, "tpl:value_of", production);
				return production;
			}
			catch (ParseException ex) {
				pos.memoize(start, "tpl:value_of", ex);
				throw ex;
			}
		}
		Object prod = memo.getProduction();
		if (prod instanceof ParseException) {
			throw (ParseException) prod;
		}
		pos.jump(memo);
		return (IASTNode) prod;
	}

	/**
	 * Matches '$', options only when a '[' follows at once, then a required block; e.g. "${x}"
	 * gives a VALUE_OF with opt null and block the template holding the text x.
	 */
	public final IASTNode _pValueOf(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if (c == '$') {
		}
		else {
			throw new ParseException("<tpl:value_of> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
		int start = pos.offset();
		p$Exact(pos, "$");
			Object opt= null;
			c = pos.charAt();
			if (c == '[') {
				try {
					pos.save();
					// Delegate rule "options"
					opt = tpl.pOptions(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			Object block= null;
			// Delegate rule "block"
			block = tpl.pBlock(pos);
			return ASTFactory.semanticNode(pos.location(start), TPLNodes.VALUE_OF, new String[]{ "opt", "block" },
					opt,
					block
					);
	}
	/**
	 * Memoizing front for _pLoop under "tpl:loop", caching as pStylesheet does.
	 */
	public final IASTNode pLoop(Pos pos) throws ParseException {
		Memoization memo = pos.getMemoization("tpl:loop");
		if (memo == null) {
			int start = pos.offset();
			try {
				IASTNode production = _pLoop(pos);
				pos.memoize(start, "tpl:loop", production);
				return production;
			}
			catch (ParseException ex) {
				pos.memoize(start, "tpl:loop", ex);
				throw ex;
			}
		}
		Object prod = memo.getProduction();
		if (prod instanceof ParseException) {
			throw (ParseException) prod;
		}
		pos.jump(memo);
		return (IASTNode) prod;
	}

	/**
	 * Matches '*', optional options, two required blocks kept as what and block, then up to two
	 * optional blocks between and after. For "*{a}{b}{c}", what, block and between hold the
	 * templates for a, b and c, and after stays null.
	 */
	public final IASTNode _pLoop(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if (c == '*') {
		}
		else {
			throw new ParseException("<tpl:loop> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
		int start = pos.offset();
		p$Exact(pos, "*");
			Object opt= null;
			c = pos.charAt();
			if (c == '[') {
				try {
					pos.save();
					// Delegate rule "options"
					opt = tpl.pOptions(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			Object what= null;
			// Delegate rule "block"
			what = tpl.pBlock(pos);
			Object block= null;
			// Delegate rule "block"
			block = tpl.pBlock(pos);
			Object between= null;
			c = pos.charAt();
			// An optional block is tried only when the next character can start one, a blank or
			// '{'.
			if ((c == '\t')
			 || (c == ' ')
			 || (c == '{'))
			{
				try {
					pos.save();
					// Delegate rule "block"
					between = tpl.pBlock(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					// A failed optional block, e.g. blanks not followed by '{', is rolled back so
					// those blanks stay for the enclosing line.
					pos.rollback();
				}
			}
			Object after= null;
			c = pos.charAt();
			if ((c == '\t')
			 || (c == ' ')
			 || (c == '{'))
			{
				try {
					pos.save();
					// Delegate rule "block"
					after = tpl.pBlock(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			return ASTFactory.semanticNode(pos.location(start), TPLNodes.LOOP, new String[]{ "opt", "what", "block", "between", "after" },
					opt,
					what,
					block,
					between,
					after
					);
	}
	/**
	 * Memoizing front for _pIfThenElse under "tpl:if_then_else", caching as pStylesheet does.
	 */
	public final IASTNode pIfThenElse(Pos pos) throws ParseException {
		Memoization memo = pos.getMemoization("tpl:if_then_else");
		if (memo == null) {
			int start = pos.offset();
			try {
				IASTNode production = _pIfThenElse(pos);
				pos.memoize(start, "tpl:if_then_else", production);
				return production;
			}
			catch (ParseException ex) {
				pos.memoize(start, "tpl:if_then_else", ex);
				throw ex;
			}
		}
		Object prod = memo.getProduction();
		if (prod instanceof ParseException) {
			throw (ParseException) prod;
		}
		pos.jump(memo);
		return (IASTNode) prod;
	}

	/**
	 * Matches '?', optional options, required test and then blocks, and an optional else block;
	 * the property is named "else" while the local is else_ because else is a Java keyword.
	 */
	public final IASTNode _pIfThenElse(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if (c == '?') {
		}
		else {
			throw new ParseException("<tpl:if_then_else> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
		int start = pos.offset();
		p$Exact(pos, "?");
			Object opt= null;
			c = pos.charAt();
			if (c == '[') {
				try {
					pos.save();
					// Delegate rule "options"
					opt = tpl.pOptions(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			Object test= null;
			// Delegate rule "block"
			test = tpl.pBlock(pos);
			Object then= null;
			// Delegate rule "block"
			then = tpl.pBlock(pos);
			Object else_= null;
			c = pos.charAt();
			if ((c == '\t')
			 || (c == ' ')
			 || (c == '{'))
			{
				try {
					pos.save();
					// Delegate rule "block"
					else_ = tpl.pBlock(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			return ASTFactory.semanticNode(pos.location(start), TPLNodes.IF_THEN_ELSE, new String[]{ "opt", "test", "then", "else" },
					opt,
					test,
					then,
					else_
					);
	}
	/**
	 * Memoizing front for _pExecute under "tpl:execute", caching as pStylesheet does.
	 */
	public final IASTNode pExecute(Pos pos) throws ParseException {
		Memoization memo = pos.getMemoization("tpl:execute");
		if (memo == null) {
			int start = pos.offset();
			try {
				IASTNode production = _pExecute(pos);
				pos.memoize(start, "tpl:execute", production);
				return production;
			}
			catch (ParseException ex) {
				pos.memoize(start, "tpl:execute", ex);
				throw ex;
			}
		}
		Object prod = memo.getProduction();
		if (prod instanceof ParseException) {
			throw (ParseException) prod;
		}
		pos.jump(memo);
		return (IASTNode) prod;
	}

	/**
	 * Matches '!', optional options and one required block, which is kept as what.
	 */
	public final IASTNode _pExecute(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if (c == '!') {
		}
		else {
			throw new ParseException("<tpl:execute> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
		int start = pos.offset();
		p$Exact(pos, "!");
			Object opt= null;
			c = pos.charAt();
			if (c == '[') {
				try {
					pos.save();
					// Delegate rule "options"
					opt = tpl.pOptions(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			Object what= null;
			// Delegate rule "block"
			what = tpl.pBlock(pos);
			return ASTFactory.semanticNode(pos.location(start), TPLNodes.EXECUTE, new String[]{ "opt", "what" },
					opt,
					what
					);
	}
	/**
	 * Memoizing front for _pApply under "tpl:apply", caching as pStylesheet does.
	 */
	public final IASTNode pApply(Pos pos) throws ParseException {
		Memoization memo = pos.getMemoization("tpl:apply");
		if (memo == null) {
			int start = pos.offset();
			try {
				IASTNode production = _pApply(pos);
				pos.memoize(start, "tpl:apply", production);
				return production;
			}
			catch (ParseException ex) {
				pos.memoize(start, "tpl:apply", ex);
				throw ex;
			}
		}
		Object prod = memo.getProduction();
		if (prod instanceof ParseException) {
			throw (ParseException) prod;
		}
		pos.jump(memo);
		return (IASTNode) prod;
	}

	/**
	 * Matches '+', optional options and one required block, which is kept as select.
	 */
	public final IASTNode _pApply(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if (c == '+') {
		}
		else {
			throw new ParseException("<tpl:apply> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
		int start = pos.offset();
		p$Exact(pos, "+");
			Object opt= null;
			c = pos.charAt();
			if (c == '[') {
				try {
					pos.save();
					// Delegate rule "options"
					opt = tpl.pOptions(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			Object select= null;
			// Delegate rule "block"
			select = tpl.pBlock(pos);
			return ASTFactory.semanticNode(pos.location(start), TPLNodes.APPLY, new String[]{ "opt", "select" },
					opt,
					select
					);
	}

	/**
	 * Memoizing front for the matcher list under "tpl:tpl_matcher_u_list"; it caches a List rather
	 * than a node.
	 */
	public final List<?> pTplMatcherUList(Pos pos) throws ParseException {
		Memoization memo = pos.getMemoization("tpl:tpl_matcher_u_list");
		if (memo == null) {
			int start = pos.offset();
			try {
				List<?> production = _pTplMatcherUList(pos);
				pos.memoize(start, "tpl:tpl_matcher_u_list", production);
				return production;
			}
			catch (ParseException ex) {
				pos.memoize(start, "tpl:tpl_matcher_u_list", ex);
				throw ex;
			}
		}
		Object prod = memo.getProduction();
		if (prod instanceof ParseException) {
			throw (ParseException) prod;
		}
		pos.jump(memo);
		return (List<?>) prod;
	}

	/**
	 * One or more matchers with optional u:spacing between them: a required first matcher, then
	 * repeated spacing-then-matcher tries. A try that fails is rolled back and ends the list, so
	 * blanks after the last matcher are left for the caller. The result is built by the inherited
	 * toList(first, rest).
	 */
	public final List<?> _pTplMatcherUList(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if (c == '\u00a7') {
		}
		else {
			throw new ParseException("<tpl:tpl_matcher_u_list> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
			Object first= null;
			// Delegate rule "matcher"
			first = tpl.pMatcher(pos);
			// ZeroOrMore...
			List<Object> rest = new ArrayList<Object>();
			for (;;) {
				c = pos.charAt();
				// Cheap check before the saved attempt: only blanks, line ends, '/' or '§' can
				// start another element.
				if ((c == '\t')
				 || (c == '\n')
				 || (c == '\r')
				 || (c == ' ')
				 || (c == '/')
				 || (c == '\u00a7'))
				{
				}
				else {
					break;
				}
				try {
					pos.save();
						// Delegate rule "tpl_matcher_u_list_1_1"
						rest.add(tpl.pTplMatcherUList11(pos));
					pos.commit();
				}
				catch(ParseException ex) {
					pos.rollback();
					break;
				}
			}
			return toList(first, rest);
		
	}
	/**
	 * Memoizing front for the option list under "tpl:tpl_option_u_commalist"; it caches a List
	 * rather than a node.
	 */
	public final List<?> pTplOptionUCommalist(Pos pos) throws ParseException {
		Memoization memo = pos.getMemoization("tpl:tpl_option_u_commalist");
		if (memo == null) {
			int start = pos.offset();
			try {
				List<?> production = _pTplOptionUCommalist(pos);
				pos.memoize(start, "tpl:tpl_option_u_commalist", production);
				return production;
			}
			catch (ParseException ex) {
				pos.memoize(start, "tpl:tpl_option_u_commalist", ex);
				throw ex;
			}
		}
		Object prod = memo.getProduction();
		if (prod instanceof ParseException) {
			throw (ParseException) prod;
		}
		pos.jump(memo);
		return (List<?>) prod;
	}

	/**
	 * One option, then comma-option pairs while a comma follows. A comma not followed by a valid
	 * option is rolled back and left unconsumed, which then makes the closing ']' in _pOptions
	 * fail.
	 */
	public final List<?> _pTplOptionUCommalist(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if ((c == '#')
		 || (c == '$')
		 || ((c >= '0'))
		 && (c <= '9')
		 || ((c >= 'A'))
		 && (c <= 'Z')
		 || (c == '_')
		 || ((c >= 'a'))
		 && (c <= 'z'))
		{
		}
		else {
			throw new ParseException("<tpl:tpl_option_u_commalist> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
			Object first= null;
			// Delegate rule "option"
			first = tpl.pOption(pos);
			// ZeroOrMore...
			List<Object> rest = new ArrayList<Object>();
			for (;;) {
				c = pos.charAt();
				if (c == ',') {
				}
				else {
					break;
				}
				try {
					pos.save();
						// Delegate rule "tpl_option_u_commalist_1_1"
						rest.add(tpl.pTplOptionUCommalist11(pos));
					pos.commit();
				}
				catch(ParseException ex) {
					pos.rollback();
					break;
				}
			}
			return toList(first, rest);
		
	}

	/**
	 * Matches ',' and then optional u:spacing, returning the p$Char result for the comma; the
	 * spacing is tried under save, so if it fails the cursor stays just after the comma.
	 */
	public final Object pSy$44USymbol(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if (c == ',') {
		}
		else {
			throw new ParseException("<tpl:sy$44_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
			Object tor= null;
			tor = p$Char(pos, ',');
			c = pos.charAt();
			// u:spacing is attempted only when its first character could begin it; the guard lists
			// line ends and '/' as well as blanks.
			if ((c == '\t')
			 || (c == '\n')
			 || (c == '\r')
			 || (c == ' ')
			 || (c == '/'))
			{
				try {
					pos.save();
					// Delegate rule "u:spacing"
					u.pSpacing(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			return (Object) tor;
	}

	/**
	 * Same shape as pSy$44USymbol for the ':' between an option key and its value.
	 */
	public final Object pSy$58USymbol(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if (c == ':') {
		}
		else {
			throw new ParseException("<tpl:sy$58_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
			Object tor= null;
			tor = p$Char(pos, ':');
			c = pos.charAt();
			if ((c == '\t')
			 || (c == '\n')
			 || (c == '\r')
			 || (c == ' ')
			 || (c == '/'))
			{
				try {
					pos.save();
					// Delegate rule "u:spacing"
					u.pSpacing(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			return (Object) tor;
	}

	/**
	 * Same shape as pSy$44USymbol for the '[' that opens an options list.
	 */
	public final Object pSy$91USymbol(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if (c == '[') {
		}
		else {
			throw new ParseException("<tpl:sy$91_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
			Object tor= null;
			tor = p$Char(pos, '[');
			c = pos.charAt();
			if ((c == '\t')
			 || (c == '\n')
			 || (c == '\r')
			 || (c == ' ')
			 || (c == '/'))
			{
				try {
					pos.save();
					// Delegate rule "u:spacing"
					u.pSpacing(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			return (Object) tor;
	}

	/**
	 * Closing ']' with tpl:spacing before it and an optional tail after it. The tail is tried
	 * under save, so blanks after ']' that are not followed by a line end are given back: "] x"
	 * leaves " x" for the next rule, while "]  \n" consumes the blanks and the newline.
	 */
	public final Object pSy$93TplEolsymbol(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if ((c == '\t')
		 || (c == ' ')
		 || (c == ']'))
		{
		}
		else {
			throw new ParseException("<tpl:sy$93_tpl_eolsymbol> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
		c = pos.charAt();
		if ((c == '\t')
		 || (c == ' '))
		{
			try {
				pos.save();
				// Delegate rule "spacing"
				tpl.pSpacing(pos);
				pos.commit();
			}
			catch (ParseException ex) {
				pos.rollback();
			}
		}
			Object tor= null;
			tor = p$Char(pos, ']');
			c = pos.charAt();
			if ((c == '\t')
			 || (c == '\n')
			 || (c == '\r')
			 || (c == ' '))
			{
				try {
					pos.save();
					// Delegate rule "sy$93_tpl_eolsymbol_1_2"
					tpl.pSy$93TplEolsymbol12(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			return (Object) tor;
	}

	/**
	 * Same shape for the '{' that opens a block, so when the brace ends its line the block's first
	 * line starts on the next one.
	 */
	public final Object pSy$123TplEolsymbol(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if ((c == '\t')
		 || (c == ' ')
		 || (c == '{'))
		{
		}
		else {
			throw new ParseException("<tpl:sy$123_tpl_eolsymbol> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
		c = pos.charAt();
		if ((c == '\t')
		 || (c == ' '))
		{
			try {
				pos.save();
				// Delegate rule "spacing"
				tpl.pSpacing(pos);
				pos.commit();
			}
			catch (ParseException ex) {
				pos.rollback();
			}
		}
			Object tor= null;
			tor = p$Char(pos, '{');
			c = pos.charAt();
			if ((c == '\t')
			 || (c == '\n')
			 || (c == '\r')
			 || (c == ' '))
			{
				try {
					pos.save();
					// Delegate rule "sy$123_tpl_eolsymbol_1_2"
					tpl.pSy$123TplEolsymbol12(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			return (Object) tor;
	}

	/**
	 * Same shape for the '}' that closes a block, so a line end right after it is consumed along
	 * with the brace.
	 */
	public final Object pSy$125TplEolsymbol(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if ((c == '\t')
		 || (c == ' ')
		 || (c == '}'))
		{
		}
		else {
			throw new ParseException("<tpl:sy$125_tpl_eolsymbol> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
		c = pos.charAt();
		if ((c == '\t')
		 || (c == ' '))
		{
			try {
				pos.save();
				// Delegate rule "spacing"
				tpl.pSpacing(pos);
				pos.commit();
			}
			catch (ParseException ex) {
				pos.rollback();
			}
		}
			Object tor= null;
			tor = p$Char(pos, '}');
			c = pos.charAt();
			if ((c == '\t')
			 || (c == '\n')
			 || (c == '\r')
			 || (c == ' '))
			{
				try {
					pos.save();
					// Delegate rule "sy$125_tpl_eolsymbol_1_2"
					tpl.pSy$125TplEolsymbol12(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			return (Object) tor;
	}


	/**
	 * One repeated element of the matcher list: optional u:spacing, then a required matcher whose
	 * node is returned; if the matcher fails after spacing was consumed, the caller's rollback
	 * undoes both.
	 */
	public final Object pTplMatcherUList11(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if ((c == '\t')
		 || (c == '\n')
		 || (c == '\r')
		 || (c == ' ')
		 || (c == '/')
		 || (c == '\u00a7'))
		{
		}
		else {
			throw new ParseException("<tpl:tpl_matcher_u_list_1_1> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
			c = pos.charAt();
			if ((c == '\t')
			 || (c == '\n')
			 || (c == '\r')
			 || (c == ' ')
			 || (c == '/'))
			{
				try {
					pos.save();
					// Delegate rule "u:spacing"
					u.pSpacing(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			Object tor= null;
			// Delegate rule "matcher"
			tor = tpl.pMatcher(pos);
			return (Object) tor;
	}


	/**
	 * One repeated element of the option list: the comma with its trailing spacing, then a
	 * required option whose node is returned.
	 */
	public final Object pTplOptionUCommalist11(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if (c == ',') {
		}
		else {
			throw new ParseException("<tpl:tpl_option_u_commalist_1_1> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
		// Delegate rule "sy$44_u_symbol"
		tpl.pSy$44USymbol(pos);
			Object tor= null;
			// Delegate rule "option"
			tor = tpl.pOption(pos);
			return (Object) tor;
	}


	/**
	 * Tail after ']': optional tpl:spacing, then a required u:eol whose result is returned, so it
	 * fails when anything but a line end follows the blanks.
	 */
	public final Object pSy$93TplEolsymbol12(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if ((c == '\t')
		 || (c == '\n')
		 || (c == '\r')
		 || (c == ' '))
		{
		}
		else {
			throw new ParseException("<tpl:sy$93_tpl_eolsymbol_1_2> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
			c = pos.charAt();
			if ((c == '\t')
			 || (c == ' '))
			{
				try {
					pos.save();
					// Delegate rule "spacing"
					tpl.pSpacing(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			Object tor= null;
			// Delegate rule "u:eol"
			tor = u.pEol(pos);
			return (Object) tor;
	}


	/**
	 * Tail after '{', with the same blanks-then-required-line-end shape as pSy$93TplEolsymbol12.
	 */
	public final Object pSy$123TplEolsymbol12(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if ((c == '\t')
		 || (c == '\n')
		 || (c == '\r')
		 || (c == ' '))
		{
		}
		else {
			throw new ParseException("<tpl:sy$123_tpl_eolsymbol_1_2> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
			c = pos.charAt();
			if ((c == '\t')
			 || (c == ' '))
			{
				try {
					pos.save();
					// Delegate rule "spacing"
					tpl.pSpacing(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			Object tor= null;
			// Delegate rule "u:eol"
			tor = u.pEol(pos);
			return (Object) tor;
	}


	/**
	 * Tail after '}', with the same blanks-then-required-line-end shape as pSy$93TplEolsymbol12.
	 */
	public final Object pSy$125TplEolsymbol12(Pos pos) throws ParseException {
		char c;
		c = pos.charAt();
		if ((c == '\t')
		 || (c == '\n')
		 || (c == '\r')
		 || (c == ' '))
		{
		}
		else {
			throw new ParseException("<tpl:sy$125_tpl_eolsymbol_1_2> expected, " + pos.charAt() + " found.", pos.location());
		}
		// Sequence...
			c = pos.charAt();
			if ((c == '\t')
			 || (c == ' '))
			{
				try {
					pos.save();
					// Delegate rule "spacing"
					tpl.pSpacing(pos);
					pos.commit();
				}
				catch (ParseException ex) {
					pos.rollback();
				}
			}
			Object tor= null;
			// Delegate rule "u:eol"
			tor = u.pEol(pos);
			return (Object) tor;
	}


}
