/*
 * Generated recognizer for the shared lexical pieces of the grammars: spacing and comments,
 * identifiers and dotted names, quoted strings, numbers, booleans, line ends and the end marker.
 * Every rule reads from one shared Pos, first peeking at the current character to rule out
 * alternatives cheaply, then consuming. An alternative or optional part runs between pos.save()
 * and pos.commit(), and a ParseException rolls the position back so the next alternative starts
 * from the same offset. Most rules return the text they consumed, taken with pos.diff from the
 * offset where they began. A parser given a parent hands subgrammar lookups to it.
 */
package net.dalleren.autogram.commons.agpeg;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Memoization;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;

/**
 * Parser of the "u" language, generated from the UTILS grammar.
 */
public class UTILSParser extends PEGParser {

    /**
     * Self-reference through which the rules below call each other.
     */
    private UTILSParser u = this;
    public UTILSParser() {
        super();
    }

    public UTILSParser(PEGParser parent) {
        super(parent);
    }

    @Override
    public PEGParser getParser(String subgrammarName) {
        // With a parent, every subgrammar lookup is answered by the parent, so an embedding
        // grammar resolves names from the top; standalone, this parser answers for any name.
        if (parent != null) return parent.getParser(subgrammarName);
        return this;
    }

    /**
     * One or more spacing items (whitespace characters or comments), returning all the text
     * consumed. The first item is mandatory and not guarded, so a '/' that starts no comment, as
     * in "/x", makes the whole rule fail; callers such as pIdentifier wrap it in save and rollback
     * to make it optional.
     */
    public final String pSpacing(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        // The same five characters guard both the entry and each further item; any other character
        // fails at once.
        if (_alt_c == '\t' || _alt_c == '\n' || _alt_c == '\r' || _alt_c == ' ' || _alt_c == '/') {
            int __start = pos.offset();
            Object _tor = null;
            {
                List<Object> __list = new ArrayList<Object>();
                __list.add(u.pASpacing(pos));
                while (true) {
                    _alt_c = pos.charAt();
                    if (!(_alt_c == '\t' || _alt_c == '\n' || _alt_c == '\r' || _alt_c == ' ' || _alt_c == '/')) break;
                    // A further item that fails, such as a '/' followed by a letter after some
                    // blanks, is rolled back and ends the loop while keeping the spacing read so
                    // far: for "  /x" the result is the two blanks.
                    try {
                        pos.save();
                        __list.add(u.pASpacing(pos));
                        pos.commit();
                    } catch (ParseException e) {
                        pos.rollback();
                        break;
                    }
                }
            }
            // The text from __start to the current offset, blanks and comments together.
            return pos.diff(__start);
        }
        throw new ParseException("<u:spacing> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * A single spacing item: one whitespace character, returned as a Character, or a comment,
     * returned as its text. The two guards cover different characters, so at most one alternative
     * is tried.
     */
    public final Object pASpacing(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c == '\t' || _alt_c == '\n' || _alt_c == '\r' || _alt_c == ' ') try {
            pos.save();
            int __start = pos.offset();
            Object _tor = null;
            // The character is tested again inside the alternative before pos.more() consumes it.
            _alt_c = pos.charAt();
            if (!(_alt_c == ' ' || _alt_c == '\t' || _alt_c == '\r' || _alt_c == '\n')) throw new ParseException("<cpattern> expected.", pos.location());
            pos.more();
            _tor = _alt_c;
            pos.commit();
            return _tor;
        } catch (ParseException e) {
            // Restores the offset saved on entry before the comment alternative is tried.
            pos.rollback(e);
        }
        _alt_c = pos.charAt();
        if (_alt_c == '/') try {
            pos.save();
            int __start = pos.offset();
            Object _tor = null;
            _tor = u.pComment(pos);
            pos.commit();
            return _tor;
        } catch (ParseException e) {
            pos.rollback(e);
        }
        // Reached when neither alternative matched; the failure goes through pos.error with the
        // character found.
        return (Object) pos.error("<u:aSpacing> expected, " + pos.charAt() + " found.");
    }

    public final String pComment(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c == '/') try {
            pos.save();
            int __start = pos.offset();
            Object _tor = null;
            p$Exact(pos, "/*");
            {
                int __s = pos.offset();
                while (true) {
                    boolean __stop = pos.isEof();
                    boolean __look = !__stop;
                    _alt_c = pos.charAt();
                    __look = __look && (_alt_c == '*');
                    if (__look) {
                        pos.save();
                        try {
                            p$Exact(pos, "*/");
                            __stop = true;
                        } catch (ParseException e) {
                        }
                        pos.rollback();
                    }
                    if (__stop) break;
                    pos.more();
                }
                if (__s == pos.offset()) throw new ParseException("!\"*/\" expected, " + pos.charAt() + " found.", pos.location());
            }
            p$Exact(pos, "*/");
            pos.commit();
            return pos.diff(__start);
        } catch (ParseException e) {
            pos.rollback(e);
        }
        _alt_c = pos.charAt();
        if (_alt_c == '/') try {
            pos.save();
            int __start = pos.offset();
            Object _tor = null;
            p$Exact(pos, "//");
            {
                int __s = pos.offset();
                while (true) {
                    boolean __stop = pos.isEof();
                    boolean __look = !__stop;
                    _alt_c = pos.charAt();
                    // Stops at a line end that pEol accepts; a lone '\r' is not one, since pEol
                    // needs '\n', so it is consumed as body text.
                    __look = __look && (_alt_c == '\n' || _alt_c == '\r');
                    if (__look) {
                        pos.save();
                        try {
                            u.pEol(pos);
                            __stop = true;
                        } catch (ParseException e) {
                        }
                        pos.rollback();
                    }
                    if (__stop) break;
                    pos.more();
                }
                // As with block comments, "//" directly followed by a line end fails here.
                if (__s == pos.offset()) throw new ParseException("!<u:eol> expected, " + pos.charAt() + " found.", pos.location());
            }
            // The line end belongs to the comment, so spacing read after a line comment resumes on
            // the next line; a line comment ending at end of input has no line end and fails here.
            u.pEol(pos);
            pos.commit();
            return pos.diff(__start);
        } catch (ParseException e) {
            pos.rollback(e);
        }
        return (String) pos.error("<u:comment> expected, " + pos.charAt() + " found.");
    }

    /**
     * One or more letters, digits, '_', '$' or '#'; a digit may come first, so "9a" is read whole.
     * Returns the consumed text.
     */
    public final String pIdentifierChars(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c == '#' || _alt_c == '$' || _alt_c >= '0' && _alt_c <= '9' || _alt_c >= 'A' && _alt_c <= 'Z' || _alt_c == '_' || _alt_c >= 'a' && _alt_c <= 'z') {
            int __start = pos.offset();
            Object _tor = null;
            {
                int __s = pos.offset();
                while (true) {
                    _alt_c = pos.charAt();
                    if (!(_alt_c >= 'a' && _alt_c <= 'z' || _alt_c >= 'A' && _alt_c <= 'Z' || _alt_c >= '0' && _alt_c <= '9' || _alt_c == '_' || _alt_c == '$' || _alt_c == '#')) break;
                    pos.more();
                }
                if (__s == pos.offset()) throw new ParseException("<cpattern> expected.", pos.location());
            }
            return pos.diff(__start);
        }
        throw new ParseException("<u:identifierChars> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * Identifier characters followed by optional spacing; returns only the identifier text, so
     * "name  // c\n" yields "name" with the position left after the comment.
     */
    public final Object pIdentifier(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c == '#' || _alt_c == '$' || _alt_c >= '0' && _alt_c <= '9' || _alt_c >= 'A' && _alt_c <= 'Z' || _alt_c == '_' || _alt_c >= 'a' && _alt_c <= 'z') {
            int __start = pos.offset();
            Object _tor = null;
            _tor = u.pIdentifierChars(pos);
            _alt_c = pos.charAt();
            // Spacing is tried only when the next character can start it, and its failure is
            // rolled back so the identifier still succeeds.
            if (_alt_c == '\t' || _alt_c == '\n' || _alt_c == '\r' || _alt_c == ' ' || _alt_c == '/') {
                try {
                    pos.save();
                    u.pSpacing(pos);
                    pos.commit();
                } catch (ParseException e) {
                    pos.rollback();
                }
            }
            return _tor;
        }
        throw new ParseException("<u:identifier> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * Dotted name: identifier characters, then any number of "." plus identifier characters,
     * returned as one text, e.g. "java.lang.String".
     */
    public final String pQidentifier(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c == '#' || _alt_c == '$' || _alt_c >= '0' && _alt_c <= '9' || _alt_c >= 'A' && _alt_c <= 'Z' || _alt_c == '_' || _alt_c >= 'a' && _alt_c <= 'z') {
            int __start = pos.offset();
            Object _tor = null;
            u.pIdentifierChars(pos);
            {
                List<Object> __list = new ArrayList<Object>();
                while (true) {
                    _alt_c = pos.charAt();
                    if (!(_alt_c == '.')) break;
                    try {
                        pos.save();
                        // A dot not followed by an identifier character fails this step and is
                        // rolled back, so for "a.b." the result is "a.b" and the last dot is left
                        // for the caller.
                        __list.add(u.pQidentifier11(pos));
                        pos.commit();
                    } catch (ParseException e) {
                        pos.rollback();
                        break;
                    }
                }
            }
            // The result is the text between the offsets, dots included.
            return pos.diff(__start);
        }
        throw new ParseException("<u:qidentifier> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * Dotted name followed by optional spacing, returning the dotted text without the spacing.
     */
    public final Object pDotQIdentifier(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c == '#' || _alt_c == '$' || _alt_c >= '0' && _alt_c <= '9' || _alt_c >= 'A' && _alt_c <= 'Z' || _alt_c == '_' || _alt_c >= 'a' && _alt_c <= 'z') {
            int __start = pos.offset();
            Object _tor = null;
            _tor = u.pQidentifier(pos);
            _alt_c = pos.charAt();
            if (_alt_c == '\t' || _alt_c == '\n' || _alt_c == '\r' || _alt_c == ' ' || _alt_c == '/') {
                try {
                    pos.save();
                    u.pSpacing(pos);
                    pos.commit();
                } catch (ParseException e) {
                    pos.rollback();
                }
            }
            return _tor;
        }
        throw new ParseException("<u:dotQIdentifier> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * Single-quoted string, returning the text between the quotes with any backslash escapes left
     * as written. The body must be non-empty, so '' fails, and a string with no closing quote
     * fails at end of input.
     */
    public final Object pSString(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c == '\'') {
            int __start = pos.offset();
            Object _tor = null;
            p$Char(pos, '\'');
            {
                int __s = pos.offset();
                while (true) {
                    boolean __stop = pos.isEof();
                    boolean __look = !__stop;
                    _alt_c = pos.charAt();
                    __look = __look && (_alt_c == '\'');
                    if (__look) {
                        pos.save();
                        try {
                            p$Char(pos, '\'');
                            __stop = true;
                        } catch (ParseException e) {
                        }
                        pos.rollback();
                    }
                    // A quote that pos.isEscaped reports as escaped by '\\' does not end the
                    // string; the scan steps over it as body text.
                    if (__stop && !pos.isEof() && pos.isEscaped('\\')) __stop = false;
                    if (__stop) break;
                    pos.more();
                }
                if (__s == pos.offset()) throw new ParseException("!'\\'' expected, " + pos.charAt() + " found.", pos.location());
                // Taken from __s, just after the opening quote, so neither quote is part of the
                // result.
                _tor = pos.diff(__s);
            }
            p$Char(pos, '\'');
            return _tor;
        }
        throw new ParseException("<u:sString> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * Double-quoted twin of pSString, with the same escape handling, non-empty body rule and
     * result without the quotes.
     */
    public final Object pDString(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c == '"') {
            int __start = pos.offset();
            Object _tor = null;
            p$Char(pos, '"');
            {
                int __s = pos.offset();
                while (true) {
                    boolean __stop = pos.isEof();
                    boolean __look = !__stop;
                    _alt_c = pos.charAt();
                    __look = __look && (_alt_c == '"');
                    if (__look) {
                        pos.save();
                        try {
                            p$Char(pos, '"');
                            __stop = true;
                        } catch (ParseException e) {
                        }
                        pos.rollback();
                    }
                    if (__stop && !pos.isEof() && pos.isEscaped('\\')) __stop = false;
                    if (__stop) break;
                    pos.more();
                }
                if (__s == pos.offset()) throw new ParseException("!'\"' expected, " + pos.charAt() + " found.", pos.location());
                _tor = pos.diff(__s);
            }
            p$Char(pos, '"');
            return _tor;
        }
        throw new ParseException("<u:dString> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * A double- or single-quoted string, the alternative chosen by the first character; returns
     * the body text.
     */
    public final Object pString(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c == '"') try {
            pos.save();
            int __start = pos.offset();
            Object _tor = null;
            _tor = u.pDString(pos);
            pos.commit();
            return _tor;
        } catch (ParseException e) {
            pos.rollback(e);
        }
        _alt_c = pos.charAt();
        if (_alt_c == '\'') try {
            pos.save();
            int __start = pos.offset();
            Object _tor = null;
            _tor = u.pSString(pos);
            pos.commit();
            return _tor;
        } catch (ParseException e) {
            pos.rollback(e);
        }
        return (Object) pos.error("<u:string> expected, " + pos.charAt() + " found.");
    }

    /**
     * Any single character through the inherited p$Char(pos), with no guard on which character it
     * is.
     */
    public final Object pChar(Pos pos) throws ParseException {
        char _alt_c;
        {
            int __start = pos.offset();
            Object _tor = null;
            _tor = u.p$Char(pos);
            return _tor;
        }
    }

    /**
     * One or more decimal digits as an Integer; no sign is read. A digit run beyond the int range,
     * e.g. "3000000000", makes Integer.valueOf throw a NumberFormatException rather than a
     * ParseException.
     */
    public final Integer pInteger(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c >= '0' && _alt_c <= '9') {
            int __start = pos.offset();
            Object _tor = null;
            {
                int __s = pos.offset();
                while (true) {
                    _alt_c = pos.charAt();
                    if (!(_alt_c >= '0' && _alt_c <= '9')) break;
                    pos.more();
                }
                if (__s == pos.offset()) throw new ParseException("<cpattern> expected.", pos.location());
                _tor = pos.diff(__s);
            }
            return Integer.valueOf((String) _tor);
        }
        throw new ParseException("<u:integer> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * The same digits as pInteger, parsed to a primitive int with the same overflow behavior.
     */
    public final int pInt(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c >= '0' && _alt_c <= '9') {
            int __start = pos.offset();
            Object _tor = null;
            {
                int __s = pos.offset();
                while (true) {
                    _alt_c = pos.charAt();
                    if (!(_alt_c >= '0' && _alt_c <= '9')) break;
                    pos.more();
                }
                if (__s == pos.offset()) throw new ParseException("<cpattern> expected.", pos.location());
                _tor = pos.diff(__s);
            }
            return Integer.parseInt((String) _tor);
        }
        throw new ParseException("<u:int> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * The word "true" or "false", the alternative chosen by its first letter, as a Boolean; a 't'
     * not followed by "rue" fails the first alternative and, not being 'f', falls to pos.error.
     */
    public final Boolean pBoolean(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c == 't') try {
            pos.save();
            int __start = pos.offset();
            Object _tor = null;
            _tor = p$Exact(pos, "true");
            pos.commit();
            return Boolean.valueOf((String) _tor);
        } catch (ParseException e) {
            pos.rollback(e);
        }
        _alt_c = pos.charAt();
        if (_alt_c == 'f') try {
            pos.save();
            int __start = pos.offset();
            Object _tor = null;
            _tor = p$Exact(pos, "false");
            pos.commit();
            return Boolean.valueOf((String) _tor);
        } catch (ParseException e) {
            pos.rollback(e);
        }
        return (Boolean) pos.error("<u:boolean> expected, " + pos.charAt() + " found.");
    }

    /**
     * Primitive twin of pBoolean with the same two alternatives.
     */
    public final boolean pBool(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c == 't') try {
            pos.save();
            int __start = pos.offset();
            Object _tor = null;
            _tor = p$Exact(pos, "true");
            pos.commit();
            return Boolean.parseBoolean((String) _tor);
        } catch (ParseException e) {
            pos.rollback(e);
        }
        _alt_c = pos.charAt();
        if (_alt_c == 'f') try {
            pos.save();
            int __start = pos.offset();
            Object _tor = null;
            _tor = p$Exact(pos, "false");
            pos.commit();
            return Boolean.parseBoolean((String) _tor);
        } catch (ParseException e) {
            pos.rollback(e);
        }
        return (boolean) pos.error("<u:bool> expected, " + pos.charAt() + " found.");
    }

    /**
     * One or more of 'A' to 'Z' only, returned as text: "ABc1" yields "AB".
     */
    public final String pUpperCaseWord(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c >= 'A' && _alt_c <= 'Z') {
            int __start = pos.offset();
            Object _tor = null;
            {
                int __s = pos.offset();
                while (true) {
                    _alt_c = pos.charAt();
                    if (!(_alt_c >= 'A' && _alt_c <= 'Z')) break;
                    pos.more();
                }
                if (__s == pos.offset()) throw new ParseException("<cpattern> expected.", pos.location());
            }
            return pos.diff(__start);
        }
        throw new ParseException("<u:upperCaseWord> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * Exactly one space or tab, returned as a Character; line ends do not count.
     */
    public final Object pInlineSpace(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c == '\t' || _alt_c == ' ') {
            int __start = pos.offset();
            Object _tor = null;
            _alt_c = pos.charAt();
            if (!(_alt_c == ' ' || _alt_c == '\t')) throw new ParseException("<cpattern> expected.", pos.location());
            pos.more();
            _tor = _alt_c;
            return _tor;
        }
        throw new ParseException("<u:inlineSpace> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * A line end "\n" or "\r\n", returned as consumed. The '\r' is optional but the '\n' is not,
     * so a lone '\r' fails; the callers in this class run it under save and rollback.
     */
    public final String pEol(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c == '\n' || _alt_c == '\r') {
            int __start = pos.offset();
            Object _tor = null;
            _alt_c = pos.charAt();
            if (_alt_c == '\r') {
                try {
                    pos.save();
                    p$Char(pos, '\r');
                    pos.commit();
                } catch (ParseException e) {
                    pos.rollback();
                }
            }
            p$Char(pos, '\n');
            return pos.diff(__start);
        }
        throw new ParseException("<u:eol> expected, " + pos.charAt() + " found.", pos.location());
    }

    public final Object pEof(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c == '\0') {
            int __start = pos.offset();
            Object _tor = null;
            // Matches the '\0' character through p$Char and returns what p$Char gives.
            _tor = p$Char(pos, '\0');
            return _tor;
        }
        throw new ParseException("<u:eof> expected, " + pos.charAt() + " found.", pos.location());
    }

    /**
     * One ".ident" step of pQidentifier: the dot, then identifier characters. It returns null, and
     * the caller reads the text from the offsets.
     */
    public final Object pQidentifier11(Pos pos) throws ParseException {
        char _alt_c;
        _alt_c = pos.charAt();
        if (_alt_c == '.') {
            int __start = pos.offset();
            Object _tor = null;
            p$Char(pos, '.');
            u.pIdentifierChars(pos);
            return _tor;
        }
        throw new ParseException("<u:qidentifier_1_1> expected, " + pos.charAt() + " found.", pos.location());
    }
}
