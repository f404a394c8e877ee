/*
 * Recognizes common lexical pieces with a hand-shaped PEG parser built on PEGParser: quoted
 * strings, integers, booleans, words, whitespace, line ends, three comment styles, identifiers and
 * cardinality markers. Every rule method takes the shared Pos cursor and advances it over what it
 * matched. It then returns the matched text or a converted value, or throws ParseException.
 * Ordered choices, optional parts and repetitions wrap each attempt in pos.save(), then commit on
 * success or roll back on failure so the next attempt starts from the same place. Higher rules
 * compose lower ones: Spacing builds on comments and aSpace, while identifier, qid and cardinality
 * consume optional trailing Spacing.
 */
package examples.asyntax;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.utils.Cardinality;

/**
 * A parser can be built standalone or with a parent parser, and the parent is what getParser
 * defers to.
 */
public class ActiveUtilsParser extends PEGParser {
    /**
     * Rule methods call one another through this reference; it is set to this instance at
     * construction and never reassigned in this class.
     */
    private ActiveUtilsParser self = this;


    public ActiveUtilsParser() { }

    public ActiveUtilsParser(PEGParser parent) {
        super(parent);
    }

    /**
     * Resolves a parser by walking up the parent chain: with a parent the request is forwarded,
     * and the topmost parser answers with itself, so name is not consulted at this level.
     */
    @Override
    public PEGParser getParser(String name) {
        if (parent != null) {
            return parent.getParser(name);
        }
        return this;
    }

    /**
    *     <pre>&lt;u:DStringLiteral&gt; = [\&quot;] &lt;u:DStringLiteralBody&gt; [\&quot;]</pre>
    */
    public final String pDStringLiteral(Pos pos) throws ParseException {
        // The result keeps both quotes because buffer joins the opening quote, the body and the
        // closing quote, so input "ab" yields "ab" with its quotes, unlike pDString which returns
        // only ab.
        Object p0 = null; //[\"]
        p0 = p$Char(pos, '\"');
        Object p1 = null; //u:DStringLiteralBody
        // The body rule needs at least one character, so adjacent quotes ("") make this throw and
        // an empty literal is rejected.
        p1 = self.pDStringLiteralBody(pos);
        Object p2 = null; //[\"]
        p2 = p$Char(pos, '\"');
        return buffer(p0, p1, p2);
    }



    /**
    *     <pre>&lt;u:DStringLiteralBody&gt; = (!([\&quot;] ~ ~))+</pre>
    */
    private final String pDStringLiteralBody(Pos pos) throws ParseException {
        // Scans up to the next double quote that is not escaped by a backslash, so \" stays
        // inside the body and \\" ends it. The closing quote is left for the caller.
        int p0 = pos.offset();
        for (;;) {
            char c = pos.charAt();
            if ( ((c == '"')) && ( !pos.isEscaped('\\') )) {
                break;
            }
            pos.more();
        }
        // Enforces the one-or-more of the grammar: a body of zero characters raises ParseException
        // instead of returning an empty string.
        if (p0 == pos.offset())
            throw new ParseException("! expected.", pos.location());
        return pos.diff(p0);
    }
    /**
    *     <pre>&lt;u:SStringLiteral&gt; = [\'] &lt;u:SStringLiteralBody&gt; [\']</pre>
    */
    public final String pSStringLiteral(Pos pos) throws ParseException {
        Object p0 = null; //[\']
        p0 = p$Char(pos, '\'');
        Object p1 = null; //u:SStringLiteralBody
        p1 = self.pSStringLiteralBody(pos);
        Object p2 = null; //[\']
        p2 = p$Char(pos, '\'');
        return buffer(p0, p1, p2);
    }



    /**
    *     <pre>&lt;u:SStringLiteralBody&gt; = (!([\'] ~ ~))+</pre>
    */
    private final String pSStringLiteralBody(Pos pos) throws ParseException {
        // Same scan as the double-quote body but stopping at an unescaped single quote; the
        // closing quote is left for pSStringLiteral, and '' fails the non-empty check below.
        int p0 = pos.offset();
        for (;;) {
            char c = pos.charAt();
            if ( ((c == '\'')) && ( !pos.isEscaped('\\') )) {
                break;
            }
            pos.more();
        }
        if (p0 == pos.offset())
            throw new ParseException("! expected.", pos.location());
        return pos.diff(p0);
    }
    /**
    *     <pre>&lt;u:string_literal&gt; = &lt;u:DStringLiteral&gt; / &lt;u:SStringLiteral&gt;</pre>
    */
    public final Object pStringLiteral(Pos pos) throws ParseException {
        // Ordered choice: a double-quoted literal is tried first, and only if it throws is the
        // cursor rolled back and a single-quoted literal tried from the same start.
        try {
            pos.save();
            Object p0 = null; //<u:DStringLiteral>
            p0 = self.pDStringLiteral(pos);
            pos.commit();
            return p0;
        }
        catch (ParseException e) {
            pos.rollback(e);
            try {
                pos.save();
                Object p1 = null; //<u:SStringLiteral>
                p1 = self.pSStringLiteral(pos);
                pos.commit();
                return p1;
            }
            catch (ParseException e0) {
                pos.rollback(e0);
            }
        }
        // Reached only when both alternatives failed; the message names the character found at the
        // restored position.
        return pos.error("<u:string_literal> expected, " + pos.charAt() + " found.");
    }






    /**
    *     <pre>&lt;u:IntegerLiteral&gt; = [0-9]+</pre>
    */
    public final String pIntegerLiteral(Pos pos) throws ParseException {
        // Greedy digit scan: for 123abc the loop stops at a, returns 123 and leaves the cursor on
        // a. p0 and ps_0 hold the same start offset, one for the returned text and one for the
        // non-empty check.
        int p0 = pos.offset();
        int ps_0 = pos.offset();
        for (;;) {
            char c = pos.charAt();
            if (( ((c >= '0') && (c <= '9')) )) {
            }
            else {
                break;
            }
            pos.more();
        }
        // No digit consumed means the + repetition matched nothing, which is a failure.
        if (ps_0 == pos.offset()) {
            throw new ParseException("<cpattern> expected.", pos.location());
        }
        return pos.diff(p0);
    }

    /**
    *     <pre>&lt;u:BooleanLiteral&gt; = &quot;true&quot; / &quot;false&quot;</pre>
    */
    public final Object pBooleanLiteral(Pos pos) throws ParseException {
        // true is tried before false, and nothing is required after the word, so trueish yields
        // true and leaves ish unconsumed.
        try {
            pos.save();
            Object p0 = null; //"true"
            p0 = p$Exact(pos, "true");
            pos.commit();
            return p0;
        }
        catch (ParseException e) {
            pos.rollback(e);
            try {
                pos.save();
                Object p1 = null; //"false"
                p1 = p$Exact(pos, "false");
                pos.commit();
                return p1;
            }
            catch (ParseException e0) {
                pos.rollback(e0);
            }
        }
        return pos.error("<u:boolean_literal> expected, " + pos.charAt() + " found.");
    }
    /**
    *     <pre>&lt;u:DString&gt; = [\&quot;] &lt;u:DStringBody&gt; [\&quot;]</pre>
    */
    public final Object pDString(Pos pos) throws ParseException {
        // The quotes are matched but dropped here, so input "ab" returns just ab.
        p$Char(pos, '\"');
        Object p0 = null; //u:DStringBody
        p0 = self.pDStringBody(pos);
        p$Char(pos, '\"');
        return p0;
    }



    /**
    *     <pre>&lt;u:DStringBody&gt; = (!([\&quot;] ~ ~))+</pre>
    */
    private final String pDStringBody(Pos pos) throws ParseException {
        int p0 = pos.offset();
        for (;;) {
            char c = pos.charAt();
            if ( ((c == '"')) && ( !pos.isEscaped('\\') )) {
                break;
            }
            pos.more();
        }
        if (p0 == pos.offset())
            throw new ParseException("! expected.", pos.location());
        return pos.diff(p0);
    }
    /**
    *     <pre>&lt;u:SString&gt; = [\'] &lt;u:SStringBody&gt; [\']</pre>
    */
    public final Object pSString(Pos pos) throws ParseException {
        // Single-quote counterpart of pDString: 'ab' returns ab without the quotes.
        p$Char(pos, '\'');
        Object p0 = null; //u:SStringBody
        p0 = self.pSStringBody(pos);
        p$Char(pos, '\'');
        return p0;
    }



    /**
    *     <pre>&lt;u:SStringBody&gt; = (!([\'] ~ ~))+</pre>
    */
    private final String pSStringBody(Pos pos) throws ParseException {
        // Same scan as pSStringLiteralBody; its one-or-more check likewise makes '' fail inside
        // pSString.
        int p0 = pos.offset();
        for (;;) {
            char c = pos.charAt();
            if ( ((c == '\'')) && ( !pos.isEscaped('\\') )) {
                break;
            }
            pos.more();
        }
        if (p0 == pos.offset())
            throw new ParseException("! expected.", pos.location());
        return pos.diff(p0);
    }
    /**
    *     <pre>&lt;u:string&gt; = &lt;u:DString&gt; / &lt;u:SString&gt;</pre>
    */
    public final Object pString(Pos pos) throws ParseException {
        // Same ordered choice as pStringLiteral but over the quote-stripping rules, so the value
        // returned is the bare body.
        try {
            pos.save();
            Object p0 = null; //<u:DString>
            p0 = self.pDString(pos);
            pos.commit();
            return p0;
        }
        catch (ParseException e) {
            pos.rollback(e);
            try {
                pos.save();
                Object p1 = null; //<u:SString>
                p1 = self.pSString(pos);
                pos.commit();
                return p1;
            }
            catch (ParseException e0) {
                pos.rollback(e0);
            }
        }
        return pos.error("<u:string> expected, " + pos.charAt() + " found.");
    }
    /**
    *     <pre>&lt;u:char&gt; = .</pre>
    */
    public final char pChar(Pos pos) throws ParseException {
        // The any-character match comes back as an Object and is unboxed through the char cast.
        Object p0 = null; //.
        p0 = self.p$Char(pos);
        return ((char) p0);
    }
    /**
    *     <pre>&lt;u:int&gt; = &lt;u:IntegerLiteral&gt;</pre>
    */
    public final int pInt(Pos pos) throws ParseException {
        Object p0 = null; //u:IntegerLiteral
        p0 = self.pIntegerLiteral(pos);
        // Only digits are matched, so no sign is accepted. A run too large for int, such as
        // 99999999999, makes Integer.parseInt throw NumberFormatException, which is not a
        // ParseException and so is not absorbed by the rollbacks of enclosing choices.
        return Integer.parseInt(((String) p0));
    }
    /**
    *     <pre>&lt;u:Integer&gt; = &lt;u:IntegerLiteral&gt;</pre>
    */
    public final Integer pInteger(Pos pos) throws ParseException {
        Object p0 = null; //u:IntegerLiteral
        p0 = self.pIntegerLiteral(pos);
        // Boxed counterpart of pInt, with the same digit-only input and the same overflow
        // behaviour.
        return Integer.valueOf(((String) p0));
    }
    /**
    *     <pre>&lt;u:bool&gt; = &lt;u:BooleanLiteral&gt;</pre>
    */
    public final boolean pBool(Pos pos) throws ParseException {
        Object p0 = null; //u:BooleanLiteral
        p0 = self.pBooleanLiteral(pos);
        // BooleanLiteral yields only true or false text, so parseBoolean maps it directly after
        // the cast to String.
        return Boolean.parseBoolean(((String) p0));
    }
    /**
    *     <pre>&lt;u:Boolean&gt; = &lt;u:BooleanLiteral&gt;</pre>
    */
    public final Boolean pBoolean(Pos pos) throws ParseException {
        Object p0 = null; //u:BooleanLiteral
        p0 = self.pBooleanLiteral(pos);
        return Boolean.valueOf(((String) p0));
    }
    /**
    *     <pre>&lt;u:Lowercase_word&gt; = [a-z]+</pre>
    */
    public final String pLowerCaseWord(Pos pos) throws ParseException {
        // Same greedy one-or-more pattern as pIntegerLiteral over a-z; mixed case such as abC
        // returns ab and leaves C.
        int p0 = pos.offset();
        int ps_0 = pos.offset();
        for (;;) {
            char c = pos.charAt();
            if (( ((c >= 'a') && (c <= 'z')) )) {
            }
            else {
                break;
            }
            pos.more();
        }
        if (ps_0 == pos.offset()) {
            throw new ParseException("<cpattern> expected.", pos.location());
        }
        return pos.diff(p0);
    }

    /**
    *     <pre>&lt;u:Uppercase_word&gt; = [A-Z]+</pre>
    */
    public final String pUpperCaseWord(Pos pos) throws ParseException {
        // Uppercase variant of the same scan; AB1 returns AB and leaves the digit.
        int p0 = pos.offset();
        int ps_0 = pos.offset();
        for (;;) {
            char c = pos.charAt();
            if (( ((c >= 'A') && (c <= 'Z')) )) {
            }
            else {
                break;
            }
            pos.more();
        }
        if (ps_0 == pos.offset()) {
            throw new ParseException("<cpattern> expected.", pos.location());
        }
        return pos.diff(p0);
    }

    /**
    *     <pre>&lt;u:Alpha_word&gt; = [a-zA-Z]+</pre>
    */
    public final String pAlphaWord(Pos pos) throws ParseException {
        // Accepts either letter case; a digit ends the word, so ab12 returns ab.
        int p0 = pos.offset();
        int ps_0 = pos.offset();
        for (;;) {
            char c = pos.charAt();
            if (( ((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')) )) {
            }
            else {
                break;
            }
            pos.more();
        }
        if (ps_0 == pos.offset()) {
            throw new ParseException("<cpattern> expected.", pos.location());
        }
        return pos.diff(p0);
    }

    /**
    *     <pre>&lt;u:AlphaNumericWord&gt; = [a-zA-Z0-9]+</pre>
    */
    public final String pAlphaNumWord(Pos pos) throws ParseException {
        // Adds digits to the letter ranges; an underscore or dot ends the run, so a1_b returns a1.
        int p0 = pos.offset();
        int ps_0 = pos.offset();
        for (;;) {
            char c = pos.charAt();
            if (( ((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')) || ((c >= '0') && (c <= '9')) )) {
            }
            else {
                break;
            }
            pos.more();
        }
        if (ps_0 == pos.offset()) {
            throw new ParseException("<cpattern> expected.", pos.location());
        }
        return pos.diff(p0);
    }

    /**
    *     <pre>&lt;u:NumericWord&gt; = [0-9]+</pre>
    */
    public final String pNumWord(Pos pos) throws ParseException {
        // Same character class as pIntegerLiteral, returned as text with no numeric conversion.
        int p0 = pos.offset();
        int ps_0 = pos.offset();
        for (;;) {
            char c = pos.charAt();
            if (( ((c >= '0') && (c <= '9')) )) {
            }
            else {
                break;
            }
            pos.more();
        }
        if (ps_0 == pos.offset()) {
            throw new ParseException("<cpattern> expected.", pos.location());
        }
        return pos.diff(p0);
    }

    /**
    *     <pre>&lt;u:space&gt; = 0x20</pre>
    */
    public final char pSpace(Pos pos) throws ParseException {
        // Matches exactly one blank (0x20) and returns it as a char.
        Object p0 = null;
        p0 = p$Char(pos, ' ');
        return ((char) p0);
    }
    /**
    *     <pre>&lt;u:inline_space&gt; = &lt;u:space&gt; / &lt;u:tab&gt;</pre>
    */
    public final Object pInlineSpace(Pos pos) throws ParseException {
        // Space is tried before tab; the result is the boxed char from whichever one matched.
        try {
            pos.save();
            Object p0 = null; //<u:space>
            p0 = self.pSpace(pos);
            pos.commit();
            return p0;
        }
        catch (ParseException e) {
            pos.rollback(e);
            try {
                pos.save();
                Object p1 = null; //<u:tab>
                p1 = self.pTab(pos);
                pos.commit();
                return p1;
            }
            catch (ParseException e0) {
                pos.rollback(e0);
            }
        }
        return pos.error("<u:inline_space> expected, " + pos.charAt() + " found.");
    }
    /**
    *     <pre>&lt;u:eol&gt; = [\r]? [\n]</pre>
    */
    public final String pEol(Pos pos) throws ParseException {
        // The start offset is kept so the returned text covers whichever line ending matched: \r\n
        // or \n.
        int p0 = pos.offset();
        try {
            // The carriage return is optional, and if it is absent the attempt is rolled back and
            // ignored; a lone \r not followed by \n still fails at the line-feed match.
            pos.save();
            p$Char(pos, '\r');
            pos.commit();
        }
        catch (ParseException e) {
            pos.rollback();
        }
        p$Char(pos, '\n');
        return pos.diff(p0);
    }

    /**
    *     <pre>&lt;u:eof&gt; = 0x0</pre>
    */
    public final char pEof(Pos pos) throws ParseException {
        Object p0 = null;
        // End of input is recognised by matching character 0, handled like any other single char.
        p0 = p$Char(pos, (char)0);
        return ((char) p0);
    }
    /**
    *     <pre>&lt;u:tab&gt; = 0x9</pre>
    */
    public final char pTab(Pos pos) throws ParseException {
        Object p0 = null;
        // Matches character 9, the horizontal tab, and returns it as a char.
        p0 = p$Char(pos, (char)9);
        return ((char) p0);
    }
    /**
    *     <pre>&lt;u:aSpace&gt; = &lt;u:inline_space&gt; / &lt;u:eol&gt;</pre>
    */
    public final Object pASpace(Pos pos) throws ParseException {
        // Inline space is tried before a line end, so the result is a boxed char for space or tab
        // or the String from pEol.
        try {
            pos.save();
            Object p0 = null; //<u:inline_space>
            p0 = self.pInlineSpace(pos);
            pos.commit();
            return p0;
        }
        catch (ParseException e) {
            pos.rollback(e);
            try {
                pos.save();
                Object p1 = null; //<u:eol>
                p1 = self.pEol(pos);
                pos.commit();
                return p1;
            }
            catch (ParseException e0) {
                pos.rollback(e0);
            }
        }
        return pos.error("<u:aSpace> expected, " + pos.charAt() + " found.");
    }
    /**
    *     <pre>&lt;u:aSpaceString&gt; = &lt;u:aSpace&gt;</pre>
    */
    public final String pASpaceString(Pos pos) throws ParseException {
        // Wraps pASpace so every branch reports the consumed text, instead of a char or a String
        // depending on which one matched.
        int p0 = pos.offset();
        self.pASpace(pos);
        return pos.diff(p0);
    }
    /**
    *     <pre>&lt;u:comment&gt; = &lt;u:EolComment&gt; / &lt;u:JavaDocComment&gt; / &lt;u:CppComment&gt;</pre>
    */
    public final Object pComment(Pos pos) throws ParseException {
        try {
            pos.save();
            Object p0 = null; //<u:EolComment>
            p0 = self.pEolComment(pos);
            pos.commit();
            return p0;
        }
        catch (ParseException e) {
            pos.rollback(e);
            try {
                pos.save();
                Object p1 = null; //<u:JavaDocComment>
                p1 = self.pJavaDocComment(pos);
                pos.commit();
                return p1;
            }
            catch (ParseException e0) {
                pos.rollback(e0);
                try {
                    pos.save();
                    Object p2 = null; //<u:CppComment>
                    p2 = self.pCppComment(pos);
                    pos.commit();
                    return p2;
                }
                catch (ParseException e1) {
                    pos.rollback(e1);
                }
            }
        }
        return pos.error("<u:comment> expected, " + pos.charAt() + " found.");
    }
    /**
    *     <pre>&lt;u:EolComment&gt; = &quot;//&quot; &lt;u:EolCommentBody&gt; &lt;u:eol&gt;</pre>
    */
    public final String pEolComment(Pos pos) throws ParseException {
        // Returns the whole comment including // and the line ending; for // hi followed by a
        // newline the body is " hi" and the result is the full line.
        int p0 = pos.offset();
        p$Exact(pos, "//");
        self.pEolCommentBody(pos);
        self.pEol(pos);
        return pos.diff(p0);
    }



    /**
    *     <pre>&lt;u:EolCommentBody&gt; = (!(&lt;u:eol&gt; ~ ~))+</pre>
    */
    private final String pEolCommentBody(Pos pos) throws ParseException {
        // Lookahead loop: at each position pEol is tried and its success rolled back, so the line
        // ending is left for pEolComment; when pEol fails the cursor steps one character and the
        // loop tries again.
        int ps_0 = pos.offset();
        for (;;) {
            try {
                pos.save();
                self.pEol(pos);
                pos.rollback();
            }
            catch (ParseException e) {
                pos.rollback();
                pos.more();
                continue;
            }
            // When the line ending comes right away the body is empty and fails here, so //
            // directly followed by a newline is not an EolComment.
            if (ps_0 == pos.offset()) {
                throw new ParseException("! expected.", pos.location());
            }
            return pos.diff(ps_0);
        }
    }
    /**
    *     <pre>&lt;u:SqlComment&gt; = [\'] &lt;u:SqlCommentBody&gt; &lt;u:eol&gt;</pre>
    */
    public final String pSqlComment(Pos pos) throws ParseException {
        // Same shape as pEolComment but opened by a single quote; pComment does not try this rule.
        int p0 = pos.offset();
        p$Char(pos, '\'');
        self.pSqlCommentBody(pos);
        self.pEol(pos);
        return pos.diff(p0);
    }



    /**
    *     <pre>&lt;u:SqlCommentBody&gt; = (!(&lt;u:eol&gt; ~ ~))+</pre>
    */
    private final String pSqlCommentBody(Pos pos) throws ParseException {
        // Same lookahead loop as pEolCommentBody, stopping before the line ending and requiring at
        // least one character.
        int ps_0 = pos.offset();
        for (;;) {
            try {
                pos.save();
                self.pEol(pos);
                pos.rollback();
            }
            catch (ParseException e) {
                pos.rollback();
                pos.more();
                continue;
            }
            if (ps_0 == pos.offset()) {
                throw new ParseException("! expected.", pos.location());
            }
            return pos.diff(ps_0);
        }
    }
    /**
    *     <pre>&lt;u:CppComment&gt; = &quot;/*&quot; &lt;u:CppCommentBody&gt; &quot;*​/&quot;</pre>
    */
    public final String pCppComment(Pos pos) throws ParseException {
        int p0 = pos.offset();
        p$Exact(pos, "/*");
        self.pCppCommentBody(pos);
        p$Exact(pos, "*/");
        return pos.diff(p0);
    }



    /**
    *     <pre>&lt;u:CppCommentBody&gt; = (!(&quot;*​/&quot; ~ ~))+</pre>
    */
    private final String pCppCommentBody(Pos pos) throws ParseException {
        int ps_0 = pos.offset();
        // The first char of the terminator is compared before try$Exact, so the multi-character
        // test runs only where an end could start.
        char start = "*/".charAt(0);
        for (;;) {
            char c = pos.charAt();
            if ( (c == start) && try$Exact(pos, "*/") ) {
                break;
            }
            pos.more();
        }
        if (ps_0 == pos.offset()) {
            throw new ParseException("! expected.", pos.location());
        }
        return pos.diff(ps_0);
    }
    /**
    *     <pre>&lt;u:JavaDocComment&gt; = &quot;/*​*&quot; &lt;u:JavaDocCommentBody&gt; &quot;*​/&quot;</pre>
    */
    public final String pJavaDocComment(Pos pos) throws ParseException {
        int p0 = pos.offset();
        p$Exact(pos, "/**");
        self.pJavaDocCommentBody(pos);
        p$Exact(pos, "*/");
        return pos.diff(p0);
    }



    /**
    *     <pre>&lt;u:JavaDocCommentBody&gt; = (!(&quot;*​/&quot; ~ ~))+</pre>
    */
    private final String pJavaDocCommentBody(Pos pos) throws ParseException {
        // Same terminator scan as pCppCommentBody, with the same non-empty requirement.
        int ps_0 = pos.offset();
        char start = "*/".charAt(0);
        for (;;) {
            char c = pos.charAt();
            if ( (c == start) && try$Exact(pos, "*/") ) {
                break;
            }
            pos.more();
        }
        if (ps_0 == pos.offset()) {
            throw new ParseException("! expected.", pos.location());
        }
        return pos.diff(ps_0);
    }
    /**
    *     <pre>&lt;u:aSpacing&gt; = &lt;u:comment&gt; / &lt;u:aSpaceString&gt;</pre>
    */
    public final Object pASpacing(Pos pos) throws ParseException {
        // Comments are tried before plain whitespace; a comment returns its text and whitespace
        // returns the text from pASpaceString.
        try {
            pos.save();
            Object p0 = null; //<u:comment>
            p0 = self.pComment(pos);
            pos.commit();
            return p0;
        }
        catch (ParseException e) {
            pos.rollback(e);
            try {
                pos.save();
                Object p1 = null; //<u:aSpaceString>
                p1 = self.pASpaceString(pos);
                pos.commit();
                return p1;
            }
            catch (ParseException e0) {
                pos.rollback(e0);
            }
        }
        return pos.error("<u:aSpacing> expected, " + pos.charAt() + " found.");
    }
    /**
    *     <pre>&lt;u:Spacing&gt; = &lt;u:aSpacing&gt;+</pre>
    */
    public final String pSpacing(Pos pos) throws ParseException {
        // One element is mandatory, then the loop keeps taking more until one fails and is rolled
        // back; two spaces followed by a // comment line are all consumed and returned as one
        // string.
        int p0 = pos.offset();
        self.pASpacing(pos);
        for (;;) {
            try {
                pos.save();
                self.pASpacing(pos);
                pos.commit();
            }
            catch (ParseException e) {
                pos.rollback();
                break;
            }
        }
        return pos.diff(p0);
    }
    /**
    *     <pre>&lt;u:identifier&gt; = &lt;u:IDENTIFIER_CHARS&gt; &lt;u:Spacing&gt;?</pre>
    */
    public final Object pIdentifier(Pos pos) throws ParseException {
        // The value returned is only the identifier characters; any spacing after them is consumed
        // but dropped.
        Object p0 = null; //u:IDENTIFIER_CHARS
        p0 = self.pIdentifierChars(pos);
        // The spacing is optional: a failure is rolled back and ignored.
        try {
            pos.save();
            self.pSpacing(pos);
            pos.commit();
        }
        catch (ParseException e) {
            pos.rollback();
        }
        return p0;
    }
    /**
    *     <pre>&lt;u:IDENTIFIER_CHARS&gt; = [a-zA-Z0-9_$#]+</pre>
    */
    public final String pIdentifierChars(Pos pos) throws ParseException {
        // Accepts letters, digits, _, $ and #, with no rule against a leading digit, so 9a$ is a
        // whole identifier and a dot ends the run.
        int p0 = pos.offset();
        int ps_0 = pos.offset();
        for (;;) {
            char c = pos.charAt();
            if (( ((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')) || ((c >= '0') && (c <= '9')) || (c == '_') || (c == '$') || (c == '#') )) {
            }
            else {
                break;
            }
            pos.more();
        }
        if (ps_0 == pos.offset()) {
            throw new ParseException("<cpattern> expected.", pos.location());
        }
        return pos.diff(p0);
    }
    /**
    *     <pre>&lt;u:qid&gt; = &lt;u:IDENTIFIER_CHARS&gt; (&lt;u:qid_part&gt; ~)* &lt;u:Spacing&gt;?</pre>
    */
    public final String pQidentifier(Pos pos) throws ParseException {
        // Reads the first segment, then repeats .segment parts until one fails; for a.b.c followed
        // by a space, all three segments and the space are consumed.
        int p0 = pos.offset();
        self.pIdentifierChars(pos);
        for (;;) {
            try {
                pos.save();
                self.pQidentifierPart(pos);
                pos.commit();
            }
            catch (ParseException e) {
                pos.rollback();
                break;
            }
        }
        try {
            pos.save();
            self.pSpacing(pos);
            pos.commit();
        }
        catch (ParseException e) {
            pos.rollback();
        }
        // The result is taken with pos.trim from the start offset, whereas the other
        // text-returning rules here use pos.diff.
        return pos.trim(p0);
    }



    /**
    *     <pre>&lt;u:qid_part&gt; = [.] &lt;u:IDENTIFIER_CHARS&gt;</pre>
    */
    private final Object pQidentifierPart(Pos pos) throws ParseException {
        // A dot with no identifier after it makes this part fail, so for a. the loop in
        // pQidentifier rolls back and leaves the dot unconsumed.
        p$Char(pos, '.');
        Object p0 = null; //u:IDENTIFIER_CHARS
        p0 = self.pIdentifierChars(pos);
        return p0;
    }






    /**
    *     <pre>&lt;u:cardinality&gt; = &lt;u:explicitc&gt; &lt;u:Spacing&gt;? / &lt;u:singlec&gt; &lt;u:Spacing&gt;? / &lt;u:wildwardc&gt; &lt;u:Spacing&gt;?</pre>
    */
    public final Object pCardinality(Pos pos) throws ParseException {
        // explicitc is tried first, so [2-5] parses as explicit(2,5); [3] fails there at the
        // missing dash, is rolled back, and singlec re-reads it from [ as single(3).
        try {
            pos.save();
            Object p0 = null; //<u:explicitc>
            p0 = self.pExplicitc(pos);
            // Trailing spacing gets its own save nested inside the alternative's save, so the
            // alternative's commit or rollback covers it too.
            try {
                pos.save();
                self.pSpacing(pos);
                pos.commit();
            }
            catch (ParseException e) {
                pos.rollback();
            }
            pos.commit();
            return p0;
        }
        catch (ParseException e) {
            pos.rollback(e);
            try {
                pos.save();
                Object p1 = null; //<u:singlec>
                p1 = self.pSinglec(pos);
                try {
                    pos.save();
                    self.pSpacing(pos);
                    pos.commit();
                }
                catch (ParseException e0) {
                    pos.rollback();
                }
                pos.commit();
                return p1;
            }
            catch (ParseException e0) {
                pos.rollback(e0);
                // Only bare symbols reach this branch, for example * giving wildcard('*').
                try {
                    pos.save();
                    Object p2 = null; //<u:wildwardc>
                    p2 = self.pWildwardc(pos);
                    try {
                        pos.save();
                        self.pSpacing(pos);
                        pos.commit();
                    }
                    catch (ParseException e1) {
                        pos.rollback();
                    }
                    pos.commit();
                    return p2;
                }
                catch (ParseException e1) {
                    pos.rollback(e1);
                }
            }
        }
        return pos.error("<u:cardinality> expected, " + pos.charAt() + " found.");
    }
    /**
    *     <pre>&lt;u:singlec&gt; = [\[] &lt;u:int&gt; []]</pre>
    */
    public final Cardinality pSinglec(Pos pos) throws ParseException {
        p$Char(pos, '[');
        Object p0 = null; //u:int
        // The int from pInt is autoboxed into the Object and cast back to Integer for
        // Cardinality.single.
        p0 = self.pInt(pos);
        p$Char(pos, ']');
        return Cardinality.single((Integer) p0);
    }

    /**
    *     <pre>&lt;u:explicitc&gt; = [\[] &lt;u:int&gt; [\-] &lt;u:int&gt; []]</pre>
    */
    public final Cardinality pExplicitc(Pos pos) throws ParseException {
        // The lower and upper bounds are read as two ints separated by a dash; no order between
        // them is checked here.
        p$Char(pos, '[');
        Object p0 = null; //u:int
        p0 = self.pInt(pos);
        p$Char(pos, '-');
        Object p2 = null; //u:int
        p2 = self.pInt(pos);
        p$Char(pos, ']');
        return Cardinality.explicit((Integer) p0, (Integer) p2);
    }

    /**
    *     <pre>&lt;u:wildwardc&gt; = [?] / [*] / [+] / [1]</pre>
    */
    public final Cardinality pWildwardc(Pos pos) throws ParseException {
        // Four single-character alternatives are tried in order, and each passes the matched
        // character to Cardinality.wildcard; a bare 1 lands here, while [1] is handled by singlec.
        try {
            pos.save();
            Object p0 = null; //"?"
            p0 = p$Char(pos, '?');
            pos.commit();
            return Cardinality.wildcard((Character)p0);
        }
        catch (ParseException e) {
            pos.rollback(e);
            try {
                pos.save();
                Object p1 = null; //"*"
                p1 = p$Char(pos, '*');
                pos.commit();
                return Cardinality.wildcard((Character)p1);
            }
            catch (ParseException e0) {
                pos.rollback(e0);
                try {
                    pos.save();
                    Object p2 = null; //"+"
                    p2 = p$Char(pos, '+');
                    pos.commit();
                    return Cardinality.wildcard((Character)p2);
                }
                catch (ParseException e1) {
                    pos.rollback(e1);
                    try {
                        pos.save();
                        Object p3 = null; //"1"
                        p3 = p$Char(pos, '1');
                        pos.commit();
                        return Cardinality.wildcard((Character)p3);
                    }
                    catch (ParseException e2) {
                        pos.rollback(e2);
                    }
                }
            }
        }
        // The cast lets pos.error's result be returned as this method's Cardinality type.
        return ((Cardinality) pos.error("<u:wildwardc> expected, " + pos.charAt() + " found."));
    }
}
