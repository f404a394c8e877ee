/*
 * Recursive-descent PEG parser for an XPath-like path language that turns text into AST nodes
 * through ASTFactory, taking node and axis types from XPathNodes. pExpressionUnit reads one
 * expression and then calls the utility end-of-input rule. An expression is either a function call
 * or an absolute or relative list of '/'-separated selection steps. Each step may carry a bracket
 * filter whose grammar runs from or, through and and comparisons, down to not(...), calls, paths
 * and parentheses. Every rule peeks at the current character of the shared Pos cursor to skip
 * alternatives that cannot start there, and ordered choices backtrack with pos.save, commit and
 * rollback. Several rules are memoized in the cursor by string key, and spacing, strings,
 * integers, booleans and end of input come from the utility parser u.
 */
package examples.xpath;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Memoization;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.commons.agpeg.UTILSParser;

/**
 * Every rule is a public final method that takes the shared Pos cursor, moves it past what it
 * matched on success and throws ParseException on failure. Methods whose names start with an
 * underscore hold a rule's body. The same-named method without the underscore wraps that body with
 * memoization, and callers always go through the wrapper.
 */
public class XPathParser extends PEGParser {

    /**
     * Self reference through which local rules call one another, e.g. xpath.pExpression; calls to
     * the utility rules go through u instead.
     */
    private XPathParser xpath = this;
    /**
     * Utility parser, built with this parser passed to its constructor, that supplies the spacing,
     * end-of-input, string, integer and boolean rules; getParser hands it out for the prefix "u"
     * when this parser has no parent.
     */
    private UTILSParser u = new UTILSParser(this) {};

    /**
     * Top-level constructor: with no parent, getParser resolves prefixes here.
     */
    public XPathParser() {
        super();
    }

    /**
     * Nested constructor: once parent is set, getParser forwards every prefix to the parent, "u"
     * included.
     */
    public XPathParser(PEGParser parent) {
        super(parent);
    }

    /**
     * A parent, if present, answers for every prefix. Otherwise "u" maps to the utility parser,
     * and any other prefix, null included, maps to this parser.
     */
    @Override
    public PEGParser getParser(String prefix) {
        if (parent != null) return parent.getParser(prefix);
        if ("u".equals(prefix)) return u;
        else return this;
    }

    /**
     * Entry rule for a whole input: an expression followed by the utility end-of-input rule.
     */
    public final Object pExpressionUnit(Pos pos) throws ParseException {
        char alt = pos.charAt();
        // Fast rejection: the accepted characters are the union of the first characters the three
        // pExpression alternatives allow, so anything else fails here with the found character in
        // the message, before any deeper rule is tried.
        if (alt != '*' && alt != '-' && alt != '.' && alt != '/' && alt != '@' && (alt < 'A' || alt > 'Z') && alt != '_' && (alt < 'a' || alt > 'z'))
                throw new ParseException("<xpath:expression_unit> expected, " + pos.charAt() + " found.", pos.location());
        Object result = null;
        result = xpath.pExpression(pos);
        // The expression's result is returned only if u.pEof then returns without throwing at the
        // position the expression left.
        u.pEof(pos);
        return result;
    }

    /**
     * Ordered choice among a function call, an absolute path and a relative path. Each alternative
     * runs only when the current character can start it, between pos.save and pos.commit. A
     * failure rolls the cursor back, so the next alternative starts from the same offset.
     */
    public final Object pExpression(Pos pos) throws ParseException {
        char alt = pos.charAt();
        alt = pos.charAt();
        // The function call goes first because a call name also starts a relative path, which for
        // "count(a)" would stop after "count". For "a/b" the call fails at the missing '(' after
        // "a", the cursor is rolled back, and a later alternative reads the path.
        if ((alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
            try {
                pos.save();
                Object result = null;
                result = xpath.pFunctionCall(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        // An input starting with '/' is read here as an absolute path. That rule does not fail
        // once the '/' is consumed, because the list after it is optional.
        if (alt == '/') {
            try {
                pos.save();
                Object result = null;
                result = xpath.pAbsoluteExpr(pos);
                alt = pos.charAt();
                // Trailing spacing is optional and is attempted only when the next character is
                // whitespace or '/'. If pSpacing throws, the inner rollback restores the cursor
                // and the expression still succeeds with what it had read.
                if (alt == '\t' || alt == '\n' || alt == '\r' || alt == ' ' || alt == '/') {
                    try {
                        pos.save();
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException e) {
                        pos.rollback();
                    }
                }
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        // The relative path's first-character set also admits '/', because a step may start with
        // the single-character axis '/' read by pAttrAxeLit.
        if (alt == '*' || alt == '-' || alt == '.' || alt == '/' || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
            try {
                pos.save();
                Object result = null;
                result = xpath.pRelativeExpr(pos);
                alt = pos.charAt();
                if (alt == '\t' || alt == '\n' || alt == '\r' || alt == ' ' || alt == '/') {
                    try {
                        pos.save();
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException e) {
                        pos.rollback();
                    }
                }
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        // No alternative matched: the failure goes through pos.error with a message naming the
        // rule and the current character.
        return pos.error("<xpath:expression> expected, " + pos.charAt() + " found.");
    }

    /**
     * Memoizing wrapper around _pAbsoluteExpr, keyed "xpath:absolute_expr". The first attempt at
     * an offset runs the body and stores either the node or the thrown exception. A later attempt
     * that finds an entry replays it instead of reparsing, which matters because ordered choices
     * elsewhere retry rules at the same offset after an earlier alternative fails.
     */
    public final IASTNode pAbsoluteExpr(Pos pos) throws ParseException {
        Memoization memoization = pos.getMemoization("xpath:absolute_expr");
        if (memoization == null) {
            // The start offset is captured before the body moves the cursor, so the stored entry
            // belongs to where the attempt began.
            int ppos = pos.offset();
            IASTNode production;
            try {
                production = _pAbsoluteExpr(pos);
                pos.memoize(ppos, "xpath:absolute_expr", production);
                return production;
            } catch(ParseException error) {
                // Failures are cached too; a repeat attempt rethrows this same exception object
                // without reading any input.
                pos.memoize(ppos, "xpath:absolute_expr", error);
                throw error;
            }
        } else {
            Object prod = memoization.getProduction();
            if (prod instanceof ParseException) {
                throw (ParseException)prod;
            } else {
                // A cached success must move the cursor to where the original match ended; without
                // the jump the caller would see the matched text again.
                pos.jump(memoization);
                return (IASTNode)prod;
            }
        }
    }

    /**
     * Absolute path: a leading '/' followed by an optional slash-separated list of steps. "/"
     * alone gives a node whose axe is null. "//a" reads '/', then a list whose first step is the
     * '/' axis with the name "a".
     */
    public final IASTNode _pAbsoluteExpr(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '/') {
            int loc = pos.offset();
            Object axe = null;
            p$Char(pos, '/');
            alt = pos.charAt();
            if (alt == '*' || alt == '-' || alt == '.' || alt == '/' || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
                try {
                    pos.save();
                    // A list that fails here is not an error: the rollback returns to just after
                    // the '/', and axe stays null.
                    axe = xpath.pXpathSelectionUSlashlist(pos);
                    pos.commit();
                } catch(ParseException ex) {
                    pos.rollback();
                }
            }
            // The node's location is built from loc, the offset of the leading '/'.
            return ASTFactory.semanticNode(pos.location(loc), XPathNodes.ABSOLUTE_EXPR, new String[] { "axe" }, axe);
        } else throw new ParseException("<xpath:absolute_expr> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * Same memoization scheme as pAbsoluteExpr, under the key "xpath:relative_expr". Each wrapper
     * needs its own key, or a cached result of one rule would be replayed for another.
     */
    public final IASTNode pRelativeExpr(Pos pos) throws ParseException {
        Memoization memoization = pos.getMemoization("xpath:relative_expr");
        if (memoization == null) {
            int ppos = pos.offset();
            IASTNode production;
            try {
                production = _pRelativeExpr(pos);
                pos.memoize(ppos, "xpath:relative_expr", production);
                return production;
            } catch(ParseException error) {
                pos.memoize(ppos, "xpath:relative_expr", error);
                throw error;
            }
        } else {
            Object prod = memoization.getProduction();
            if (prod instanceof ParseException) {
                throw (ParseException)prod;
            } else {
                pos.jump(memoization);
                return (IASTNode)prod;
            }
        }
    }

    /**
     * Relative path: unlike the absolute form, the list is mandatory, so a failing list propagates
     * out as this rule's failure.
     */
    public final IASTNode _pRelativeExpr(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '*' || alt == '-' || alt == '.' || alt == '/' || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
            int loc = pos.offset();
            Object axe = null;
            axe = xpath.pXpathSelectionUSlashlist(pos);
            return ASTFactory.semanticNode(pos.location(loc), XPathNodes.RELATIVE_EXPR, new String[] { "axe" }, axe);
        } else throw new ParseException("<xpath:relative_expr> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * Memoized under "xpath:function_call". For a filter "[f(x)]" the comparison branch reads
     * "f(x)" as an argument and then fails for lack of an operator. pFunctionFilter then asks for
     * a call at the same offset and gets the cached node.
     */
    public final IASTNode pFunctionCall(Pos pos) throws ParseException {
        Memoization memoization = pos.getMemoization("xpath:function_call");
        if (memoization == null) {
            int ppos = pos.offset();
            IASTNode production;
            try {
                production = _pFunctionCall(pos);
                pos.memoize(ppos, "xpath:function_call", production);
                return production;
            } catch(ParseException error) {
                pos.memoize(ppos, "xpath:function_call", error);
                throw error;
            }
        } else {
            Object prod = memoization.getProduction();
            if (prod instanceof ParseException) {
                throw (ParseException)prod;
            } else {
                pos.jump(memoization);
                return (IASTNode)prod;
            }
        }
    }

    /**
     * Function call: a qualified name, '(' immediately after it, an optional comma-separated
     * argument list, and ')'. For "f()" arg stays null; for "concat('a', b)" arg is the list of
     * both arguments.
     */
    public final IASTNode _pFunctionCall(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if ((alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
            int loc = pos.offset();
            Object qName = null;
            qName = xpath.pQname(pos);
            // No spacing is skipped before or after '(', so "f (x)" fails here, and "f( x)" fails
            // at the ')' check because the argument list cannot start with a space.
            p$Char(pos, '(');
            Object arg = null;
            alt = pos.charAt();
            // The argument list is optional: if it cannot start here or it fails, the cursor
            // returns to just after '(' and the closing ')' must come next.
            if (alt == '"' || alt == '\'' || alt == '*' || alt == '-' || alt == '.' || alt == '/' || (alt >= '0' && alt <= '9') || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z') || alt == 'f' || alt == 't') {
                try {
                    pos.save();
                    arg = xpath.pXpathArgumentUCommalist(pos);
                    pos.commit();
                } catch(ParseException ex) {
                    pos.rollback();
                }
            }
            // pSy$41USymbol consumes ')' together with any spacing that follows it.
            xpath.pSy$41USymbol(pos);
            return ASTFactory.semanticNode(pos.location(loc), XPathNodes.FUNCTION_CALL, new String[] { "qName", "arg" }, qName, arg);
        } else throw new ParseException("<xpath:function_call> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * Name: a run of ASCII letters and '_' only; digits and '-' end it, so "h1" yields "h" and
     * leaves "1" for the caller.
     */
    public final String pName(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if ((alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
            int loc = pos.offset();
            int ppos = pos.offset();
            do {
                char alt$zz = pos.charAt();
                if ((alt$zz >= 'a' && alt$zz <= 'z') || (alt$zz >= 'A' && alt$zz <= 'Z') || alt$zz == '_') {
                    // pos.more advances one character; the loop stops at the first character
                    // outside the set.
                    pos.more();
                } else {
                    break;
                }
            } while(true);
            if (ppos == pos.offset()) throw new ParseException("<cpattern> expected.", pos.location());
            // Returns the text consumed since loc.
            return pos.diff(loc);
        } else throw new ParseException("<xpath:name> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * Qualified name: "prefix:local" is tried first, then a bare name. The result is the matched
     * text, not a node.
     */
    public final String pQname(Pos pos) throws ParseException {
        char alt = pos.charAt();
        alt = pos.charAt();
        if ((alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
            // The prefixed form must come first, since a bare name would stop before ':' and leave
            // it unread. For "xs:int" this returns "xs:int". For "a:*" the second pName fails on
            // '*', the cursor rolls back, and the bare form returns "a".
            try {
                pos.save();
                int loc = pos.offset();
                xpath.pName(pos);
                p$Char(pos, ':');
                xpath.pName(pos);
                pos.commit();
                return pos.diff(loc);
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        if ((alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
            try {
                pos.save();
                int loc = pos.offset();
                xpath.pName(pos);
                pos.commit();
                return pos.diff(loc);
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        return (String)pos.error("<xpath:qname> expected, " + pos.charAt() + " found.");
    }

    /**
     * Name test: "prefix:*", then "*", then a qualified name, each returning the matched text.
     */
    public final String pSelected(Pos pos) throws ParseException {
        char alt = pos.charAt();
        alt = pos.charAt();
        if ((alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
            // "ns:*" must be tried before the qualified name, since pQname on "ns:*" rolls back to
            // its bare form and would return only "ns", leaving ":*" unread.
            try {
                pos.save();
                int loc = pos.offset();
                xpath.pName(pos);
                p$Exact(pos, ":*");
                pos.commit();
                return pos.diff(loc);
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        if (alt == '*') {
            try {
                pos.save();
                int loc = pos.offset();
                p$Char(pos, '*');
                pos.commit();
                return pos.diff(loc);
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        if ((alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
            try {
                pos.save();
                int loc = pos.offset();
                xpath.pQname(pos);
                pos.commit();
                return pos.diff(loc);
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        return (String)pos.error("<xpath:selected> expected, " + pos.charAt() + " found.");
    }

    /**
     * Chooses how a single step is read: '.' leads to the "." or ".." forms; '-', '/', '@' or a
     * lowercase letter to an explicit axis; '*', a letter or '_' to a plain child step.
     */
    public final Object pSelection(Pos pos) throws ParseException {
        char alt = pos.charAt();
        alt = pos.charAt();
        if (alt == '.') {
            try {
                pos.save();
                Object result = null;
                result = xpath.pShortSelection(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        // A lowercase start may be an axis name or a child name. For "child::a" the axis form
        // succeeds. For "a", pNamedAxeLit reads "a" and fails on the missing "::", this
        // alternative rolls back, and pChildSelection takes "a". An uppercase start such as "B"
        // goes straight to the child form.
        if (alt == '-' || alt == '/' || alt == '@' || (alt >= 'a' && alt <= 'z')) {
            try {
                pos.save();
                Object result = null;
                result = xpath.pNormalSelection(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        if (alt == '*' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
            try {
                pos.save();
                Object result = null;
                result = xpath.pChildSelection(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        return pos.error("<xpath:selection> expected, " + pos.charAt() + " found.");
    }

    /**
     * "." or ".." with an optional bracket filter. The node type is the IASTType returned by
     * pSpecialAxe, and the only attribute is filter, which is null when no '[' follows or the
     * filter fails.
     */
    public final IASTNode pShortSelection(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '.') {
            Object axe = null;
            axe = xpath.pSpecialAxe(pos);
            Object filter = null;
            alt = pos.charAt();
            if (alt == '[') {
                try {
                    pos.save();
                    filter = xpath.pFilter(pos);
                    pos.commit();
                } catch(ParseException ex) {
                    pos.rollback();
                }
            }
            // The location is taken from pos.location() at this point, after any filter; this rule
            // records no start offset.
            return ASTFactory.semanticNode(pos.location(), (IASTType)axe, new String[] { "filter" }, filter);
        } else throw new ParseException("<xpath:short_selection> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final IASTNode pNormalSelection(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '-' || alt == '/' || alt == '@' || (alt >= 'a' && alt <= 'z')) {
            Object axe = null;
            axe = xpath.pNormalAxe(pos);
            Object qName = null;
            qName = xpath.pSelected(pos);
            Object filter = null;
            alt = pos.charAt();
            if (alt == '[') {
                try {
                    pos.save();
                    filter = xpath.pFilter(pos);
                    pos.commit();
                } catch(ParseException ex) {
                    pos.rollback();
                }
            }
            return ASTFactory.semanticNode(pos.location(), (IASTType)axe, new String[] { "qName", "filter" }, qName, filter);
        } else throw new ParseException("<xpath:normal_selection> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final IASTNode pChildSelection(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '*' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
            Object qName = null;
            qName = xpath.pSelected(pos);
            Object filter = null;
            alt = pos.charAt();
            if (alt == '[') {
                try {
                    pos.save();
                    filter = xpath.pFilter(pos);
                    pos.commit();
                } catch(ParseException ex) {
                    pos.rollback();
                }
            }
            return ASTFactory.semanticNode(pos.location(), XPathNodes.CHILD_AXE, new String[] { "qName", "filter" }, qName, filter);
        } else throw new ParseException("<xpath:child_selection> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * Reads "." or ".." and hands that literal to XPathNodes.getAxe, whose result serves as the
     * node type in pShortSelection.
     */
    public final IASTType pSpecialAxe(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '.') {
            Object axe = null;
            axe = xpath.pSpecialAxeLit(pos);
            return XPathNodes.getAxe(pos, (String)axe);
        } else throw new ParseException("<xpath:special_axe> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pSpecialAxeLit(Pos pos) throws ParseException {
        char alt = pos.charAt();
        alt = pos.charAt();
        // ".." is tried before "." so that ".." is not read as "." with a second '.' left behind
        // for the caller.
        if (alt == '.') {
            try {
                pos.save();
                Object result = null;
                result = p$Exact(pos, "..");
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        if (alt == '.') {
            try {
                pos.save();
                Object result = null;
                result = p$Exact(pos, ".");
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        return pos.error("<xpath:special_axe_lit> expected, " + pos.charAt() + " found.");
    }

    /**
     * Axis: a single '/' or '@' character, otherwise a named axis ending in "::". In either case
     * the literal text goes through XPathNodes.getAxe to become a type.
     */
    public final IASTType pNormalAxe(Pos pos) throws ParseException {
        char alt = pos.charAt();
        alt = pos.charAt();
        if (alt == '/' || alt == '@') {
            try {
                pos.save();
                Object axe = null;
                axe = xpath.pAttrAxeLit(pos);
                pos.commit();
                return XPathNodes.getAxe(pos, (String)axe);
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        // For "descendant-or-self::node" this alternative passes "descendant-or-self" to getAxe;
        // the "::" is consumed but is not part of the literal.
        if (alt == '-' || (alt >= 'a' && alt <= 'z')) {
            try {
                pos.save();
                Object axe = null;
                axe = xpath.pNamedAxeLit(pos);
                pos.commit();
                return XPathNodes.getAxe(pos, (String)axe);
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        return (IASTType)pos.error("<xpath:normal_axe> expected, " + pos.charAt() + " found.");
    }

    /**
     * Consumes exactly one character, '@' or '/', and returns it as a one-character string.
     */
    public final String pAttrAxeLit(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt != '/' && alt != '@') throw new ParseException("<xpath:attr_axe_lit> expected, " + pos.charAt() + " found.", pos.location());
        int loc = pos.offset();
        char alt$zz = pos.charAt();
        if (alt$zz == '@' || alt$zz == '/') {
            pos.more();
            return pos.diff(loc);
        } else {
            throw new ParseException("<cpattern> expected.", pos.location());
        }
    }

    /**
     * Named axis: the axis characters followed by "::". The returned value holds only the
     * characters, e.g. "child" for "child::".
     */
    public final Object pNamedAxeLit(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '-' || (alt >= 'a' && alt <= 'z')) {}
        else throw new ParseException("<xpath:named_axe_lit> expected, " + pos.charAt() + " found.", pos.location());
        Object result = null;
        result = xpath.pNamedAxeChars(pos);
        // If "::" is missing the whole rule fails, which is what lets pSelection fall back to a
        // child step for a bare lowercase name.
        p$Exact(pos, "::");
        return result;
    }

    /**
     * A run of lowercase letters and '-' only; uppercase letters, digits and '_' end it.
     */
    public final String pNamedAxeChars(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '-' || (alt >= 'a' && alt <= 'z')) {}
        else throw new ParseException("<xpath:named_axe_chars> expected, " + pos.charAt() + " found.", pos.location());
        int loc = pos.offset();
        int ppos = pos.offset();
        do {
            char alt$zz = pos.charAt();
            if ((alt$zz >= 'a' && alt$zz <= 'z') || alt$zz == '-') {
                pos.more();
            } else {
                break;
            }
        } while(true);
        if (ppos == pos.offset()) throw new ParseException("<cpattern> expected.", pos.location());
        return pos.diff(loc);
    }

    /**
     * Bracket filter: '[', a boolean filter, ']'. The filter's own result is returned with no
     * wrapping node, and no spacing is skipped directly after '['.
     */
    public final Object pFilter(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '[') {
            p$Char(pos, '[');
            Object result = null;
            result = xpath.pBool2Filter(pos);
            p$Char(pos, ']');
            return result;
        } else throw new ParseException("<xpath:filter> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * Top of the filter grammar. The guard is the union of the first characters of every filter
     * form; the work is done by pOrFilter2.
     */
    public final Object pBool2Filter(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '"' || alt == '\'' || alt == '(' || alt == '*' || alt == '-' || alt == '.' || alt == '/' || (alt >= '0' && alt <= '9') || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z') || alt == 'f' || alt == 'n' || alt == 't') {}
        else throw new ParseException("<xpath:bool_2_filter> expected, " + pos.charAt() + " found.", pos.location());
        Object result = null;
        result = xpath.pOrFilter2(pos);
        return result;
    }

    /**
     * Precedence levels, loosest first: or, then and, then a comparison or a primary filter. Each
     * level first tries its binary form and, when that fails, falls back to the next tighter level
     * at the same offset.
     */
    public final Object pOrFilter2(Pos pos) throws ParseException {
        char alt = pos.charAt();
        alt = pos.charAt();
        // For "a or b" the or-form succeeds. For a lone "a" the or-form fails after reading "a"
        // because no "or" follows, and the fallback reads "a" again. The memoized rules beneath,
        // such as pAndFilter, pDyadicFilter and pExistsFilter, return their cached results on this
        // second pass.
        if (alt == '"' || alt == '\'' || alt == '(' || alt == '*' || alt == '-' || alt == '.' || alt == '/' || (alt >= '0' && alt <= '9') || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z') || alt == 'f' || alt == 'n' || alt == 't') {
            try {
                pos.save();
                Object result = null;
                result = xpath.pOrFilter(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        if (alt == '"' || alt == '\'' || alt == '(' || alt == '*' || alt == '-' || alt == '.' || alt == '/' || (alt >= '0' && alt <= '9') || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z') || alt == 'f' || alt == 'n' || alt == 't') {
            try {
                pos.save();
                Object result = null;
                result = xpath.pAndFilter2(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        return pos.error("<xpath:or_filter_2> expected, " + pos.charAt() + " found.");
    }

    public final IASTNode pOrFilter(Pos pos) throws ParseException {
        Memoization memoization = pos.getMemoization("xpath:or_filter");
        if (memoization == null) {
            int ppos = pos.offset();
            IASTNode production;
            try {
                production = _pOrFilter(pos);
                pos.memoize(ppos, "xpath:or_filter", production);
                return production;
            } catch(ParseException error) {
                pos.memoize(ppos, "xpath:or_filter", error);
                throw error;
            }
        } else {
            Object prod = memoization.getProduction();
            if (prod instanceof ParseException) {
                throw (ParseException)prod;
            } else {
                pos.jump(memoization);
                return (IASTNode)prod;
            }
        }
    }

    /**
     * Or node: a left operand from the and level, the keyword "or", and a right operand from
     * pOrFilter2 again. The recursion is on the right, so "a or b or c" yields OR(a, OR(b, c)).
     */
    public final IASTNode _pOrFilter(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '"' || alt == '\'' || alt == '(' || alt == '*' || alt == '-' || alt == '.' || alt == '/' || (alt >= '0' && alt <= '9') || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z') || alt == 'f' || alt == 'n' || alt == 't') {}
        else throw new ParseException("<xpath:or_filter> expected, " + pos.charAt() + " found.", pos.location());
        int loc = pos.offset();
        Object lt = null;
        lt = xpath.pAndFilter2(pos);
        // pExorUSymbol needs "or" here; when it throws, the whole or-form fails and pOrFilter2
        // falls back.
        xpath.pExorUSymbol(pos);
        Object rt = null;
        rt = xpath.pOrFilter2(pos);
        return ASTFactory.semanticNode(pos.location(loc), XPathNodes.OR_FILTER, new String[] { "lt", "rt" }, lt, rt);
    }

    /**
     * And level: an and-form if one starts here, otherwise a comparison or primary filter.
     */
    public final Object pAndFilter2(Pos pos) throws ParseException {
        char alt = pos.charAt();
        alt = pos.charAt();
        if (alt == '"' || alt == '\'' || alt == '(' || alt == '*' || alt == '-' || alt == '.' || alt == '/' || (alt >= '0' && alt <= '9') || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z') || alt == 'f' || alt == 'n' || alt == 't') {
            try {
                pos.save();
                Object result = null;
                result = xpath.pAndFilter(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        if (alt == '"' || alt == '\'' || alt == '(' || alt == '*' || alt == '-' || alt == '.' || alt == '/' || (alt >= '0' && alt <= '9') || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z') || alt == 'f' || alt == 'n' || alt == 't') {
            try {
                pos.save();
                Object result = null;
                result = xpath.pDyadicFilter2(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        return pos.error("<xpath:and_filter_2> expected, " + pos.charAt() + " found.");
    }

    public final IASTNode pAndFilter(Pos pos) throws ParseException {
        Memoization memoization = pos.getMemoization("xpath:and_filter");
        if (memoization == null) {
            int ppos = pos.offset();
            IASTNode production;
            try {
                production = _pAndFilter(pos);
                pos.memoize(ppos, "xpath:and_filter", production);
                return production;
            } catch(ParseException error) {
                pos.memoize(ppos, "xpath:and_filter", error);
                throw error;
            }
        } else {
            Object prod = memoization.getProduction();
            if (prod instanceof ParseException) {
                throw (ParseException)prod;
            } else {
                pos.jump(memoization);
                return (IASTNode)prod;
            }
        }
    }

    /**
     * And node, right-recursive like the or node. Because the left operand of or comes from the
     * and level, "a and b or c" yields OR(AND(a, b), c). The inner and-form at "b or c" fails on
     * 'o' and falls back to "b", and the or-form then picks up "or c".
     */
    public final IASTNode _pAndFilter(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '"' || alt == '\'' || alt == '(' || alt == '*' || alt == '-' || alt == '.' || alt == '/' || (alt >= '0' && alt <= '9') || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z') || alt == 'f' || alt == 'n' || alt == 't') {}
        else throw new ParseException("<xpath:and_filter> expected, " + pos.charAt() + " found.", pos.location());
        int loc = pos.offset();
        Object lt = null;
        lt = xpath.pDyadicFilter2(pos);
        xpath.pExandUSymbol(pos);
        Object rt = null;
        rt = xpath.pAndFilter2(pos);
        return ASTFactory.semanticNode(pos.location(loc), XPathNodes.AND_FILTER, new String[] { "lt", "rt" }, lt, rt);
    }

    /**
     * Comparison level: "argument operator argument" first, then a primary filter. The lookahead
     * for the second branch admits '(' and 'n' for the parenthesised and not forms. The first
     * branch leaves out '(' because no argument can start with it.
     */
    public final Object pDyadicFilter2(Pos pos) throws ParseException {
        char alt = pos.charAt();
        alt = pos.charAt();
        if (alt == '"' || alt == '\'' || alt == '*' || alt == '-' || alt == '.' || alt == '/' || (alt >= '0' && alt <= '9') || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z') || alt == 'f' || alt == 't') {
            try {
                pos.save();
                Object result = null;
                result = xpath.pDyadicFilter(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        // A filter such as "not(a)" reaches here only after the comparison branch fails: pArgument
        // reads "not(a)" as a function call, no operator follows, and the cursor is rolled back.
        if (alt == '(' || alt == '*' || alt == '-' || alt == '.' || alt == '/' || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z') || alt == 'n') {
            try {
                pos.save();
                Object result = null;
                result = xpath.pBool1Filter(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        return pos.error("<xpath:dyadic_filter_2> expected, " + pos.charAt() + " found.");
    }

    public final IASTNode pDyadicFilter(Pos pos) throws ParseException {
        Memoization memoization = pos.getMemoization("xpath:dyadic_filter");
        if (memoization == null) {
            int ppos = pos.offset();
            IASTNode production;
            try {
                production = _pDyadicFilter(pos);
                pos.memoize(ppos, "xpath:dyadic_filter", production);
                return production;
            } catch(ParseException error) {
                pos.memoize(ppos, "xpath:dyadic_filter", error);
                throw error;
            }
        } else {
            Object prod = memoization.getProduction();
            if (prod instanceof ParseException) {
                throw (ParseException)prod;
            } else {
                pos.jump(memoization);
                return (IASTNode)prod;
            }
        }
    }

    public final IASTNode _pDyadicFilter(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '"' || alt == '\'' || alt == '*' || alt == '-' || alt == '.' || alt == '/' || (alt >= '0' && alt <= '9') || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z') || alt == 'f' || alt == 't') {}
        else throw new ParseException("<xpath:dyadic_filter> expected, " + pos.charAt() + " found.", pos.location());
        int loc = pos.offset();
        Object lt = null;
        lt = xpath.pArgument(pos);
        Object op = null;
        op = xpath.pDyadicOperator(pos);
        Object rt = null;
        rt = xpath.pArgument(pos);
        return ASTFactory.semanticNode(pos.location(loc), XPathNodes.DYADIC_FILTER, new String[] { "lt", "op", "rt" }, lt, op, rt);
    }

    /**
     * Operator: the longest run of the listed symbol characters, so "!=", "<=" and ">=" come back
     * whole, followed by optional spacing.
     */
    public final String pDyadicOperator(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if ((alt >= '*' && alt <= '+') || alt == '!' || alt == '%' || alt == '&' || alt == '/' || alt == ':' || alt == '<' || alt == '=' || alt == '>' || alt == '?' || alt == '^' || alt == '|' || alt == '~') {}
        else throw new ParseException("<xpath:dyadic_operator> expected, " + pos.charAt() + " found.", pos.location());
        int loc = pos.offset();
        int ppos = pos.offset();
        do {
            char alt$zz = pos.charAt();
            if ((alt$zz >= '*' && alt$zz <= '+') || alt$zz == '/' || alt$zz == '=' || alt$zz == '<' || alt$zz == '>' || alt$zz == ':' || alt$zz == '%' || alt$zz == '~' || alt$zz == '?' || alt$zz == '&' || alt$zz == '|' || alt$zz == '^' || alt$zz == '!') {
                pos.more();
            } else {
                break;
            }
        } while(true);
        if (ppos == pos.offset()) throw new ParseException("<cpattern> expected.", pos.location());
        alt = pos.charAt();
        if (alt == '\t' || alt == '\n' || alt == '\r' || alt == ' ' || alt == '/') {
            try {
                pos.save();
                u.pSpacing(pos);
                pos.commit();
            } catch(ParseException ex) {
                pos.rollback();
            }
        }
        // loc was taken before the spacing, so the returned text includes any spacing consumed: "=
        // 'x'" gives "= ".
        return pos.diff(loc);
    }

    /**
     * Primary filter, tried in this order: not(...), a function call, a path whose presence is
     * tested, and a parenthesised filter.
     */
    public final Object pBool1Filter(Pos pos) throws ParseException {
        char alt = pos.charAt();
        alt = pos.charAt();
        // "not(" must be tried before the function form, or pFunctionFilter would read "not(a)" as
        // a call to a function named "not".
        if (alt == 'n') {
            try {
                pos.save();
                Object result = null;
                result = xpath.pNotFilter(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        if ((alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
            try {
                pos.save();
                Object result = null;
                // A bare name such as "a" fails here at the missing '(' and is picked up by the
                // path form below.
                result = xpath.pFunctionFilter(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        if (alt == '*' || alt == '-' || alt == '.' || alt == '/' || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
            try {
                pos.save();
                Object result = null;
                result = xpath.pExistsFilter(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        // In parentheses, '(' and ')' each skip trailing spacing, and the inner filter starts over
        // at the loosest level, so "(a or b) and c" yields AND(OR(a, b), c).
        if (alt == '(') {
            try {
                pos.save();
                xpath.pSy$40USymbol(pos);
                Object result = null;
                result = xpath.pBool2Filter(pos);
                xpath.pSy$41USymbol(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        return pos.error("<xpath:bool_1_filter> expected, " + pos.charAt() + " found.");
    }

    /**
     * Memoized under "xpath:not_filter" with the same scheme as the other wrappers.
     */
    public final IASTNode pNotFilter(Pos pos) throws ParseException {
        Memoization memoization = pos.getMemoization("xpath:not_filter");
        if (memoization == null) {
            int ppos = pos.offset();
            IASTNode production;
            try {
                production = _pNotFilter(pos);
                pos.memoize(ppos, "xpath:not_filter", production);
                return production;
            } catch(ParseException error) {
                pos.memoize(ppos, "xpath:not_filter", error);
                throw error;
            }
        } else {
            Object prod = memoization.getProduction();
            if (prod instanceof ParseException) {
                throw (ParseException)prod;
            } else {
                pos.jump(memoization);
                return (IASTNode)prod;
            }
        }
    }

    /**
     * "not(" is matched as one exact string, so no space may come between "not" and '('. The
     * closing ')' may be followed by spacing, and the node holds the negated filter as lt.
     */
    public final IASTNode _pNotFilter(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == 'n') {
            int loc = pos.offset();
            Object lt = null;
            p$Exact(pos, "not(");
            lt = xpath.pBool2Filter(pos);
            xpath.pSy$41USymbol(pos);
            return ASTFactory.semanticNode(pos.location(loc), XPathNodes.NOT_FILTER, new String[] { "lt" }, lt);
        } else throw new ParseException("<xpath:not_filter> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * Memoized under "xpath:function_filter".
     */
    public final IASTNode pFunctionFilter(Pos pos) throws ParseException {
        Memoization memoization = pos.getMemoization("xpath:function_filter");
        if (memoization == null) {
            int ppos = pos.offset();
            IASTNode production;
            try {
                production = _pFunctionFilter(pos);
                pos.memoize(ppos, "xpath:function_filter", production);
                return production;
            } catch(ParseException error) {
                pos.memoize(ppos, "xpath:function_filter", error);
                throw error;
            }
        } else {
            Object prod = memoization.getProduction();
            if (prod instanceof ParseException) {
                throw (ParseException)prod;
            } else {
                pos.jump(memoization);
                return (IASTNode)prod;
            }
        }
    }

    /**
     * Wraps a function call used as a boolean filter. The call at this offset may already be
     * cached by pFunctionCall from the comparison branch's attempt.
     */
    public final IASTNode _pFunctionFilter(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if ((alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
            int loc = pos.offset();
            Object func = null;
            func = xpath.pFunctionCall(pos);
            return ASTFactory.semanticNode(pos.location(loc), XPathNodes.FUNCTION_FILTER, new String[] { "func" }, func);
        } else throw new ParseException("<xpath:function_filter> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * Memoized under "xpath:exists_filter".
     */
    public final IASTNode pExistsFilter(Pos pos) throws ParseException {
        Memoization memoization = pos.getMemoization("xpath:exists_filter");
        if (memoization == null) {
            int ppos = pos.offset();
            IASTNode production;
            try {
                production = _pExistsFilter(pos);
                pos.memoize(ppos, "xpath:exists_filter", production);
                return production;
            } catch(ParseException error) {
                pos.memoize(ppos, "xpath:exists_filter", error);
                throw error;
            }
        } else {
            Object prod = memoization.getProduction();
            if (prod instanceof ParseException) {
                throw (ParseException)prod;
            } else {
                pos.jump(memoization);
                return (IASTNode)prod;
            }
        }
    }

    public final IASTNode _pExistsFilter(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '*' || alt == '-' || alt == '.' || alt == '/' || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {}
        else throw new ParseException("<xpath:exists_filter> expected, " + pos.charAt() + " found.", pos.location());
        int loc = pos.offset();
        Object expr = null;
        expr = xpath.pExpression(pos);
        return ASTFactory.semanticNode(pos.location(loc), XPathNodes.EXISTS_FILTER, new String[] { "expr" }, expr);
    }

    /**
     * Argument: a literal first, otherwise an expression. The literal alternative is also entered
     * for 'f' and 't', which may start a boolean. For "tag", u.pBool is tried first, and only
     * after it throws does the expression alternative read "tag" as a path.
     */
    public final Object pArgument(Pos pos) throws ParseException {
        char alt = pos.charAt();
        alt = pos.charAt();
        if (alt == '"' || alt == '\'' || (alt >= '0' && alt <= '9') || alt == 'f' || alt == 't') {
            try {
                pos.save();
                // The load node's location is taken before the literal is read, because Java
                // evaluates pos.location(), the first argument of loadNode, before calling
                // pArgLiteral.
                Object result = null;
                // The literal is wrapped in a load node: an argument list takes nodes only.
                result = ASTFactory.loadNode(pos.location(), xpath.pArgLiteral(pos));
                alt = pos.charAt();
                // After a literal, optional spacing lets an operator, ',' or ')' follow after
                // whitespace; a path argument gets its trailing spacing from pExpression instead.
                if (alt == '\t' || alt == '\n' || alt == '\r' || alt == ' ' || alt == '/') {
                    try {
                        pos.save();
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException e) {
                        pos.rollback();
                    }
                }
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        if (alt == '*' || alt == '-' || alt == '.' || alt == '/' || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {
            try {
                pos.save();
                Object result = null;
                result = xpath.pExpression(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        return pos.error("<xpath:argument> expected, " + pos.charAt() + " found.");
    }

    /**
     * Literal chosen by its first character: '"' or '\'' a quoted string, a digit an integer, 'f'
     * or 't' a boolean, each read by the utility parser, whose result is returned as is.
     */
    public final Object pArgLiteral(Pos pos) throws ParseException {
        char alt = pos.charAt();
        alt = pos.charAt();
        if (alt == '"') {
            try {
                pos.save();
                Object result = null;
                result = u.pDString(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        if (alt == '\'') {
            try {
                pos.save();
                Object result = null;
                result = u.pSString(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        if (alt >= '0' && alt <= '9') {
            try {
                pos.save();
                Object result = null;
                result = u.pInt(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        alt = pos.charAt();
        // Only 'f' and 't' reach the boolean rule; any other letter fails with the arg_literal
        // message.
        if (alt == 'f' || alt == 't') {
            try {
                pos.save();
                Object result = null;
                result = u.pBool(pos);
                pos.commit();
                return result;
            } catch(ParseException ex) {
                pos.rollback(ex);
            }
        }
        return pos.error("<xpath:arg_literal> expected, " + pos.charAt() + " found.");
    }

    /**
     * Keyword "and" followed by optional spacing. Only the first character is checked before
     * p$Exact requires all three.
     */
    public final Object pExandUSymbol(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == 'a') {} else throw new ParseException("<xpath:exand_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
        Object result = null;
        result = p$Exact(pos, "and");
        alt = pos.charAt();
        if (alt == '\t' || alt == '\n' || alt == '\r' || alt == ' ' || alt == '/') {
            try {
                pos.save();
                u.pSpacing(pos);
                pos.commit();
            } catch(ParseException ex) {
                pos.rollback();
            }
        }
        return result;
    }

    /**
     * Keyword "or" followed by optional spacing, checked the same way as "and".
     */
    public final Object pExorUSymbol(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == 'o') {} else throw new ParseException("<xpath:exor_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
        Object result = null;
        result = p$Exact(pos, "or");
        alt = pos.charAt();
        if (alt == '\t' || alt == '\n' || alt == '\r' || alt == ' ' || alt == '/') {
            try {
                pos.save();
                u.pSpacing(pos);
                pos.commit();
            } catch(ParseException ex) {
                pos.rollback();
            }
        }
        return result;
    }

    /**
     * Memoized under "xpath:xpath_argument_u_commalist"; the cached production here is a List
     * rather than a node.
     */
    public final List<?> pXpathArgumentUCommalist(Pos pos) throws ParseException {
        Memoization memoization = pos.getMemoization("xpath:xpath_argument_u_commalist");
        if (memoization == null) {
            int ppos = pos.offset();
            List<?> production;
            try {
                production = _pXpathArgumentUCommalist(pos);
                pos.memoize(ppos, "xpath:xpath_argument_u_commalist", production);
                return production;
            } catch(ParseException error) {
                pos.memoize(ppos, "xpath:xpath_argument_u_commalist", error);
                throw error;
            }
        } else {
            Object prod = memoization.getProduction();
            if (prod instanceof ParseException) {
                throw (ParseException)prod;
            } else {
                pos.jump(memoization);
                return (List<?>)prod;
            }
        }
    }

    /**
     * One argument, then zero or more ", argument" pairs, combined by toList. For "f(1, 'x')",
     * first is the load node for 1 and rest holds the one for 'x'.
     */
    public final List<?> _pXpathArgumentUCommalist(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '"' || alt == '\'' || alt == '*' || alt == '-' || alt == '.' || alt == '/' || (alt >= '0' && alt <= '9') || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z') || alt == 'f' || alt == 't') {}
        else throw new ParseException("<xpath:xpath_argument_u_commalist> expected, " + pos.charAt() + " found.", pos.location());
        Object first = null;
        first = xpath.pArgument(pos);
        List<Object> rest = new ArrayList<Object>();
        // Loops while the next character is ','. Each pair runs inside its own save and commit, so
        // a failed pair undoes only itself.
        for (alt = pos.charAt(); alt == ','; alt = pos.charAt()) {
            try {
                pos.save();
                rest.add(xpath.pXpathArgumentUCommalist11(pos));
                pos.commit();
            } catch(ParseException ex) {
                // A pair that fails, such as a trailing ", )", is rolled back so its ',' stays
                // unread, and the loop ends. The caller's ')' check then fails on that ','.
                pos.rollback();
                break;
            }
        }
        return toList(first, rest);
    }

    /**
     * Memoized under "xpath:xpath_selection_u_slashlist" with the same scheme.
     */
    public final List<?> pXpathSelectionUSlashlist(Pos pos) throws ParseException {
        Memoization memoization = pos.getMemoization("xpath:xpath_selection_u_slashlist");
        if (memoization == null) {
            int ppos = pos.offset();
            List<?> production;
            try {
                production = _pXpathSelectionUSlashlist(pos);
                pos.memoize(ppos, "xpath:xpath_selection_u_slashlist", production);
                return production;
            } catch(ParseException error) {
                pos.memoize(ppos, "xpath:xpath_selection_u_slashlist", error);
                throw error;
            }
        } else {
            Object prod = memoization.getProduction();
            if (prod instanceof ParseException) {
                throw (ParseException)prod;
            } else {
                pos.jump(memoization);
                return (List<?>)prod;
            }
        }
    }

    public final List<?> _pXpathSelectionUSlashlist(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '*' || alt == '-' || alt == '.' || alt == '/' || alt == '@' || (alt >= 'A' && alt <= 'Z') || alt == '_' || (alt >= 'a' && alt <= 'z')) {}
        else throw new ParseException("<xpath:xpath_selection_u_slashlist> expected, " + pos.charAt() + " found.", pos.location());
        Object first = null;
        first = xpath.pSelection(pos);
        List<Object> rest = new ArrayList<Object>();
        for (alt = pos.charAt(); alt == '/'; alt = pos.charAt()) {
            try {
                pos.save();
                rest.add(xpath.pXpathSelectionUSlashlist11(pos));
                pos.commit();
            } catch(ParseException ex) {
                // A '/' not followed by a valid step, such as a trailing one, is rolled back and
                // left for the caller.
                pos.rollback();
                break;
            }
        }
        return toList(first, rest);
    }

    /**
     * Consumes '(' and any spacing after it, returning what p$Char returned.
     */
    public final Object pSy$40USymbol(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '(') {} else throw new ParseException("<xpath:sy$40_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
        Object result = null;
        result = p$Char(pos, '(');
        alt = pos.charAt();
        if (alt == '\t' || alt == '\n' || alt == '\r' || alt == ' ' || alt == '/') {
            try {
                pos.save();
                u.pSpacing(pos);
                pos.commit();
            } catch(ParseException ex) {
                pos.rollback();
            }
        }
        return result;
    }

    /**
     * Consumes ')' and any spacing after it.
     */
    public final Object pSy$41USymbol(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == ')') {} else throw new ParseException("<xpath:sy$41_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
        Object result = null;
        result = p$Char(pos, ')');
        alt = pos.charAt();
        if (alt == '\t' || alt == '\n' || alt == '\r' || alt == ' ' || alt == '/') {
            try {
                pos.save();
                u.pSpacing(pos);
                pos.commit();
            } catch(ParseException ex) {
                pos.rollback();
            }
        }
        return result;
    }

    /**
     * Consumes ',' and any spacing after it, so "f(a, b)" may put a space before the next
     * argument.
     */
    public final Object pSy$44USymbol(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == ',') {} else throw new ParseException("<xpath:sy$44_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
        Object result = null;
        result = p$Char(pos, ',');
        alt = pos.charAt();
        if (alt == '\t' || alt == '\n' || alt == '\r' || alt == ' ' || alt == '/') {
            try {
                pos.save();
                u.pSpacing(pos);
                pos.commit();
            } catch(ParseException ex) {
                pos.rollback();
            }
        }
        return result;
    }

    /**
     * Consumes '/' and any spacing after it. Because '/' is also in the spacing lookahead,
     * pSpacing is attempted when a second '/' follows, as in "a//b", and is rolled back if it
     * throws.
     */
    public final Object pSy$47USymbol(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '/') {} else throw new ParseException("<xpath:sy$47_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
        Object result = null;
        result = p$Char(pos, '/');
        alt = pos.charAt();
        if (alt == '\t' || alt == '\n' || alt == '\r' || alt == ' ' || alt == '/') {
            try {
                pos.save();
                u.pSpacing(pos);
                pos.commit();
            } catch(ParseException ex) {
                pos.rollback();
            }
        }
        return result;
    }

    /**
     * One ", argument" pair; only the argument is returned, so separators never enter the list.
     */
    public final Object pXpathArgumentUCommalist11(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == ',') {} else throw new ParseException("<xpath:xpath_argument_u_commalist_1_1> expected, " + pos.charAt() + " found.", pos.location());
        xpath.pSy$44USymbol(pos);
        Object result = null;
        result = xpath.pArgument(pos);
        return result;
    }

    /**
     * One "/step" pair; the '/' is dropped and only the step's result is returned.
     */
    public final Object pXpathSelectionUSlashlist11(Pos pos) throws ParseException {
        char alt = pos.charAt();
        if (alt == '/') {} else throw new ParseException("<xpath:xpath_selection_u_slashlist_1_1> expected, " + pos.charAt() + " found.", pos.location());
        xpath.pSy$47USymbol(pos);
        Object result = null;
        result = xpath.pSelection(pos);
        return result;
    }

}
