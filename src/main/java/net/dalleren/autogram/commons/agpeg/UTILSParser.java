package net.dalleren.autogram.commons.agpeg;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Memoization;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;

/**
 * Parser for the "u" utility grammar (UTILS.ag): spacing and comments, identifiers, quoted
 * strings, literals, end of line and end of input. The other grammars hold one in a field
 * (new UTILSParser(this)) and answer getParser("u") with it. It has the shape of the generated
 * parsers, so that the parser generated from UTILS.ag can replace it; each rule is given in the
 * grammar syntax above its method.
 */
public class UTILSParser extends PEGParser {

    private UTILSParser u = this;

    public UTILSParser() {
        super();
    }

    public UTILSParser(PEGParser parent) {
        super(parent);
    }

    /**
     * A nested parser always defers to its parent; without a parent this parser answers for
     * every name.
     */
    @Override
    public PEGParser getParser(String subgrammarName) {
        if (parent != null) return parent.getParser(subgrammarName);

        return this;
    }


  /**
   * <u:spacing> ::= <u:aSpacing>+ ; One or more spaces, tabs, ends of line and comments. The
   * result is the consumed text.
   */
  public final String pSpacing(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("u:spacing");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        String __prod = _pSpacing(pos);
        pos.memoize(__start, "u:spacing", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "u:spacing", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (String)__prod;
  }
  }

  public final String _pSpacing(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ') {
      int __start = pos.offset();
                  u.pASpacing(pos);
      __c = pos.charAt();
      while (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ') {
        try {
          pos.save();
          u.pASpacing(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
          break;
        }
        __c = pos.charAt();
      }
      return pos.diff(__start);
    }
    throw new ParseException("<u:spacing> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * <u:aSpacing> ::= tor:[ \t\r\n] | tor:<u:comment> ;
   */
  public final Object pASpacing(Pos pos) throws ParseException {
    char __c = pos.charAt();
    __c = pos.charAt();
    if (__c == '\t' || __c =='\n' || __c =='\r' || __c ==' ') {
      try {
        pos.save();
        Character cpattern__1 = null;
        char __next = pos.charAt();
        if (__next == ' ' || __next == '\t' || __next == '\r' || __next == '\n') {
          pos.more(); cpattern__1 = __next;
        } else {
          throw new ParseException("<cpattern> expected.", pos.location());
        }
        pos.commit();
        return cpattern__1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }

    __c = pos.charAt();
    if (__c == '/') {
      try {
        pos.save();
        Object comment__2 = null;
                    comment__2 = u.pComment(pos);
        pos.commit();
        return comment__2;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }

        return pos.error("<u:aSpacing> expected, " + pos.charAt() + " found.");
    }

  /**
   * <u:comment> ::= "/*" !"*&#47;"* "*&#47;" | "//" !<u:eol>* <u:eol>? ; "/** ... *&#47;" is a block
   * comment too. A line comment may end the input without an end of line. The result is the
   * comment text.
   */
  public final String pComment(Pos pos) throws ParseException {
    char __c = pos.charAt();
    __c = pos.charAt();
    if (__c == '/') {
      try {
        pos.save();
        int __start = pos.offset();
        p$Exact(pos, "/*");
        __c = pos.charAt();
        // An unterminated comment runs past the end of input, where pos throws.
        while (!(__c == '*' && try$Exact(pos, "*/"))) {
          pos.more();
          __c = pos.charAt();
        }
        p$Exact(pos, "*/");
        pos.commit();
        return pos.diff(__start);
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }

    __c = pos.charAt();
    if (__c == '/') {
      try {
        pos.save();
        int __start = pos.offset();
        p$Exact(pos, "//");
        __c = pos.charAt();
        // Stops before an end of line, and at the end of input.
        while (!(__c == '\n' || __c == '\r' && pos.nextChar() == '\n' || __c == '\u0000')) {
          pos.more();
          __c = pos.charAt();
        }
        if (__c == '\n' || __c =='\r') {
          try {
            pos.save();
            u.pEol(pos);
            pos.commit();
          } catch (ParseException e) {
            pos.rollback();
          }
        }
        pos.commit();
        return pos.diff(__start);
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }

    return (String)pos.error("<u:comment> expected, " + pos.charAt() + " found.");
    }

  /**
   * <u:inlineSpace> ::= [ \t] ;
   */
  public final Character pInlineSpace(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '\t' || __c ==' ') {
      Character cpattern__3 = null;
      char __next = pos.charAt();
      if (__next == ' ' || __next == '\t') {
        pos.more(); cpattern__3 = __next;
      } else {
        throw new ParseException("<cpattern> expected.", pos.location());
      }
      return cpattern__3;
    }
    throw new ParseException("<u:inlineSpace> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * <u:eol> ::= '\r'? '\n' ; The result is "\n" or "\r\n".
   */
  public final String pEol(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '\n' || __c =='\r') {
      int __start = pos.offset();
      __c = pos.charAt();
      if (__c == '\r') {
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

  /**
   * <u:eof> ::= '\0' ; The input ends with a virtual '\0' (see Input.charAt).
   */
  public final Character pEof(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '\u0000') {
      Character symbol__4 = null;
                  symbol__4 = p$Char(pos, '\u0000');
      return symbol__4;
    }
    throw new ParseException("<u:eof> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * <u:identifierChars> ::= [#$0-9A-Z_a-z]+ ; The result is the matched text.
   */
  public final String pIdentifierChars(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '#' || __c == '$' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c == '_' || __c >= 'a' && __c <= 'z') {
      int __start = pos.offset();
      pos.more();
      __c = pos.charAt();
      while (__c == '#' || __c == '$' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c == '_' || __c >= 'a' && __c <= 'z') {
        pos.more();
        __c = pos.charAt();
      }
      return pos.diff(__start);
    }
    throw new ParseException("<u:identifierChars> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * <u:identifier> ::= tor:<u:identifierChars> <u:spacing>? ; The result is the identifier
   * without the spacing.
   */
  public final String pIdentifier(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("u:identifier");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        String __prod = _pIdentifier(pos);
        pos.memoize(__start, "u:identifier", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "u:identifier", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (String)__prod;
  }
  }

  public final String _pIdentifier(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '#' || __c == '$' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c == '_' || __c >= 'a' && __c <= 'z') {
      Object identifierChars__5 = null;
                  identifierChars__5 = u.pIdentifierChars(pos);
      __c = pos.charAt();
      if (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ') {
        try {
          pos.save();
          u.pSpacing(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        }
      }
      return (String)identifierChars__5;
    }
    throw new ParseException("<u:identifier> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * <u:dotQIdentifierChars> ::= <u:identifierChars> (<'.'> <u:identifierChars>)* ; A dotted name
   * such as a.b.C; a dot that no identifier follows is left unread. The result is the matched text.
   */
  public final String pDotQIdentifierChars(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '#' || __c == '$' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c == '_' || __c >= 'a' && __c <= 'z') {
      int __start = pos.offset();
                  u.pIdentifierChars(pos);
      __c = pos.charAt();
      while (__c == '.') {
        try {
          pos.save();
          u.pDotQIdentifierChars11(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
          break;
        }
        __c = pos.charAt();
      }
      return pos.diff(__start);
    }
    throw new ParseException("<u:dotQIdentifierChars> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * <u:dotQIdentifier> ::= tor:<u:dotQIdentifierChars> <u:spacing>? ; The result is the dotted
   * name without the spacing.
   */
  public final String pDotQIdentifier(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("u:dotQIdentifier");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        String __prod = _pDotQIdentifier(pos);
        pos.memoize(__start, "u:dotQIdentifier", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "u:dotQIdentifier", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (String)__prod;
  }
  }

  public final String _pDotQIdentifier(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '#' || __c == '$' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c == '_' || __c >= 'a' && __c <= 'z') {
      Object dotQIdentifierChars__6 = null;
                  dotQIdentifierChars__6 = u.pDotQIdentifierChars(pos);
      __c = pos.charAt();
      if (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ') {
        try {
          pos.save();
          u.pSpacing(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        }
      }
      return (String)dotQIdentifierChars__6;
    }
    throw new ParseException("<u:dotQIdentifier> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * <u:qidentifier> ::= tor:<u:dotQIdentifier> ; The same dotted name, under the name the
   * examples use.
   */
  public final String pQidentifier(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '#' || __c == '$' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c == '_' || __c >= 'a' && __c <= 'z') {
      Object dotQIdentifier__7 = null;
                  dotQIdentifier__7 = u.pDotQIdentifier(pos);
      return (String)dotQIdentifier__7;
    }
    throw new ParseException("<u:qidentifier> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * <u:sString> ::= '\'' tor:!{\\}'\''+ '\'' ; A quote after a backslash belongs to the content,
   * which is returned without the quotes and with its escapes as written. An empty string fails.
   */
  public final String pSString(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("u:sString");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        String __prod = _pSString(pos);
        pos.memoize(__start, "u:sString", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "u:sString", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (String)__prod;
  }
  }

  public final String _pSString(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '\'') {
      p$Char(pos, '\'');
      Object exclusion__8 = null;
      int __from = pos.offset();
      __c = pos.charAt();
      while (!(__c == '\'' && !pos.previousIs('\\'))) {
        pos.more();
        __c = pos.charAt();
      }
      if (__from == pos.offset()) {
        throw new ParseException("!'\\'' expected, " + pos.charAt() + " found.", pos.location());
      }
      exclusion__8 = pos.diff(__from);
      p$Char(pos, '\'');
      return (String)exclusion__8;
    }
    throw new ParseException("<u:sString> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * <u:dString> ::= '"' tor:!{\\}'"'+ '"' ; As u:sString, with double quotes.
   */
  public final String pDString(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("u:dString");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        String __prod = _pDString(pos);
        pos.memoize(__start, "u:dString", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "u:dString", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (String)__prod;
  }
  }

  public final String _pDString(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '"') {
      p$Char(pos, '"');
      Object exclusion__9 = null;
      int __from = pos.offset();
      __c = pos.charAt();
      while (!(__c == '"' && !pos.previousIs('\\'))) {
        pos.more();
        __c = pos.charAt();
      }
      if (__from == pos.offset()) {
        throw new ParseException("!'\"' expected, " + pos.charAt() + " found.", pos.location());
      }
      exclusion__9 = pos.diff(__from);
      p$Char(pos, '"');
      return (String)exclusion__9;
    }
    throw new ParseException("<u:dString> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * <u:string> ::= <u:dString> | <u:sString> ;
   */
  public final String pString(Pos pos) throws ParseException {
    char __c = pos.charAt();
    __c = pos.charAt();
    if (__c == '"') {
      try {
        pos.save();
        Object dString__10 = null;
                    dString__10 = u.pDString(pos);
        pos.commit();
        return (String)dString__10;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }

    __c = pos.charAt();
    if (__c == '\'') {
      try {
        pos.save();
        Object sString__11 = null;
                    sString__11 = u.pSString(pos);
        pos.commit();
        return (String)sString__11;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }

    return (String)pos.error("<u:string> expected, " + pos.charAt() + " found.");
    }

  /**
   * <u:char> ::= <u:$_char> ; Any one character.
   */
  public final Character pChar(Pos pos) throws ParseException {
    {
      Character $Char__12 = null;
                  $Char__12 = u.p$Char(pos);
      return $Char__12;
    }
    }

  /**
   * <u:integer> ::= tor:[0-9]+ ; [{Integer} {} {Integer.valueOf((String)_tor)}]
   */
  public final Integer pInteger(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c >= '0' && __c <= '9') {
      int __from = pos.offset();
      pos.more();
      __c = pos.charAt();
      while (__c >= '0' && __c <= '9') {
        pos.more();
        __c = pos.charAt();
      }
      Object cpattern__13 = pos.diff(__from);
      return Integer.valueOf((String)cpattern__13);
    }
    throw new ParseException("<u:integer> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * <u:int> ::= tor:<u:integer> ;
   */
  public final Integer pInt(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c >= '0' && __c <= '9') {
      Object integer__14 = null;
                  integer__14 = u.pInteger(pos);
      return (Integer)integer__14;
    }
    throw new ParseException("<u:int> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * <u:boolean> ::= tor:"true" | tor:"false" ; [{Boolean} {} {Boolean.valueOf((String)_tor)}]
   */
  public final Boolean pBoolean(Pos pos) throws ParseException {
    char __c = pos.charAt();
    __c = pos.charAt();
    if (__c == 't') {
      try {
        pos.save();
        Object exact__15 = null;
                    exact__15 = p$Exact(pos, "true");
        pos.commit();
        return Boolean.valueOf((String)exact__15);
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }

    __c = pos.charAt();
    if (__c == 'f') {
      try {
        pos.save();
        Object exact__16 = null;
                    exact__16 = p$Exact(pos, "false");
        pos.commit();
        return Boolean.valueOf((String)exact__16);
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }

    return (Boolean)pos.error("<u:boolean> expected, " + pos.charAt() + " found.");
    }

  /**
   * <u:bool> ::= tor:<u:boolean> ;
   */
  public final Boolean pBool(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == 'f' || __c == 't') {
      Object boolean__17 = null;
                  boolean__17 = u.pBoolean(pos);
      return (Boolean)boolean__17;
    }
    throw new ParseException("<u:bool> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * <u:upperCaseWord> ::= [A-Z]+ ; The result is the matched text.
   */
  public final String pUpperCaseWord(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c >= 'A' && __c <= 'Z') {
      int __start = pos.offset();
      pos.more();
      __c = pos.charAt();
      while (__c >= 'A' && __c <= 'Z') {
        pos.more();
        __c = pos.charAt();
      }
      return pos.diff(__start);
    }
    throw new ParseException("<u:upperCaseWord> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * <u:dotQIdentifierChars_1_1> ::= '.' <u:identifierChars> ;
   */
  public final Object pDotQIdentifierChars11(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '.') {
      p$Char(pos, '.');
      Object identifierChars__18 = null;
                  identifierChars__18 = u.pIdentifierChars(pos);
      return identifierChars__18;
    }
    throw new ParseException("<u:dotQIdentifierChars_1_1> expected, " + pos.charAt() + " found.", pos.location());
  }
}
