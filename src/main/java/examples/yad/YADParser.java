/*
 * Recursive-descent PEG parser for a small database language: a database block holding relation
 * variables, views and constraints, with relational and boolean expressions inside them. Each pX
 * method peeks one character with pos.charAt() to decide whether its rule can start, then calls
 * sub-rules on the shared Pos cursor. Choice rules try their alternatives in a fixed order. Each
 * attempt is wrapped in pos.save(), then commit on success or rollback on ParseException, so the
 * first alternative that fully succeeds wins. Results are built with load() from a rule name plus
 * named fields, and lists with toList(). Identifiers, qualified names, integers, quoted strings
 * and spacing are delegated to the UTILSParser held in u.
 */
package examples.yad;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.active.ActiveParser;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.commons.agpeg.UTILSParser;

/**
 * Builds on ActiveParser, whose load, toList, p$Keyword, p$Char, p$Exact and parent members the
 * rules below rely on. Every rule takes the one Pos argument and either returns a result or throws
 * ParseException, so a caller that wants to try another branch must save the position first.
 */
public class YADParser extends ActiveParser {
    /**
     * Self reference used for every in-grammar rule call (yad.pX), so those calls run on this same
     * instance.
     */
    private YADParser yad = this;
    /**
     * Helper parser for identifiers, qualified identifiers, integers, quoted strings and spacing.
     * It is built with this parser as its argument and is what getParser hands out for the prefix
     * "u".
     */
    private UTILSParser u = new UTILSParser(this) {};

    /**
     * Standalone parser with no parent, so getParser resolves prefixes itself.
     */
    public YADParser() {}
    /**
     * Nested parser: with a non-null parent, every prefix lookup in getParser goes to the parent
     * instead of the local table.
     */
    public YADParser(PEGParser parent) {
        super(parent);
    }

    @Override
    public PEGParser getParser(String prefix) {
        // The parent lookup comes first, so a nested YADParser never hands out its own u or
        // itself.
        if (parent != null) {
            return parent.getParser(prefix);
        }
        // With no parent, "u" maps to the helper parser and any other prefix maps to this parser.
        // Calling equals on the literal also keeps a null prefix from throwing; null simply falls
        // through to this.
        if ("u".equals(prefix)) {
            return u;
        }
        return this;
    }

    /**
     * Only an ASCII letter may start a name, so a digit, '_' or non-ASCII letter throws before the
     * helper is called. The result is whatever u.pIdentifier returns, with no node of its own.
     */
    public final Object pName(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            if ( ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) || ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) {
                Object _tor = null;
                _tor = u.pIdentifier(pos);
                return _tor;
            }
        // The message shows the offending character, and pos.location() gives where it was found.
        throw new ParseException("<yad:name> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * Same letter check as pName, but delegates to the helper's qualified-identifier rule.
     */
    public final Object pQname(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            if ( ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) || ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) {
                Object _tor = null;
                _tor = u.pQidentifier(pos);
                return _tor;
            }
        throw new ParseException("<yad:qname> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pType(Pos pos) throws ParseException {
        char _alt_c = pos.charAt();
        _alt_c = pos.charAt();
        // A leading 'r' first tries the relation form. For input like "rating", the "relation"
        // keyword does not match, so the attempt is rolled back and the letter check below sends
        // the same text to pBaseType. Any other letter goes straight to the base type.
        if ( _alt_c == 'r' ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pRelType(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                // Choice branches pass the caught exception to rollback, while optional parts and
                // loops call rollback() without it. After the rollback, control moves on to the
                // next branch's lookahead.
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        if ( ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) || ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pBaseType(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        // Reached only when no branch succeeded. The message reports the character at the position
        // left after the rollbacks.
        return pos.error("<yad:type> expected, " + pos.charAt() + " found.");
    }

    /**
     * Wraps any value in a "yad:valuse" node with the single field "value". The lookahead is the
     * union of what pValue accepts: '"', a digit or '{'.
     */
    public final Object pValuse(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            if ( ( ( ( _alt_c == '"' ) || ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) || ( _alt_c == '{' ) ) ) {
                Object _value = null;
                _value = yad.pValue(pos);
                return load(pos, "yad:valuse", new String[] {"value"}, new Object[] {_value});
            }
        throw new ParseException("<yad:valuse> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pValue(Pos pos) throws ParseException {
        char _alt_c = pos.charAt();
        _alt_c = pos.charAt();
        // This branch and the next both begin with '{', so their order decides. Relation value is
        // tried first: "{{a: 1}}" parses as a relation holding one tuple. By contrast, "{a: 1}"
        // fails inside it at the inner '{' check, is rolled back, and is then read as a tuple
        // value.
        if ( _alt_c == '{' ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pRelValue(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        if ( _alt_c == '{' ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pTupleValue(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        // A double quote or a digit hands over to pBaseValue, which picks string or integer.
        if ( ( ( _alt_c == '"' ) || ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pBaseValue(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        return pos.error("<yad:value> expected, " + pos.charAt() + " found.");
    }

    public final Object pDatabase(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Form: database Name: { part; part; ... }. At least one statement is required,
            // because the first pYadDbpartYadStatement call sits outside the loop with nothing to
            // catch its failure, so "{}" throws.
            if ( _alt_c == 'd' ) {
                p$Keyword(pos, "database");
                Object _name = null;
                _name = yad.pYadNameYadField(pos);
                yad.pSy$123USymbol(pos);
                List<Object> _part = new ArrayList<Object>(); _part.add(yad.pYadDbpartYadStatement(pos));
                _alt_c = pos.charAt();
                // Further statements are read while the next character is 'c' or 'r'. A failed
                // statement is rolled back to its start and ends the loop. The closing brace below
                // must then match, so a broken last statement surfaces as the closing-brace error
                // at its first character, not as an error from inside it.
                while ( ( ( _alt_c == 'c' ) || ( _alt_c == 'r' ) ) ) {
                    pos.save();
                    try {
                        _part.add(yad.pYadDbpartYadStatement(pos));
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                        break;
                    }
                    _alt_c = pos.charAt();
                }
                yad.pSy$125USymbol(pos);
                // "name" comes from the name field, and "part" is the list of statement results in
                // source order.
                return load(pos, "yad:database", new String[] {"name", "part"}, new Object[] {_name, _part});
            }
        throw new ParseException("<yad:database> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pDbpart(Pos pos) throws ParseException {
        char _alt_c = pos.charAt();
        _alt_c = pos.charAt();
        // Both relvar branches start with 'r' and the same keyword, so they differ only after the
        // name. pRelVar needs a relation type next; when that fails, the whole attempt is rolled
        // back. pRelView then re-reads the keyword and name and expects a view expression instead.
        if ( _alt_c == 'r' ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pRelVar(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        if ( _alt_c == 'r' ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pRelView(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        // A 'c' start can only be a constraint; the lookahead has already skipped both relvar
        // branches.
        if ( _alt_c == 'c' ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pConstraint(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        return pos.error("<yad:dbpart> expected, " + pos.charAt() + " found.");
    }

    public final Object pConstraint(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Form: constraint Name: boolean-expression. The trailing ';' is not read here;
            // pYadDbpartYadStatement consumes it after pDbpart returns.
            if ( _alt_c == 'c' ) {
                p$Keyword(pos, "constraint");
                Object _name = null;
                _name = yad.pYadNameYadField(pos);
                Object _expr = null;
                _expr = yad.pBoolExpr(pos);
                return load(pos, "yad:constraint", new String[] {"name", "expr"}, new Object[] {_name, _expr});
            }
        throw new ParseException("<yad:constraint> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pRelVar(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Form: relvar Name: relation [attr: type, ...], followed by an optional relation
            // value.
            if ( _alt_c == 'r' ) {
                p$Keyword(pos, "relvar");
                Object _name = null;
                _name = yad.pYadNameYadField(pos);
                Object _type = null;
                _type = yad.pRelType(pos);
                Object _value = null;
                _alt_c = pos.charAt();
                // The initial value is optional: only a '{' triggers an attempt. If that attempt
                // fails, the position is restored and "value" stays null in the node.
                if ( _alt_c == '{' ) {
                    pos.save();
                    try {
                        _value = yad.pRelValue(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return load(pos, "yad:rel_var", new String[] {"name", "type", "value"}, new Object[] {_name, _type, _value});
            }
        throw new ParseException("<yad:rel_var> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pRelType(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Reads the relation keyword and then a bracketed, comma-separated list of attribute
            // declarations; "attr" holds that list.
            if ( _alt_c == 'r' ) {
                p$Keyword(pos, "relation");
                Object _attr = null;
                _attr = yad.pYadAttrTypeYadTblock(pos);
                return load(pos, "yad:rel_type", new String[] {"attr"}, new Object[] {_attr});
            }
        throw new ParseException("<yad:rel_type> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pRelValue(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // A relation value is a brace block of tuple values, each itself a brace block. For
            // example, "{ {a: 1}, {a: 2} }" gives a "tuple" list of two entries.
            if ( _alt_c == '{' ) {
                Object _tuple = null;
                _tuple = yad.pYadTupleValueYadBlock(pos);
                return load(pos, "yad:rel_value", new String[] {"tuple"}, new Object[] {_tuple});
            }
        throw new ParseException("<yad:rel_value> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pRelvarRef(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Reads a name and then optional trailing spacing. Spacing is attempted only when the
            // next character is a tab, newline, carriage return, space or '/'. A failed spacing
            // attempt is rolled back and the reference still succeeds.
            if ( ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) || ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) {
                Object _name = null;
                _name = yad.pName(pos);
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return load(pos, "yad:relvar_ref", new String[] {"name"}, new Object[] {_name});
            }
        throw new ParseException("<yad:relvar_ref> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pTupleValue(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // A tuple is "{ name: value, ... }" with at least one attribute; "attr" holds the list
            // from pYadAttrValueYadBlock.
            if ( _alt_c == '{' ) {
                Object _attr = null;
                _attr = yad.pYadAttrValueYadBlock(pos);
                return load(pos, "yad:tuple_value", new String[] {"attr"}, new Object[] {_attr});
            }
        throw new ParseException("<yad:tuple_value> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pAttrType(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // One attribute declaration, "name: type". Through pType, the type may itself be a
            // nested relation type.
            if ( ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) || ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) {
                Object _name = null;
                _name = yad.pYadNameYadField(pos);
                Object _type = null;
                _type = yad.pType(pos);
                return load(pos, "yad:attr_type", new String[] {"name", "type"}, new Object[] {_name, _type});
            }
        throw new ParseException("<yad:attr_type> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pAttrValue(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // One attribute assignment, "name: value". The value may be a base, tuple or relation
            // value, so tuples and relations can nest.
            if ( ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) || ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) {
                Object _name = null;
                _name = yad.pYadNameYadField(pos);
                Object _value = null;
                _value = yad.pValue(pos);
                return load(pos, "yad:attr_value", new String[] {"name", "value"}, new Object[] {_name, _value});
            }
        throw new ParseException("<yad:attr_value> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pAttrRef(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Same shape as pRelvarRef (a name plus optional spacing), but it builds a
            // "yad:attr_ref" node.
            if ( ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) || ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) {
                Object _name = null;
                _name = yad.pName(pos);
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return load(pos, "yad:attr_ref", new String[] {"name"}, new Object[] {_name});
            }
        throw new ParseException("<yad:attr_ref> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pBaseType(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Wraps the qualified name in a "yad:base_type" node under the field "qName".
            if ( ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) || ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) {
                Object _qName = null;
                _qName = yad.pQname(pos);
                return load(pos, "yad:base_type", new String[] {"qName"}, new Object[] {_qName});
            }
        throw new ParseException("<yad:base_type> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pBaseValue(Pos pos) throws ParseException {
        char _alt_c = pos.charAt();
        _alt_c = pos.charAt();
        // Digits go to the integer rule and '"' to the string rule. The two lookaheads do not
        // overlap, so at most one branch is ever attempted.
        if ( ( ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pIntValue(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        if ( _alt_c == '"' ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pStringValue(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        return pos.error("<yad:base_value> expected, " + pos.charAt() + " found.");
    }

    public final Object pIntValue(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // The result is what u.pInt returns, passed through without a node of its own.
            if ( ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) {
                Object _tor = null;
                _tor = u.pInt(pos);
                return _tor;
            }
        throw new ParseException("<yad:int_value> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pStringValue(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Delegates quoted strings to u.pDString and returns its result unchanged.
            if ( _alt_c == '"' ) {
                Object _tor = null;
                _tor = u.pDString(pos);
                return _tor;
            }
        throw new ParseException("<yad:string_value> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pRelView(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Form: relvar Name: view-expression, followed by optional spacing. The keyword is the
            // same as in pRelVar, and pDbpart reaches this rule only after the relation-typed form
            // has failed.
            if ( _alt_c == 'r' ) {
                p$Keyword(pos, "relvar");
                Object _name = null;
                _name = yad.pYadNameYadField(pos);
                Object _expr = null;
                _expr = yad.pViewExpr(pos);
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return load(pos, "yad:rel_view", new String[] {"name", "expr"}, new Object[] {_name, _expr});
            }
        throw new ParseException("<yad:rel_view> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pViewExpr(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // The lookahead covers every start of a relational expression: '(', a letter or '{'.
            // The result is pNonwithExpr's, returned unwrapped.
            if ( ( ( ( ( _alt_c == '(' ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) {
                Object _tor = null;
                _tor = yad.pNonwithExpr(pos);
                return _tor;
            }
        throw new ParseException("<yad:view_expr> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pNonwithExpr(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Pass-through to pDyadicExpr with the same lookahead; it adds no node.
            if ( ( ( ( ( _alt_c == '(' ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) {
                Object _tor = null;
                _tor = yad.pDyadicExpr(pos);
                return _tor;
            }
        throw new ParseException("<yad:nonwith_expr> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pDyadicExpr(Pos pos) throws ParseException {
        char _alt_c = pos.charAt();
        _alt_c = pos.charAt();
        // All three branches share one lookahead, so each is attempted in turn. Join and where
        // both parse a monadic expression first and differ only in the operator that follows:
        // "<->" or "|". When neither operator follows, both fail and are rolled back, and the same
        // monadic expression is parsed a third time on its own.
        if ( ( ( ( ( ( _alt_c == '(' ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pJoin(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        if ( ( ( ( ( ( _alt_c == '(' ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pWhere(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        if ( ( ( ( ( ( _alt_c == '(' ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pMonadicExpr(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        return pos.error("<yad:dyadic_expr> expected, " + pos.charAt() + " found.");
    }

    public final Object pJoin(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // The right side recurses into pNonwithExpr, so "a <-> b <-> c" nests as join(a,
            // join(b, c)). The left side is limited to one monadic expression.
            if ( ( ( ( ( ( _alt_c == '(' ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) {
                Object _lt = null;
                _lt = yad.pMonadicExpr(pos);
                yad.pEx$60$45$62USymbol(pos);
                Object _rt = null;
                _rt = yad.pNonwithExpr(pos);
                return load(pos, "yad:join", new String[] {"lt", "rt"}, new Object[] {_lt, _rt});
            }
        throw new ParseException("<yad:join> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pWhere(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Form: monadic-expression | boolean-condition. The single '|' is read by
            // pSy$124USymbol, a separate token from the "||" of pOr.
            if ( ( ( ( ( ( _alt_c == '(' ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) {
                Object _lt = null;
                _lt = yad.pMonadicExpr(pos);
                yad.pSy$124USymbol(pos);
                Object _condition = null;
                _condition = yad.pBoolExpr(pos);
                return load(pos, "yad:where", new String[] {"lt", "condition"}, new Object[] {_lt, _condition});
            }
        throw new ParseException("<yad:where> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pMonadicExpr(Pos pos) throws ParseException {
        char _alt_c = pos.charAt();
        _alt_c = pos.charAt();
        // Restrict is tried before the bare term. For "r {a, b}" the restrict branch succeeds. For
        // a plain "r" it fails at the missing '{', is rolled back, and the term branch reads "r"
        // again.
        if ( ( ( ( ( ( _alt_c == '(' ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pRestrict(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        if ( ( ( ( ( ( _alt_c == '(' ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pTermExpr(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        return pos.error("<yad:monadic_expr> expected, " + pos.charAt() + " found.");
    }

    public final Object pRestrict(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // A term followed by a brace list of attribute references. The list needs at least one
            // name, so "r {}" fails.
            if ( ( ( ( ( ( _alt_c == '(' ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) {
                Object _lt = null;
                _lt = yad.pTermExpr(pos);
                Object _attr = null;
                _attr = yad.pYadAttrRefYadBlock(pos);
                return load(pos, "yad:restrict", new String[] {"lt", "attr"}, new Object[] {_lt, _attr});
            }
        throw new ParseException("<yad:restrict> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pTermExpr(Pos pos) throws ParseException {
        char _alt_c = pos.charAt();
        _alt_c = pos.charAt();
        // A term has three possible starts: a letter gives a relvar reference, '(' a parenthesised
        // expression, and '{' a literal relation value.
        if ( ( ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pRelvarRef(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        // The parentheses only group: the inner result is returned as is, and no node records
        // them.
        if ( ( ( ( _alt_c == '(' ) ) ) ) {
            pos.save();
            try {
                yad.pSy$40USymbol(pos);
                Object _tor = null;
                _tor = yad.pNonwithExpr(pos);
                yad.pSy$41USymbol(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        // A '{' here is read only as a relation value, never as a tuple value.
        if ( ( ( ( _alt_c == '{' ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pRelValue(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        return pos.error("<yad:term_expr> expected, " + pos.charAt() + " found.");
    }

    public final Object pBoolExpr(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // The lookahead covers '!', '(', letters, '{', '"' and digits, so negation and literal
            // values can start a condition. The result is pDyadicBoolExpr's, returned unwrapped.
            if ( ( ( ( ( ( ( ( ( _alt_c == '!' ) || ( _alt_c == '"' ) ) || ( _alt_c == '(' ) ) || ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) {
                Object _tor = null;
                _tor = yad.pDyadicBoolExpr(pos);
                return _tor;
            }
        throw new ParseException("<yad:bool_expr> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * And is tried first, with a high-level expression on its left. Or is tried next, with a high-level
     * expression on its left. The plain high-level expression is the last fallback. Reordering
     * these lets a shorter match stop before "&&" or "||".
     */
    public final Object pDyadicBoolExpr(Pos pos) throws ParseException {
        // Each branch parses a high-level expression first. For "a = 1", the and and or branches
        // both read it, fail at the missing operator and roll back, and the third branch reads it
        // again.
        char _alt_c = pos.charAt();
        _alt_c = pos.charAt();
        if ( ( ( ( ( ( ( ( ( ( _alt_c == '!' ) || ( _alt_c == '"' ) ) || ( _alt_c == '(' ) ) || ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pAnd(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        if ( ( ( ( ( ( ( ( ( ( _alt_c == '!' ) || ( _alt_c == '"' ) ) || ( _alt_c == '(' ) ) || ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pOr(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        if ( ( ( ( ( ( ( ( ( ( _alt_c == '!' ) || ( _alt_c == '"' ) ) || ( _alt_c == '(' ) ) || ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pHighBoolExpr(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        return pos.error("<yad:dyadic_bool_expr> expected, " + pos.charAt() + " found.");
    }

    /**
     * The right operand recurses into the full boolean expression, so chains nest to the right.
     * For example, "a && b && c" gives and(a, and(b, c)) when each part parses.
     */
    public final Object pAnd(Pos pos) throws ParseException {
            // The left operand is one high-level expression (an equality or a monadic term) read
            // before "&&". If "&&" is missing this throws, and pDyadicBoolExpr rolls the attempt
            // back.
            char _alt_c = pos.charAt();
            if ( ( ( ( ( ( ( ( _alt_c == '!' ) || ( _alt_c == '"' ) ) || ( _alt_c == '(' ) ) || ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) {
                Object _lt = null;
                _lt = yad.pHighBoolExpr(pos);
                yad.pEx$38$38USymbol(pos);
                Object _rt = null;
                _rt = yad.pBoolExpr(pos);
                return load(pos, "yad:and", new String[] {"lt", "rt"}, new Object[] {_lt, _rt});
            }
        throw new ParseException("<yad:and> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pOr(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Same shape as pAnd, with "||". Because and is tried first, "a || b && c" becomes
            // or(a, and(b, c)): and fails at "||", then or takes a and parses "b && c" as its
            // right side. Likewise, "a && b || c" becomes and(a, or(b, c)).
            if ( ( ( ( ( ( ( ( _alt_c == '!' ) || ( _alt_c == '"' ) ) || ( _alt_c == '(' ) ) || ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) {
                Object _lt = null;
                _lt = yad.pHighBoolExpr(pos);
                yad.pEx$124$124USymbol(pos);
                Object _rt = null;
                _rt = yad.pBoolExpr(pos);
                return load(pos, "yad:or", new String[] {"lt", "rt"}, new Object[] {_lt, _rt});
            }
        throw new ParseException("<yad:or> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pHighBoolExpr(Pos pos) throws ParseException {
        char _alt_c = pos.charAt();
        _alt_c = pos.charAt();
        // Equality is tried first, but its lookahead leaves out '!', so a negated start goes
        // straight to the monadic branch. Negation therefore wraps only the single term that
        // follows it.
        if ( ( ( ( ( ( ( ( ( _alt_c == '"' ) || ( _alt_c == '(' ) ) || ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pEquals(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        if ( ( ( ( ( ( ( ( ( ( _alt_c == '!' ) || ( _alt_c == '"' ) ) || ( _alt_c == '(' ) ) || ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pMonadicBoolExpr(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        return pos.error("<yad:high_bool_expr> expected, " + pos.charAt() + " found.");
    }

    public final Object pEquals(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Both sides are single terms, so in "a = b = c" only "a = b" is read here, and the
            // second '=' is left for the caller.
            if ( ( ( ( ( ( ( _alt_c == '"' ) || ( _alt_c == '(' ) ) || ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) {
                Object _lt = null;
                _lt = yad.pTermBoolExpr(pos);
                yad.pSy$61USymbol(pos);
                Object _rt = null;
                _rt = yad.pTermBoolExpr(pos);
                return load(pos, "yad:equals", new String[] {"lt", "rt"}, new Object[] {_lt, _rt});
            }
        throw new ParseException("<yad:equals> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pMonadicBoolExpr(Pos pos) throws ParseException {
        char _alt_c = pos.charAt();
        _alt_c = pos.charAt();
        // '!' selects negation; any other valid start selects a plain term.
        if ( ( ( ( ( _alt_c == '!' ) ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pNot(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        if ( ( ( ( ( ( ( ( ( ( _alt_c == '"' ) || ( _alt_c == '(' ) ) || ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pTermBoolExpr(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        return pos.error("<yad:monadic_bool_expr> expected, " + pos.charAt() + " found.");
    }

    public final Object pNot(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Only p$Char is called for the '!', without the optional pSpacing step that the pSy
            // symbol rules add. The operand is a single term, so negating a comparison needs
            // parentheses, as in "!(a = b)".
            if ( _alt_c == '!' ) {
                p$Char(pos, '!');
                Object _lt = null;
                _lt = yad.pTermBoolExpr(pos);
                return load(pos, "yad:not", new String[] {"lt"}, new Object[] {_lt});
            }
        throw new ParseException("<yad:not> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pTermBoolExpr(Pos pos) throws ParseException {
        char _alt_c = pos.charAt();
        _alt_c = pos.charAt();
        // A parenthesised boolean expression is tried first. As in pTermExpr, the parentheses
        // leave no node.
        if ( ( ( ( _alt_c == '(' ) ) ) ) {
            pos.save();
            try {
                yad.pSy$40USymbol(pos);
                Object _tor = null;
                _tor = yad.pBoolExpr(pos);
                yad.pSy$41USymbol(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        // A letter first tries a function call. "f(1)" succeeds, while a bare "a" fails at the
        // missing '(' and is rolled back. The value branch below rejects a letter, so the last
        // branch reads "a" as an attribute reference.
        if ( ( ( ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pFuncCall(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        // Literal values go through pValuse, so a boolean operand that is a value carries a
        // "yad:valuse" node around it.
        if ( ( ( ( ( ( ( _alt_c == '"' ) ) || ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) || ( _alt_c == '{' ) ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pValuse(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        if ( ( ( ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pAttrRef(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        return pos.error("<yad:term_bool_expr> expected, " + pos.charAt() + " found.");
    }

    public final Object pFuncCall(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Form: name ( param, ... ). At least one parameter is required: for "f()", the ')'
            // fails the parameter list's lookahead, so the call throws.
            if ( ( ( ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) ) ) {
                Object _name = null;
                _name = yad.pName(pos);
                yad.pSy$40USymbol(pos);
                Object _param = null;
                _param = yad.pYadFuncParamUCommalist(pos);
                yad.pSy$41USymbol(pos);
                return load(pos, "yad:func_call", new String[] {"name", "param"}, new Object[] {_name, _param});
            }
        throw new ParseException("<yad:func_call> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pFuncParam(Pos pos) throws ParseException {
        char _alt_c = pos.charAt();
        _alt_c = pos.charAt();
        // Alternatives in order: nested call, literal value, relational expression, attribute
        // reference. A letter start passes the lookahead of three of them, and the first one that
        // fully parses is kept.
        if ( ( ( ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pFuncCall(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        if ( ( ( ( ( ( ( ( _alt_c == '"' ) ) || ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) || ( _alt_c == '{' ) ) ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pValuse(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        if ( ( ( ( ( ( ( _alt_c == '(' ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) || ( _alt_c == '{' ) ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pNonwithExpr(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        _alt_c = pos.charAt();
        if ( ( ( ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) ) ) {
            pos.save();
            try {
                Object _tor = null;
                _tor = yad.pAttrRef(pos);
                pos.commit();
                return _tor;
            } catch(ParseException __ex) {
                pos.rollback(__ex);
            }
        }
        return pos.error("<yad:func_param> expected, " + pos.charAt() + " found.");
    }

    public final Object pEx$38$38USymbol(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Two-character operator: the '&' peek only gates the attempt, and p$Exact must then
            // match the whole "&&". Its result is returned after optional spacing.
            if ( _alt_c == '&' ) {
                Object _tor = null;
                _tor = p$Exact(pos, "&&");
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return _tor;
            }
        throw new ParseException("<yad:ex$38$38_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pEx$60$45$62USymbol(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Same pattern for the join operator "<->", with all three characters matched by
            // p$Exact.
            if ( _alt_c == '<' ) {
                Object _tor = null;
                _tor = p$Exact(pos, "<->");
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return _tor;
            }
        throw new ParseException("<yad:ex$60$45$62_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pEx$124$124USymbol(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Same pattern for "||". A lone '|' passes the peek and reaches p$Exact, and the
            // resulting exception lets pDyadicBoolExpr roll back the or branch.
            if ( _alt_c == '|' ) {
                Object _tor = null;
                _tor = p$Exact(pos, "||");
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return _tor;
            }
        throw new ParseException("<yad:ex$124$124_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final List<?> pYadAttrRefYadBlock(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Brace list of one or more attribute references: '{', a first item, then ", item"
            // pairs, then '}'. The first item and the list of later items are combined by toList.
            if ( _alt_c == '{' ) {
                Object _f = null;
                yad.pSy$123USymbol(pos);
                _f = yad.pAttrRef(pos);
                List<Object> _n = new ArrayList<Object>();
                _alt_c = pos.charAt();
                // Each iteration is gated by a ',' peek and rolled back as a whole if it fails.
                // For "{a, }", the second item fails after the comma, the comma is given back, and
                // the closing-brace rule then throws because it finds ','.
                while ( _alt_c == ',' ) {
                    pos.save();
                    try {
                        _n.add(yad.pYadAttrRefYadBlock12(pos));
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                        break;
                    }
                    _alt_c = pos.charAt();
                }
                yad.pSy$125USymbol(pos);
                return toList(_f, _n);
            }
        throw new ParseException("<yad:yad_attr_ref_yad_block> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final List<?> pYadAttrTypeYadTblock(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Square-bracket version of the same list pattern, holding the attribute type
            // declarations of a relation type.
            if ( _alt_c == '[' ) {
                Object _f = null;
                yad.pSy$91USymbol(pos);
                _f = yad.pAttrType(pos);
                List<Object> _n = new ArrayList<Object>();
                _alt_c = pos.charAt();
                while ( _alt_c == ',' ) {
                    pos.save();
                    try {
                        _n.add(yad.pYadAttrTypeYadTblock12(pos));
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                        break;
                    }
                    _alt_c = pos.charAt();
                }
                yad.pSy$93USymbol(pos);
                return toList(_f, _n);
            }
        throw new ParseException("<yad:yad_attr_type_yad_tblock> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final List<?> pYadAttrValueYadBlock(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Brace list of "name: value" pairs for a tuple value; at least one pair is needed.
            if ( _alt_c == '{' ) {
                Object _f = null;
                yad.pSy$123USymbol(pos);
                _f = yad.pAttrValue(pos);
                List<Object> _n = new ArrayList<Object>();
                _alt_c = pos.charAt();
                while ( _alt_c == ',' ) {
                    pos.save();
                    try {
                        _n.add(yad.pYadAttrValueYadBlock12(pos));
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                        break;
                    }
                    _alt_c = pos.charAt();
                }
                yad.pSy$125USymbol(pos);
                return toList(_f, _n);
            }
        throw new ParseException("<yad:yad_attr_value_yad_block> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pYadDbpartYadStatement(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // A database part followed by a mandatory ';'. The lookahead is limited to the 'c' and
            // 'r' that pDbpart accepts.
            if ( ( ( ( _alt_c == 'c' ) ) || ( _alt_c == 'r' ) ) ) {
                Object _tor = null;
                _tor = yad.pDbpart(pos);
                yad.pSy$59USymbol(pos);
                return _tor;
            }
        throw new ParseException("<yad:yad_dbpart_yad_statement> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final List<?> pYadFuncParamUCommalist(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Comma list with no brackets of its own; pFuncCall supplies the parentheses. The
            // lookahead is the union of pFuncParam's starts.
            if ( ( ( ( ( ( ( ( _alt_c == '"' ) ) || ( ( _alt_c >= '0' && _alt_c <= '9' ) ) ) || ( _alt_c == '{' ) ) ) ) || ( _alt_c == '(' ) || ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) ) {
                Object _f = null;
                _f = yad.pFuncParam(pos);
                List<Object> _n = new ArrayList<Object>();
                _alt_c = pos.charAt();
                // The loop stops at the first character that is not ','. A trailing comma is
                // rolled back and left for pFuncCall's ')' check to report.
                while ( _alt_c == ',' ) {
                    pos.save();
                    try {
                        _n.add(yad.pYadFuncParamUCommalist11(pos));
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                        break;
                    }
                    _alt_c = pos.charAt();
                }
                return toList(_f, _n);
            }
        throw new ParseException("<yad:yad_func_param_u_commalist> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pYadNameYadField(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // A name followed by ':', as in "database shop:" or "a: int". Only the name is
            // returned; the colon's result is dropped.
            if ( ( ( ( _alt_c >= 'A' && _alt_c <= 'Z' ) ) || ( ( _alt_c >= 'a' && _alt_c <= 'z' ) ) ) ) {
                Object _tor = null;
                _tor = yad.pName(pos);
                yad.pSy$58USymbol(pos);
                return _tor;
            }
        throw new ParseException("<yad:yad_name_yad_field> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final List<?> pYadTupleValueYadBlock(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Outer braces of a relation value. Each item must itself begin with '{', because
            // pTupleValue checks for it.
            if ( _alt_c == '{' ) {
                Object _f = null;
                yad.pSy$123USymbol(pos);
                _f = yad.pTupleValue(pos);
                List<Object> _n = new ArrayList<Object>();
                _alt_c = pos.charAt();
                while ( _alt_c == ',' ) {
                    pos.save();
                    try {
                        _n.add(yad.pYadTupleValueYadBlock12(pos));
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                        break;
                    }
                    _alt_c = pos.charAt();
                }
                yad.pSy$125USymbol(pos);
                return toList(_f, _n);
            }
        throw new ParseException("<yad:yad_tuple_value_yad_block> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pSy$40USymbol(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Every single-character token rule has this shape: peek, match the character with
            // p$Char, then try optional spacing if the next character is whitespace or '/',
            // rolling back if spacing fails. The value returned is p$Char's result.
            if ( _alt_c == '(' ) {
                Object _tor = null;
                _tor = p$Char(pos, '(');
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return _tor;
            }
        throw new ParseException("<yad:sy$40_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pSy$41USymbol(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Closes parenthesised relational expressions, boolean groups and function calls.
            if ( _alt_c == ')' ) {
                Object _tor = null;
                _tor = p$Char(pos, ')');
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return _tor;
            }
        throw new ParseException("<yad:sy$41_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pSy$44USymbol(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // The separator read by every list rule's continuation step.
            if ( _alt_c == ',' ) {
                Object _tor = null;
                _tor = p$Char(pos, ',');
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return _tor;
            }
        throw new ParseException("<yad:sy$44_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pSy$58USymbol(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // The colon after each declared name in pYadNameYadField.
            if ( _alt_c == ':' ) {
                Object _tor = null;
                _tor = p$Char(pos, ':');
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return _tor;
            }
        throw new ParseException("<yad:sy$58_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pSy$59USymbol(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Terminator of each database statement, read by pYadDbpartYadStatement.
            if ( _alt_c == ';' ) {
                Object _tor = null;
                _tor = p$Char(pos, ';');
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return _tor;
            }
        throw new ParseException("<yad:sy$59_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pSy$61USymbol(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // The comparison sign read between the two terms of pEquals.
            if ( _alt_c == '=' ) {
                Object _tor = null;
                _tor = p$Char(pos, '=');
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return _tor;
            }
        throw new ParseException("<yad:sy$61_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pSy$91USymbol(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Opens the attribute type list of a relation type; only pYadAttrTypeYadTblock uses
            // it.
            if ( _alt_c == '[' ) {
                Object _tor = null;
                _tor = p$Char(pos, '[');
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return _tor;
            }
        throw new ParseException("<yad:sy$91_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pSy$93USymbol(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Closes the attribute type list opened by the rule above.
            if ( _alt_c == ']' ) {
                Object _tor = null;
                _tor = p$Char(pos, ']');
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return _tor;
            }
        throw new ParseException("<yad:sy$93_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pSy$123USymbol(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Opens database bodies, attribute reference lists, tuple values and relation values
            // through their block rules.
            if ( _alt_c == '{' ) {
                Object _tor = null;
                _tor = p$Char(pos, '{');
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return _tor;
            }
        throw new ParseException("<yad:sy$123_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pSy$124USymbol(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // The single bar of pWhere, kept separate from the two-character rule used by pOr.
            if ( _alt_c == '|' ) {
                Object _tor = null;
                _tor = p$Char(pos, '|');
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return _tor;
            }
        throw new ParseException("<yad:sy$124_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pSy$125USymbol(Pos pos) throws ParseException {
            char _alt_c = pos.charAt();
            // Closes every brace block, including the database body.
            if ( _alt_c == '}' ) {
                Object _tor = null;
                _tor = p$Char(pos, '}');
                _alt_c = pos.charAt();
                if ( ( ( ( ( ( _alt_c == '\t' ) || ( _alt_c == '\n' ) ) || ( _alt_c == '\r' ) ) || ( _alt_c == ' ' ) ) || ( _alt_c == '/' ) ) ) {
                    pos.save();
                    try {
                        u.pSpacing(pos);
                        pos.commit();
                    } catch(ParseException __ex) {
                        pos.rollback();
                    }
                }
                return _tor;
            }
        throw new ParseException("<yad:sy$125_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pYadAttrRefYadBlock12(Pos pos) throws ParseException {
            Object _tor = null;
            char _alt_c = pos.charAt();
            // Continuation item for attribute-reference lists: ',' then one reference. When the
            // reference fails after the comma is consumed, it is the caller's rollback that
            // restores the comma.
            if ( _alt_c == ',' ) {
                yad.pSy$44USymbol(pos);
                _tor = yad.pAttrRef(pos);
                return _tor;
            }
        throw new ParseException("<yad:yad_attr_ref_yad_block_1_2> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pYadAttrTypeYadTblock12(Pos pos) throws ParseException {
            Object _tor = null;
            char _alt_c = pos.charAt();
            // Same continuation step for attribute type lists, ending in pAttrType.
            if ( _alt_c == ',' ) {
                yad.pSy$44USymbol(pos);
                _tor = yad.pAttrType(pos);
                return _tor;
            }
        throw new ParseException("<yad:yad_attr_type_yad_tblock_1_2> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pYadAttrValueYadBlock12(Pos pos) throws ParseException {
            Object _tor = null;
            char _alt_c = pos.charAt();
            // Same continuation step for tuple attribute lists, ending in pAttrValue.
            if ( _alt_c == ',' ) {
                yad.pSy$44USymbol(pos);
                _tor = yad.pAttrValue(pos);
                return _tor;
            }
        throw new ParseException("<yad:yad_attr_value_yad_block_1_2> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pYadFuncParamUCommalist11(Pos pos) throws ParseException {
            Object _tor = null;
            char _alt_c = pos.charAt();
            // Same continuation step for call parameters, ending in pFuncParam, so each parameter
            // gets the full choice of call, value, expression or reference.
            if ( _alt_c == ',' ) {
                yad.pSy$44USymbol(pos);
                _tor = yad.pFuncParam(pos);
                return _tor;
            }
        throw new ParseException("<yad:yad_func_param_u_commalist_1_1> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pYadTupleValueYadBlock12(Pos pos) throws ParseException {
            Object _tor = null;
            char _alt_c = pos.charAt();
            // Same continuation step for relation values, ending in pTupleValue, which requires
            // the next item to open with '{'.
            if ( _alt_c == ',' ) {
                yad.pSy$44USymbol(pos);
                _tor = yad.pTupleValue(pos);
                return _tor;
            }
        throw new ParseException("<yad:yad_tuple_value_yad_block_1_2> expected, " + pos.charAt() + " found.", pos.location());
    }

}
