/*
 * Parses a grammar-definition language by PEG-style recursive descent and builds IASTNode trees
 * through ASTFactory, with every method moving one shared Pos cursor. Parsing starts at
 * pGrammarAst. It reads a header (package, optional imports, grammar name and prefix, optional
 * extends), optional using clauses, and a list of rule, macro and production definitions, and then
 * requires end of input. Most productions come in pairs: a public pX that caches success or
 * failure per offset and key in pos, and an _pX that does the work. Each method first checks the
 * current character against the set that can start it, and optional, repeated or alternative parts
 * run between pos.save and a commit or rollback, so a failed attempt leaves the cursor where it
 * was. Spacing, identifiers, strings, single characters, blocks and end of input are delegated to
 * a UTILSParser built around this parser.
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
import net.dalleren.autogram.utils.CharSet;

public class AGPEGParser extends PEGParser {

    /**
     * Self-reference through which the methods below call this grammar's own productions; it
     * always equals this.
     */
    private AGPEGParser ag = this;
    /**
     * Helper parser for the lexical pieces (spacing, identifiers, strings, characters, blocks, end
     * of input), constructed with this parser as its argument; getParser hands it out for the name
     * "u" when there is no parent.
     */
    private UTILSParser u = new UTILSParser(this);

    /**
     * Standalone parser with no parent, so getParser resolves sub-grammar names locally.
     */
    public AGPEGParser() {
        super();
    }

    /**
     * Parser nested under another PEGParser; once parent is set, getParser defers every lookup to
     * it, and the local u is then not returned from there.
     */
    public AGPEGParser(PEGParser parent) {
        super(parent);
    }

    /**
     * Resolves a sub-grammar name to the parser that handles it. With a parent, the parent decides
     * for every name; without one, "u" yields the helper parser and any other name, null included,
     * yields this parser.
     */
    @Override
    public PEGParser getParser(String subgrammarName) {
        if (parent != null) return parent.getParser(subgrammarName);

        else if ("u".equals(subgrammarName)) {
            return u;
        }
        return this;
    }

    /**
     * Replaces the inherited spacing production with a call to the helper's pSpacing, entered only
     * on a tab, newline, carriage return, '/' or space; on any other character a ParseException
     * naming ag:$_spacing is thrown at the current location.
     */
    @Override
    public final Object p$Spacing(Pos pos) throws ParseException {
        char __c = pos.charAt();
        if (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ') {
            Object __prod = null;
            __prod = u.pSpacing(pos);
            return __prod;
        }
        throw new ParseException("<ag:$_spacing> expected, " + pos.charAt() + " found.", pos.location());
    }


  /**
   * Reads a qualified name: identifier characters, a required ':', an optional "$_" marker and
   * more identifier characters. The result is pos.diff(__start), a String derived from the start
   * offset, not the values of the sub-calls. For "ag:expr" the first read must stop before ':',
   * the colon is matched, and the second read takes "expr"; a name with no colon, such as "expr",
   * fails at p$Char.
   */
  public final String pQNameChars(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '#' || __c == '$' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c == '_' || __c >= 'a' && __c <= 'z') {
        // Start offset, kept so the returned String covers everything consumed below.
        int __start = pos.offset();
      u.pIdentifierChars(pos);
      p$Char(pos, ':');
      __c = pos.charAt();
      // The "$_" marker is optional: when the text after the colon starts with '$' but is not
      // "$_", rollback restores the position and the local name is read from the '$' onward.
      if (__c == '$') {
        try {
          pos.save();
          p$Exact(pos, "$_");
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        }
      }
      u.pIdentifierChars(pos);
      return pos.diff(__start);
    }
    throw new ParseException("<ag:qNameChars> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized entry for qualified names, in the pattern every pX/_pX pair below repeats. A null
   * memo means this offset has not been tried under "ag:qName", so _pQName runs. Its node, or its
   * ParseException, is stored under the start offset. On a later call at the same offset the
   * stored exception is rethrown, or the cached node is returned without reparsing.
   */
  public final IASTNode pQName(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:qName");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pQName(pos);
        pos.memoize(__start, "ag:qName", __prod);
        return __prod;
      } catch (ParseException e) {
        // Failures are cached too, so an alternative that retries this rule from the same offset
        // fails at once with the same exception object.
        pos.memoize(__start, "ag:qName", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      // pos.jump moves the cursor to where the cached match ended. Without it the caller would
      // continue from the start offset and read again the characters the cached node already
      // covers.
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * Wraps the qualified-name text in a leaf node located from the start offset to the current
   * position. The lookahead is the identifier-start set that pQNameChars also checks.
   */
  public final IASTNode _pQName(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '#' || __c == '$' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c == '_' || __c >= 'a' && __c <= 'z') {
      int __start = pos.offset();
      Object qNameChars__1 = null;
                  qNameChars__1 = ag.pQNameChars(pos);
      return ASTFactory.loadNode(pos.location(__start), qNameChars__1);
    }
    throw new ParseException("<ag:qName> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:identifier". Grammar name, prefix, extends target and using prefix all go
   * through it, so the second alternative of _pUse finds its prefix already cached.
   */
  public final IASTNode pIdentifier(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:identifier");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pIdentifier(pos);
        pos.memoize(__start, "ag:identifier", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:identifier", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * Turns the helper's plain identifier into a leaf node; unlike pQName, no ':' is required here.
   */
  public final IASTNode _pIdentifier(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '#' || __c == '$' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c == '_' || __c >= 'a' && __c <= 'z') {
      int __start = pos.offset();
      Object identifier__2 = null;
                  identifier__2 = u.pIdentifier(pos);
      return ASTFactory.loadNode(pos.location(__start), identifier__2);
    }
    throw new ParseException("<ag:identifier> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:qidentifier"; used after package, import and using. When _pUse falls back
   * to its second alternative, this lookup at the same offset is a cache hit.
   */
  public final IASTNode pQidentifier(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:qidentifier");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pQidentifier(pos);
        pos.memoize(__start, "ag:qidentifier", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:qidentifier", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * Builds a leaf node from the value of u.pDotQIdentifier, located from the start offset.
   */
  public final IASTNode _pQidentifier(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '#' || __c == '$' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c == '_' || __c >= 'a' && __c <= 'z') {
      int __start = pos.offset();
      Object dotQIdentifier__3 = null;
                  dotQIdentifier__3 = u.pDotQIdentifier(pos);
      return ASTFactory.loadNode(pos.location(__start), dotQIdentifier__3);
    }
    throw new ParseException("<ag:qidentifier> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Top-level entry: parses one grammar and then calls u.pEof, so text left after the grammar's
   * closing '}' makes the whole parse fail rather than being ignored. The lookahead admits the
   * spacing characters as well as 'p' because _pGrammar allows spacing before the package keyword.
   * The grammar node is returned without a wrapper.
   */
  public final IASTNode pGrammarAst(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ' || __c == 'p') {
      Object grammar__4 = null;
                  grammar__4 = ag.pGrammar(pos);
                  u.pEof(pos);
      return (IASTNode)grammar__4;
    }
    throw new ParseException("<ag:grammar_ast> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:grammar"; pGrammarAst is its only caller in this class.
   */
  public final IASTNode pGrammar(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:grammar");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pGrammar(pos);
        pos.memoize(__start, "ag:grammar", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:grammar", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * Reads the header in fixed order: optional spacing, package, qidentifier, ';', optional
   * imports, grammar, identifier, as, identifier, optional extends, '{', optional using clauses,
   * one or more definitions, '}'. Each value goes into a GRAMMAR node, matched by position to the
   * names in the String array. An optional part that is absent, or whose attempt failed, stays
   * null, so a header with no import, extends or using clause has those three slots null.
   */
  public final IASTNode _pGrammar(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ' || __c == 'p') {
      int __start = pos.offset();
      __c = pos.charAt();
      // The lookahead admits '/', but u.pSpacing can still throw, so the attempt is wrapped and a
      // failure only restores the position. The same guarded optional spacing recurs throughout
      // the methods below.
      if (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ') {
        try {
          pos.save();
          u.pSpacing(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        }
      }
      p$Keyword(pos, "package");
      Object packageName__5 = null;
                  packageName__5 = ag.pQidentifier(pos);
                  ag.pSy$59USymbol(pos);
      Object importList__6 = null;
      // Imports are tried only when the next character is 'i'. If the attempt throws, rollback
      // restores the offset, and the grammar keyword that follows then reports the error.
      __c = pos.charAt();
      if (__c == 'i') {
        try {
          pos.save();
          importList__6 = ag.pImports(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        }
      }
      p$Keyword(pos, "grammar");
      Object name__7 = null;
                  name__7 = ag.pIdentifier(pos);
      p$Keyword(pos, "as");
      Object prefix__8 = null;
                  prefix__8 = ag.pIdentifier(pos);
      Object extends__9 = null;
      // The extends clause is tried only on 'e'. A failed attempt leaves extends null and the
      // cursor on the 'e', where the required '{' then fails.
      __c = pos.charAt();
      if (__c == 'e') {
        try {
          pos.save();
          extends__9 = ag.pGrammar19(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        }
      }
                  // The body brace is required. Using clauses are optional after it, and at least
                  // one definition must follow before the closing brace.
                  ag.pSy$123USymbol(pos);
      Object use__10 = null;
      // Using clauses are tried only on 'u'. A failure rolls back, and the definition list that
      // follows then has to match at the 'u'.
      __c = pos.charAt();
      if (__c == 'u') {
        try {
          pos.save();
          use__10 = ag.pUses(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        }
      }
      Object def__11 = null;
                  def__11 = ag.pAgDefinitionUList(pos);
                  ag.pSy$125USymbol(pos);
      // The names array and the values line up one to one: package, import, name, prefix, extends,
      // use, def.
      return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.GRAMMAR, 
            new String[] {"package", "import", "name", "prefix", "extends", "use", "def"}, 
            packageName__5, importList__6, name__7, prefix__8, extends__9, use__10, def__11);
    }
    throw new ParseException("<ag:grammar> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Ordered choice over the three definition kinds by first character: '<' for a rule, '{' for a
   * macro, '[' for a production. Each attempt runs between save and commit. On failure rollback(e)
   * receives the exception and control moves to the next test, which needs a different first
   * character, so at most one alternative runs. If none succeeds, the result of pos.error with a
   * message naming ag:definition and the current character is returned.
   */
  public final Object pDefinition(Pos pos) throws ParseException {
    char __c = pos.charAt();
    __c = pos.charAt();
    if (__c == '<') {
      try {
        pos.save();
        Object rule__12 = null;
                  rule__12 = ag.pRule(pos);
        pos.commit();
        return rule__12;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '{') {
      try {
        pos.save();
        Object macro__13 = null;
                  macro__13 = ag.pMacro(pos);
        pos.commit();
        return macro__13;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '[') {
      try {
        pos.save();
        Object production__14 = null;
                  production__14 = ag.pProduction(pos);
        pos.commit();
        return production__14;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
                  
        return pos.error("<ag:definition> expected, " + pos.charAt() + " found.");
    }

  /**
   * Optional wrapper around the import list. Entered on 'i', it returns null instead of failing
   * when the list attempt throws; _pGrammar calls it only on 'i'.
   */
  public final Object pImports(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == 'i') {
      Object import__15 = null;
      __c = pos.charAt();
      if (__c == 'i') {
        try {
          pos.save();
          import__15 = ag.pAgImportUList(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        }
      }
      return import__15;
    }
    throw new ParseException("<ag:imports> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:import"; both the head and the tail of the import list call it.
   */
  public final IASTNode pImport(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:import");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pImport(pos);
        pos.memoize(__start, "ag:import", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:import", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * Parses the keyword import, a qidentifier and ';' into an IMPORT node whose single qName slot
   * holds the qidentifier node. The ';' helper also consumes spacing after the semicolon.
   */
  public final IASTNode _pImport(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == 'i') {
      int __start = pos.offset();
      p$Keyword(pos, "import");
      Object qName__16 = null;
                  qName__16 = ag.pQidentifier(pos);
                  ag.pSy$59USymbol(pos);
      return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.IMPORT, 
            new String[] {"qName"}, 
            qName__16);
    }
    throw new ParseException("<ag:import> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Same shape as pImports: a failing use-list attempt yields null rather than an exception.
   */
  public final Object pUses(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == 'u') {
      Object use__17 = null;
      __c = pos.charAt();
      if (__c == 'u') {
        try {
          pos.save();
          use__17 = ag.pAgUseUList(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        }
      }
      return use__17;
    }
    throw new ParseException("<ag:uses> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:use"; called for the first using clause and for each further one in the
   * list.
   */
  public final IASTNode pUse(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:use");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pUse(pos);
        pos.memoize(__start, "ag:use", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:use", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * Two alternatives share the prefix using, qidentifier, as, identifier. The first ends in ';'.
   * The second ends in an override block of definitions instead. When no ';' follows, the first
   * fails, rollback(e) restores the start, and the second reads the prefix again; its qidentifier
   * and identifier lookups hit their cache entries at the same offsets, so only the keywords are
   * scanned twice. The first form yields a USE node with qName and prefix; the second adds
   * override.
   */
  public final IASTNode _pUse(Pos pos) throws ParseException {
    char __c = pos.charAt();
    __c = pos.charAt();
    if (__c == 'u') {
      try {
        pos.save();
        int __start = pos.offset();
        p$Keyword(pos, "using");
        Object qName__18 = null;
                    qName__18 = ag.pQidentifier(pos);
        p$Keyword(pos, "as");
        Object prefix__19 = null;
                    prefix__19 = ag.pIdentifier(pos);
                    ag.pSy$59USymbol(pos);
        pos.commit();
        return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.USE, 
              new String[] {"qName", "prefix"}, 
              qName__18, prefix__19);
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == 'u') {
      try {
        pos.save();
        int __start = pos.offset();
        p$Keyword(pos, "using");
        Object qName__20 = null;
                    qName__20 = ag.pQidentifier(pos);
        p$Keyword(pos, "as");
        Object prefix__21 = null;
                    prefix__21 = ag.pIdentifier(pos);
        Object override__22 = null;
                    override__22 = ag.pOverride(pos);
        pos.commit();
        return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.USE, 
              new String[] {"qName", "prefix", "override"}, 
              qName__20, prefix__21, override__22);
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    return (IASTNode)pos.error("<ag:use> expected, " + pos.charAt() + " found.");
    }

  /**
   * Reads '{', a definition list and '}' and returns the list itself, not a node. The brace
   * helpers consume spacing after each brace.
   */
  public final Object pOverride(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '{') {
                  ag.pSy$123USymbol(pos);
      Object def__23 = null;
                  def__23 = ag.pAgDefinitionUList(pos);
                  ag.pSy$125USymbol(pos);
      return def__23;
    }
    throw new ParseException("<ag:override> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:rule"; reached from pDefinition on '<'.
   */
  public final IASTNode pRule(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:rule");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pRule(pos);
        pos.memoize(__start, "ag:rule", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:rule", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * A rule is a rule name in angle brackets, "::=", '|'-separated alternatives, an optional "=>"
   * fallback, ';' and a pattern in square brackets. The RULE node has slots qName, alt, else and
   * pattern, and else stays null when no '=' follows the alternatives or the fallback attempt
   * fails.
   */
  public final IASTNode _pRule(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '<') {
      int __start = pos.offset();
      Object rulename__24 = null;
                  rulename__24 = ag.pRulename(pos);
                  ag.pEx$58$58$61USymbol(pos);
      Object agAlternativeUBarlist__25 = null;
                  agAlternativeUBarlist__25 = ag.pAgAlternativeUBarlist(pos);
      Object altelse__26 = null;
      // The fallback is tried only on '='. If it fails, rollback resets the offset and the
      // required ';' below reports the error.
      __c = pos.charAt();
      if (__c == '=') {
        try {
          pos.save();
          altelse__26 = ag.pAltelse(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        }
      }
                  ag.pSy$59USymbol(pos);
      Object pattern__27 = null;
                  pattern__27 = ag.pPattern(pos);
      return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.RULE, 
            new String[] {"qName", "alt", "else", "pattern"}, 
            rulename__24, agAlternativeUBarlist__25, altelse__26, pattern__27);
    }
    throw new ParseException("<ag:rule> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Returns the qName node from between '<' and '>'; the brackets are not kept, and spacing after
   * '>' is consumed.
   */
  public final Object pRulename(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '<') {
      p$Char(pos, '<');
      Object qName__28 = null;
                  qName__28 = ag.pQName(pos);
                  ag.pSy$62USymbol(pos);
      return qName__28;
    }
    throw new ParseException("<ag:rulename> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Same shape as pRulename with '[' and ']'. Rules and macros use it for their trailing pattern.
   */
  public final Object pPattern(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '[') {
      p$Char(pos, '[');
      Object qName__29 = null;
                  qName__29 = ag.pQName(pos);
                  ag.pSy$93USymbol(pos);
      return qName__29;
    }
    throw new ParseException("<ag:pattern> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:alternative"; both the head and the '|'-introduced entries of an
   * alternative list call it.
   */
  public final IASTNode pAlternative(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:alternative");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pAlternative(pos);
        pos.memoize(__start, "ag:alternative", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:alternative", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * An alternative is a sequence of tokens, wrapped in an ALTERNATIVE node whose token slot holds
   * the list. The lookahead is the set of characters that can start a token, the same set _pToken
   * and _pAgTokenUList check.
   */
  public final IASTNode _pAlternative(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '<' || __c == '{' || __c == '(' || __c == '[' || __c == '\'' || __c == '!' || __c == '"' || __c == '#' || __c == '$' || __c == '_' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c >= 'a' && __c <= 'z') {
      int __start = pos.offset();
      Object agTokenUList__30 = null;
                  agTokenUList__30 = ag.pAgTokenUList(pos);
      return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.ALTERNATIVE, 
            new String[] {"token"}, 
            agTokenUList__30);
    }
    throw new ParseException("<ag:alternative> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:altelse"; _pRule is its only caller.
   */
  public final IASTNode pAltelse(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:altelse");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pAltelse(pos);
        pos.memoize(__start, "ag:altelse", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:altelse", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * Parses "=>", a nonterminal and optional spacing into an ALTELSE node. The nonterminal is
   * stored under the slot name token.
   */
  public final IASTNode _pAltelse(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '=') {
      int __start = pos.offset();
                  ag.pEx$61$62USymbol(pos);
      Object nonterminal__31 = null;
                  nonterminal__31 = ag.pNonterminal(pos);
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
      return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.ALTELSE, 
            new String[] {"token"}, 
            nonterminal__31);
    }
    throw new ParseException("<ag:altelse> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:token"; both the first token of a list and each later one go through it.
   */
  public final IASTNode pToken(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:token");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pToken(pos);
        pos.memoize(__start, "ag:token", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:token", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * A token is an optional "label:" prefix, a core token from pRtoken, an optional cardinality
   * character and optional spacing. The core node, the prefix under the name prefix and the
   * cardinality under the name cardinality are handed to ASTFactory.push, and push's result is
   * returned; either extra value may be null. For "x:<g:e>*" the label is x, the core is a
   * nonterminal and the cardinality is '*'.
   */
  public final IASTNode _pToken(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '<' || __c == '{' || __c == '(' || __c == '[' || __c == '\'' || __c == '!' || __c == '"' || __c == '#' || __c == '$' || __c == '_' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c >= 'a' && __c <= 'z') {
      Object token__1_0__32 = null;
      __c = pos.charAt();
      // The label attempt runs on any identifier-start character, so a bare keyword such as ABC
      // first tries to be a label. When no ':' follows, rollback puts the cursor back on the 'A'
      // and pRtoken reads it as a keyword.
      if (__c == '#' || __c == '$' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c == '_' || __c >= 'a' && __c <= 'z') {
        try {
          pos.save();
          token__1_0__32 = ag.pToken10(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        }
      }
                  
      Object rtoken__33 = null;
                  rtoken__33 = ag.pRtoken(pos);
      Object agCardinalityUSymbol__34 = null;
      __c = pos.charAt();
      // Cardinality is optional and tried only on '*', '+' or '?'.
      if (__c == '*' || __c == '+' || __c == '?') {
        try {
          pos.save();
          agCardinalityUSymbol__34 = ag.pAgCardinalityUSymbol(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        }
      }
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
      // The core token must be an IASTNode for this cast. Each pRtoken alternative returns one,
      // unless pos.error's result reaches here.
      return ASTFactory.push(
            new String[] {"prefix"}, 
            new Object[] {token__1_0__32}, 
            (IASTNode)rtoken__33, 
            new String[] {"cardinality"}, 
            new Object[] {agCardinalityUSymbol__34});
    }
    throw new ParseException("<ag:token> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Ordered choice over eight token kinds: nonterminal, keyword, symbol, exact string, inner
   * group, macro reuse, character pattern, exclusion. Several kinds share a first character, so
   * the order decides the meaning. "<g:e>" is a nonterminal, while "<ABC g:m>" reaches the keyword
   * alternative only after the nonterminal attempt fails and is rolled back. Likewise '[' tries
   * the one-character symbol before the character pattern. If every applicable attempt fails,
   * pos.error's result is returned.
   */
  public final Object pRtoken(Pos pos) throws ParseException {
    char __c = pos.charAt();
    __c = pos.charAt();
    if (__c == '<') {
      try {
        pos.save();
        Object nonterminal__35 = null;
                    nonterminal__35 = ag.pNonterminal(pos);
        pos.commit();
        return nonterminal__35;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '<' || __c >= 'A' && __c <= 'Z') {
      try {
        pos.save();
        Object keyword__36 = null;
                    keyword__36 = ag.pKeyword(pos);
        pos.commit();
        return keyword__36;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '\'' || __c == '<' || __c == '[') {
      try {
        pos.save();
        Object symbol__37 = null;
                    symbol__37 = ag.pSymbol(pos);
        pos.commit();
        return symbol__37;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '"' || __c == '<') {
      try {
        pos.save();
        Object exact__38 = null;
                    exact__38 = ag.pExact(pos);
        pos.commit();
        return exact__38;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '(') {
      try {
        pos.save();
        Object inner__39 = null;
                    inner__39 = ag.pInner(pos);
        pos.commit();
        return inner__39;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '<' || __c == '{') {
      try {
        pos.save();
        Object mreuse__40 = null;
                    mreuse__40 = ag.pMreuse(pos);
        pos.commit();
        return mreuse__40;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '[') {
      try {
        pos.save();
        Object cpattern__41 = null;
                    cpattern__41 = ag.pCpattern(pos);
        pos.commit();
        return cpattern__41;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '!') {
      try {
        pos.save();
        Object exclusion__42 = null;
                    exclusion__42 = ag.pExclusion(pos);
        pos.commit();
        return exclusion__42;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
                  
        return pos.error("<ag:rtoken> expected, " + pos.charAt() + " found.");
    }

  /**
   * Consumes one of '?', '*' or '+' with pos.more and returns it boxed as a Character;
   * pAgCardinalityUSymbol enters only on those same characters.
   */
  public final Object pCardinality(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '*' || __c == '+' || __c == '?') {
      Character cpattern__43 = null;
      char __next = pos.charAt();
      if (__next == '?' || __next == '*' || __next == '+') {
        pos.more(); cpattern__43 = __next;
      } else {
        throw new ParseException("<cpattern> expected.", pos.location());
      }
      return cpattern__43;
    }
    throw new ParseException("<ag:cardinality> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:nonterminal"; pRtoken and _pAltelse call it.
   */
  public final IASTNode pNonterminal(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:nonterminal");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pNonterminal(pos);
        pos.memoize(__start, "ag:nonterminal", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:nonterminal", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * A nonterminal is '<', a qualified name, an optional macro part and '>'. The macro part is
   * tried only when a tab or space follows the name. So "<g:list g:item>" fills both slots of the
   * NONTERMINAL node, while "<g:item>" leaves macro null.
   */
  public final IASTNode _pNonterminal(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '<') {
      int __start = pos.offset();
      p$Char(pos, '<');
      Object qName__44 = null;
                  qName__44 = ag.pQName(pos);
      Object nonterminal1_2__45 = null;
      __c = pos.charAt();
      if (__c == '\t' || __c ==' ') {
        try {
          pos.save();
          nonterminal1_2__45 = ag.pNonterminal12(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        }
      }
      p$Char(pos, '>');
      return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.NONTERMINAL, 
            new String[] {"qName", "macro"}, 
            qName__44, nonterminal1_2__45);
    }
    throw new ParseException("<ag:nonterminal> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:keyword"; pRtoken tries it after the nonterminal alternative.
   */
  public final IASTNode pKeyword(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:keyword");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pKeyword(pos);
        pos.memoize(__start, "ag:keyword", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:keyword", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * Two forms. A bare uppercase word gives a KEYWORD node with only value. '<', the word, inline
   * space, a qualified name and '>' add a macro slot. The first u.pInlineSpace call is required.
   * The loop then takes further runs while the next character is a tab or space, and stops when an
   * attempt throws.
   */
  public final IASTNode _pKeyword(Pos pos) throws ParseException {
    char __c = pos.charAt();
    __c = pos.charAt();
    if (__c >= 'A' && __c <= 'Z') {
      try {
        pos.save();
        int __start = pos.offset();
      Object upperCaseWord__46 = null;
                    upperCaseWord__46 = u.pUpperCaseWord(pos);
        pos.commit();
        return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.KEYWORD, 
            new String[] {"value"}, 
            upperCaseWord__46);
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '<') {
      try {
        pos.save();
        int __start = pos.offset();
      p$Char(pos, '<');
      Object upperCaseWord__47 = null;
                    upperCaseWord__47 = u.pUpperCaseWord(pos);
        u.pInlineSpace(pos);
      __c = pos.charAt();
      while (__c == '\t' || __c ==' ') {
        try {
        pos.save();
          u.pInlineSpace(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        break;
          }
          __c = pos.charAt();
        }
      Object qName__48 = null;
                    qName__48 = ag.pQName(pos);
      p$Char(pos, '>');
        pos.commit();
        return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.KEYWORD, 
            new String[] {"value", "macro"}, 
            upperCaseWord__47, qName__48);
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    return (IASTNode)pos.error("<ag:keyword> expected, " + pos.charAt() + " found.");
    }

  /**
   * Memoized under "ag:symbol"; pRtoken tries it for a quote, '<' or '['.
   */
  public final IASTNode pSymbol(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:symbol");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pSymbol(pos);
        pos.memoize(__start, "ag:symbol", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:symbol", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * Three spellings, each giving a SYMBOL node: a single-quoted string from u.pSString; one value
   * between '[' and ']', read by the inherited one-argument p$Char; or '<', a quoted string,
   * inline space, a qualified name and '>', which also fills macro. The closing ']' must come
   * straight after the single value. When it does not, as in a range, the attempt fails and
   * pRtoken moves on to the character pattern.
   */
  public final IASTNode _pSymbol(Pos pos) throws ParseException {
    char __c = pos.charAt();
    __c = pos.charAt();
    if (__c == '\'') {
      try {
        pos.save();
        int __start = pos.offset();
          Object SString__49 = null;
                    SString__49 = u.pSString(pos);
        pos.commit();
        return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.SYMBOL, 
            new String[] {"value"}, 
            SString__49);
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '[') {
      try {
        pos.save();
        int __start = pos.offset();
          p$Char(pos, '[');
          Object $Char__50 = null;
                    $Char__50 = ag.p$Char(pos);
          p$Char(pos, ']');
        pos.commit();
        return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.SYMBOL, 
            new String[] {"value"}, 
            $Char__50);
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '<') {
      try {
        pos.save();
        int __start = pos.offset();
          p$Char(pos, '<');
          Object SString__51 = null;
                    SString__51 = u.pSString(pos);
          u.pInlineSpace(pos);
          __c = pos.charAt();
          while (__c == '\t' || __c ==' ') {
            try {
            pos.save();
              u.pInlineSpace(pos);
              pos.commit();
            } catch (ParseException e) {
              pos.rollback();
            break;
              }
              __c = pos.charAt();
            }
          Object qName__52 = null;
                    qName__52 = ag.pQName(pos);
          p$Char(pos, '>');
          pos.commit();
          return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.SYMBOL, 
              new String[] {"value", "macro"}, 
              SString__51, qName__52);
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    return (IASTNode)pos.error("<ag:symbol> expected, " + pos.charAt() + " found.");
    }

  /**
   * Memoized under "ag:exact"; pRtoken tries it for '"' or '<'.
   */
  public final IASTNode pExact(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:exact");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pExact(pos);
        pos.memoize(__start, "ag:exact", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:exact", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * Same layout as _pSymbol for double-quoted strings. Either a bare string from u.pDString, or
   * '<', the string, inline space, a qualified name and '>', each as an EXACT node, the second
   * with a macro slot.
   */
  public final IASTNode _pExact(Pos pos) throws ParseException {
    char __c = pos.charAt();
    __c = pos.charAt();
    if (__c == '"') {
      try {
        pos.save();
        int __start = pos.offset();
          Object DString__53 = null;
                    DString__53 = u.pDString(pos);
        pos.commit();
        return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.EXACT, 
            new String[] {"value"}, 
            DString__53);
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '<') {
      try {
        pos.save();
        int __start = pos.offset();
          p$Char(pos, '<');
          Object DString__54 = null;
                    DString__54 = u.pDString(pos);
          u.pInlineSpace(pos);
          __c = pos.charAt();
          while (__c == '\t' || __c ==' ') {
            try {
            pos.save();
              u.pInlineSpace(pos);
              pos.commit();
            } catch (ParseException e) {
              pos.rollback();
            break;
              }
              __c = pos.charAt();
            }
          Object qName__55 = null;
                    qName__55 = ag.pQName(pos);
          p$Char(pos, '>');
          pos.commit();
          return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.EXACT, 
              new String[] {"value", "macro"}, 
              DString__54, qName__55);
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    return (IASTNode)pos.error("<ag:exact> expected, " + pos.charAt() + " found.");
    }

  /**
   * Memoized under "ag:inner"; pRtoken tries it on '('.
   */
  public final IASTNode pInner(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:inner");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pInner(pos);
        pos.memoize(__start, "ag:inner", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:inner", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * A parenthesised token list, stored in the token slot of an INNER node. The list is parsed by
   * pAgTokenUList again, so groups nest and take cardinality after the ')': "('a' ('b')*)" holds a
   * symbol and an inner group marked '*'.
   */
  public final IASTNode _pInner(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '(') {
      int __start = pos.offset();
      p$Char(pos, '(');
      Object agTokenUList__56 = null;
                  agTokenUList__56 = ag.pAgTokenUList(pos);
      p$Char(pos, ')');
      return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.INNER, 
            new String[] {"token"}, 
            agTokenUList__56);
    }
    throw new ParseException("<ag:inner> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:cpattern"; pRtoken tries it on '[' after the symbol alternative.
   */
  public final IASTNode pCpattern(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:cpattern");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pCpattern(pos);
        pos.memoize(__start, "ag:cpattern", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:cpattern", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * A character class: '[', one or more pattern tokens, ']'. The first token is required. The loop
   * adds more until end of input or an attempt throws, which is rolled back, and then ']' must be
   * next. The CPATTERN node gets the ArrayList itself under token, not a toList result. For
   * "[a-z_]" the tokens are a PATTERN_GROUP from a to z and a PATTERN_CHAR for '_'.
   */
  public final IASTNode _pCpattern(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '[') {
      int __start = pos.offset();
      p$Char(pos, '[');
      List<Object> pattern_token__57 = new ArrayList<Object>();
      pattern_token__57.add(ag.pPatternToken(pos));
      // The isEof test ends the loop on input such as "[abc" with no closing bracket, leaving the
      // ']' match below to report the error.
      while (!pos.isEof()) try {
        pos.save();
        pattern_token__57.add(ag.pPatternToken(pos));
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
        break;
      }
      p$Char(pos, ']');
      return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.CPATTERN, 
            new String[] {"token"}, 
            pattern_token__57);
    }
    throw new ParseException("<ag:cpattern> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * No lookahead here. A range is tried first and a single character second, so "a-z" becomes one
   * group, while a lone "a" fails the group at the missing '-' and is read as a character.
   */
  public final Object pPatternToken(Pos pos) throws ParseException {
    try {
      pos.save();
      Object patternGroup__58 = null;
                  patternGroup__58 = ag.pPatternGroup(pos);
      pos.commit();
      return patternGroup__58;
    } catch (ParseException e) {
        pos.rollback(e);
    }
                  
    try {
      pos.save();
      Object patternChar__59 = null;
                  patternChar__59 = ag.pPatternChar(pos);
      pos.commit();
      return patternChar__59;
    } catch (ParseException e) {
        pos.rollback(e);
    }
                  
        return pos.error("<ag:pattern_token> expected, " + pos.charAt() + " found.");
    }

  /**
   * Memoized under "ag:pattern_group"; pPatternToken is its only caller.
   */
  public final IASTNode pPatternGroup(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:pattern_group");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pPatternGroup(pos);
        pos.memoize(__start, "ag:pattern_group", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:pattern_group", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * Reads a start character, a literal '-' and an end character, both through u.pChar, into a
   * PATTERN_GROUP with begin and end slots. The local __c here holds an Object, not the usual
   * lookahead char.
   */
  public final IASTNode _pPatternGroup(Pos pos) throws ParseException {
    {
      int __start = pos.offset();
      Object __c = null;
                                  __c = u.pChar(pos);
                  p$Char(pos, '-');
      Object pattern_char__60 = null;
                                  pattern_char__60 = u.pChar(pos);
      return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.PATTERN_GROUP, 
            new String[] {"begin", "end"}, 
            __c, pattern_char__60);
    }
    }

  /**
   * Memoized under "ag:pattern_char"; it is the fallback of pPatternToken once the range form
   * fails.
   */
  public final IASTNode pPatternChar(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:pattern_char");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pPatternChar(pos);
        pos.memoize(__start, "ag:pattern_char", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:pattern_char", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * A single class member. On '\\' an escape sequence is tried first. Otherwise, or if the escape
   * fails, u.p$Not accepts any character other than ']'. So "\]" is not an escape: the escape
   * fails at ']', the backslash itself becomes the member, and the ']' is left for the enclosing
   * class.
   */
  public final IASTNode _pPatternChar(Pos pos) throws ParseException {
    char __c = pos.charAt();
    __c = pos.charAt();
    if (__c == '\\') {
      try {
        pos.save();
        int __start = pos.offset();
          Object escapedChar__61 = null;
                    escapedChar__61 = ag.pEscapedChar(pos);
        pos.commit();
        return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.PATTERN_CHAR, 
            new String[] {"char"}, 
            escapedChar__61);
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    try {
      pos.save();
      int __start = pos.offset();
          Object __Not__62 = null;
                    __Not__62 = u.p$Not(pos, ']');
        pos.commit();
        return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.PATTERN_CHAR, 
            new String[] {"char"}, 
            __Not__62);
    } catch (ParseException e) {
        pos.rollback(e);
    }
                  
    return (IASTNode)pos.error("<ag:pattern_char> expected, " + pos.charAt() + " found.");
    }

  /**
   * Matches '\\' and one following character other than ']'. It then passes the two-character
   * text, backslash plus that character, to CharSet.fromVisible and returns the Character it
   * gives.
   */
  public final Character pEscapedChar(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '\\') {
      p$Char(pos, '\\');
      Object __Not__63 = null;
                  __Not__63 = u.p$Not(pos, ']');
      return CharSet.fromVisible("\\" + __Not__63);
    }
    throw new ParseException("<ag:escaped_char> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:exclusion"; pRtoken tries it last, on '!'.
   */
  public final IASTNode pExclusion(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:exclusion");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pExclusion(pos);
        pos.memoize(__start, "ag:exclusion", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:exclusion", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * An exclusion is '!', an optional escape character in braces, and any core token from pRtoken,
   * giving an EXCLUSION node with escape and token slots. pRtoken itself includes exclusions, so
   * "!!'a'" nests one exclusion inside another.
   */
  public final IASTNode _pExclusion(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '!') {
      int __start = pos.offset();
      p$Char(pos, '!');
      Object exclusion1_1__64 = null;
      __c = pos.charAt();
      // The braced escape is tried only on '{'. If that attempt fails, rollback leaves the '{' for
      // pRtoken, where the macro-reuse form can still match it.
      if (__c == '{') {
        try {
          pos.save();
          exclusion1_1__64 = ag.pExclusion11(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        }
      }
      Object rtoken__65 = null;
                  rtoken__65 = ag.pRtoken(pos);
      return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.EXCLUSION, 
            new String[] {"escape", "token"}, 
            exclusion1_1__64, rtoken__65);
    }
    throw new ParseException("<ag:exclusion> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:macro"; reached from pDefinition on '{'.
   */
  public final IASTNode pMacro(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:macro");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pMacro(pos);
        pos.memoize(__start, "ag:macro", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:macro", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * A macro is a name in braces, "::=", '|'-separated alternatives, ';' and a pattern in square
   * brackets, stored in a MACRO node with qName, alt and pattern. Unlike _pRule there is no "=>"
   * fallback slot.
   */
  public final IASTNode _pMacro(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '{') {
      int __start = pos.offset();
      Object macroname__66 = null;
                  macroname__66 = ag.pMacroname(pos);
                  ag.pEx$58$58$61USymbol(pos);
      Object agAlternativeUBarlist__67 = null;
                  agAlternativeUBarlist__67 = ag.pAgAlternativeUBarlist(pos);
                  ag.pSy$59USymbol(pos);
      Object pattern__68 = null;
                  pattern__68 = ag.pPattern(pos);
      return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.MACRO, 
            new String[] {"qName", "alt", "pattern"}, 
            macroname__66, agAlternativeUBarlist__67, pattern__68);
    }
    throw new ParseException("<ag:macro> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Returns the qName node from between '{' and '}'; spacing after '}' is consumed.
   */
  public final Object pMacroname(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '{') {
      p$Char(pos, '{');
      Object qName__69 = null;
                  qName__69 = ag.pQName(pos);
                  ag.pSy$125USymbol(pos);
      return qName__69;
    }
    throw new ParseException("<ag:macroname> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:mreuse"; pRtoken tries it for '<' or '{' only after the earlier kinds have
   * failed.
   */
  public final IASTNode pMreuse(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:mreuse");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pMreuse(pos);
        pos.memoize(__start, "ag:mreuse", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:mreuse", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * Two forms give an MREUSE node. The exact text "{T}" alone gives a node with no slots. "<{T}",
   * inline space, a qualified name and '>' give one with a macro slot.
   */
  public final IASTNode _pMreuse(Pos pos) throws ParseException {
    char __c = pos.charAt();
    __c = pos.charAt();
    if (__c == '{') {
      try {
        pos.save();
        int __start = pos.offset();
          p$Exact(pos, "{T}");
        pos.commit();
        return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.MREUSE, new String[]{});
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '<') {
      try {
        pos.save();
        int __start = pos.offset();
          p$Exact(pos, "<{T}");
          u.pInlineSpace(pos);
          __c = pos.charAt();
          while (__c == '\t' || __c ==' ') {
            try {
            pos.save();
              u.pInlineSpace(pos);
              pos.commit();
            } catch (ParseException e) {
              pos.rollback();
            break;
              }
              __c = pos.charAt();
            }
          Object qName__70 = null;
                    qName__70 = ag.pQName(pos);
          p$Char(pos, '>');
          pos.commit();
          return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.MREUSE, 
              new String[] {"macro"}, 
              qName__70);
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    return (IASTNode)pos.error("<ag:mreuse> expected, " + pos.charAt() + " found.");
    }

  /**
   * Memoized under "ag:production"; reached from pDefinition on '['.
   */
  public final IASTNode pProduction(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:production");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pProduction(pos);
        pos.memoize(__start, "ag:production", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:production", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * Two alternatives share the prefix of a name in square brackets and "::=". The first expects
   * exactly three Java blocks and ';', filling return, before and after. The second expects a
   * comma-separated attribute list and ';', filling attr. For "[g:p] ::= kind: 1;" the first fails
   * at the missing '{', is rolled back, and the second reads the name again with its qName lookup
   * served from the cache.
   */
  public final IASTNode _pProduction(Pos pos) throws ParseException {
    char __c = pos.charAt();
    __c = pos.charAt();
    if (__c == '[') {
      try {
        pos.save();
        int __start = pos.offset();
          Object prodname__71 = null;
                    prodname__71 = ag.pProdname(pos);
                    ag.pEx$58$58$61USymbol(pos);
        Object javablock__72 = null;
                    javablock__72 = ag.pJavablock(pos);
        Object javablock__73 = null;
                    javablock__73 = ag.pJavablock(pos);
        Object javablock__74 = null;
                    javablock__74 = ag.pJavablock(pos);
                    ag.pSy$59USymbol(pos);
        pos.commit();
        return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.PRODUCTION, 
            new String[] {"qName", "return", "before", "after"}, 
            prodname__71, javablock__72, javablock__73, javablock__74);
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '[') {
      try {
        pos.save();
        int __start = pos.offset();
          Object prodname__75 = null;
                    prodname__75 = ag.pProdname(pos);
                    ag.pEx$58$58$61USymbol(pos);
        Object agProductionAttrUCommalist__76 = null;
                    agProductionAttrUCommalist__76 = ag.pAgProductionAttrUCommalist(pos);
                    ag.pSy$59USymbol(pos);
        pos.commit();
        return ASTFactory.semanticNode(pos.location(__start), AGPEGNodes.PRODUCTION, 
            new String[] {"qName", "attr"}, 
            prodname__75, agProductionAttrUCommalist__76);
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    return (IASTNode)pos.error("<ag:production> expected, " + pos.charAt() + " found.");
    }

  /**
   * Same shape as pPattern: '[', qName and ']' with trailing spacing, returning the qName node.
   */
  public final Object pProdname(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '[') {
      p$Char(pos, '[');
      Object qName__77 = null;
                  qName__77 = ag.pQName(pos);
                  ag.pSy$93USymbol(pos);
      return qName__77;
    }
    throw new ParseException("<ag:prodname> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:production_attr"; both the head and the comma-introduced entries of an
   * attribute list call it.
   */
  public final IASTNode pProductionAttr(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:production_attr");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        IASTNode __prod = _pProductionAttr(pos);
        pos.memoize(__start, "ag:production_attr", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:production_attr", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (IASTNode)__prod;
  }
  }

  /**
   * An attribute is identifier characters, optional spacing, ':', a value and optional spacing.
   * ASTFactory.loadNode turns it into a leaf, with the identifier text cast to String as the key.
   * "kind: 1" gives key kind and whatever u.pInteger produced as the value.
   */
  public final IASTNode _pProductionAttr(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '#' || __c == '$' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c == '_' || __c >= 'a' && __c <= 'z') {
      int __start = pos.offset();
      Object identifierChars__78 = null;
                  identifierChars__78 = u.pIdentifierChars(pos);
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
                  ag.pSy$58USymbol(pos);
      Object productionValue__79 = null;
                  productionValue__79 = ag.pProductionValue(pos);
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
      return ASTFactory.loadNode(pos.location(__start), (String)identifierChars__78, productionValue__79);
    }
    throw new ParseException("<ag:production_attr> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Picks the value kind by first character: 'f' or 't' for a boolean, a quote for a string, a
   * digit for an integer, '{' for a Java block. The helper's value is returned without a wrapper.
   * If the chosen helper fails, as on a word like "test" that is not a boolean, the later tests
   * cannot match the same character and pos.error's result is returned.
   */
  public final Object pProductionValue(Pos pos) throws ParseException {
    char __c = pos.charAt();
    __c = pos.charAt();
    if (__c == 'f' || __c == 't') {
      try {
        pos.save();
        Object Boolean__80 = null;
                    Boolean__80 = u.pBoolean(pos);
        pos.commit();
        return Boolean__80;
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '"' || __c == '\'') {
      try {
        pos.save();
        Object String__81 = null;
                    String__81 = u.pString(pos);
        pos.commit();
        return String__81;
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c >= '0' && __c <= '9') {
      try {
        pos.save();
        Object Integer__82 = null;
                    Integer__82 = u.pInteger(pos);
        pos.commit();
        return Integer__82;
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
    __c = pos.charAt();
    if (__c == '{') {
      try {
        pos.save();
        Object javablock__83 = null;
                    javablock__83 = ag.pJavablock(pos);
        pos.commit();
        return javablock__83;
      } catch (ParseException e) {
          pos.rollback(e);
      }
    }
                  
        return pos.error("<ag:production_value> expected, " + pos.charAt() + " found.");
    }

  /**
   * Reads '{', asks u.p$Block with the delimiter pair "{}" for the content, then matches the
   * closing brace with trailing spacing. p$Block has to stop before that brace, since
   * pSy$125USymbol then requires it, and the returned value is p$Block's result.
   */
  public final Object pJavablock(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '{') {
      p$Char(pos, '{');
      Object $Block__84 = null;
                  $Block__84 = u.p$Block(pos, "{}");
                  ag.pSy$125USymbol(pos);
      return $Block__84;
    }
    throw new ParseException("<ag:javablock> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Matches the exact text "::=" and any spacing after it, returning p$Exact's value; rules,
   * macros and productions use it.
   */
  public final Object pEx$58$58$61USymbol(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == ':') {
      Object __c__85 = null;
                                  __c__85 = p$Exact(pos, "::=");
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
      return __c__85;
    }
    throw new ParseException("<ag:ex$58$58$61_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Matches the exact text "=>" and any spacing after it; only the rule fallback uses it.
   */
  public final Object pEx$61$62USymbol(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '=') {
      Object __c__86 = null;
                                  __c__86 = p$Exact(pos, "=>");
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
      return __c__86;
    }
    throw new ParseException("<ag:ex$61$62_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:ag_alternative_u_barlist"; _pRule and _pMacro call it right after "::=".
   */
  public final List<?> pAgAlternativeUBarlist(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:ag_alternative_u_barlist");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        List<?> __prod = _pAgAlternativeUBarlist(pos);
        pos.memoize(__start, "ag:ag_alternative_u_barlist", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:ag_alternative_u_barlist", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (List<?>)__prod;
  }
  }

  /**
   * One required alternative, then any number more, each introduced by '|'. A failing '|' attempt
   * is rolled back and ends the list, and toList joins the head and the tail. For "'a' | 'b' |
   * 'c'" the head is the first alternative and the tail holds two.
   */
  public final List<?> _pAgAlternativeUBarlist(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '<' || __c == '{' || __c == '(' || __c == '[' || __c == '\'' || __c == '!' || __c == '"' || __c == '#' || __c == '$' || __c == '_' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c >= 'a' && __c <= 'z') {
      Object alternative__87 = null;
                  alternative__87 = ag.pAlternative(pos);
      List<Object> agAlternativeUBarlist1_1__88 = new ArrayList<Object>();
      __c = pos.charAt();
      while (__c == '|') {
        try {
        pos.save();
        agAlternativeUBarlist1_1__88.add(ag.pAgAlternativeUBarlist11(pos));
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        break;
          }
          __c = pos.charAt();
        }
      return toList(alternative__87, agAlternativeUBarlist1_1__88);
    }
    throw new ParseException("<ag:ag_alternative_u_barlist> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Reads the cardinality character and any spacing after it, returning the Character from
   * pCardinality.
   */
  public final Object pAgCardinalityUSymbol(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '*' || __c == '+' || __c == '?') {
      Object cardinality__89 = null;
                  cardinality__89 = ag.pCardinality(pos);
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
      return cardinality__89;
    }
    throw new ParseException("<ag:ag_cardinality_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:ag_definition_u_list"; the grammar body and the override block of a using
   * clause both call it.
   */
  public final List<?> pAgDefinitionUList(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:ag_definition_u_list");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        List<?> __prod = _pAgDefinitionUList(pos);
        pos.memoize(__start, "ag:ag_definition_u_list", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:ag_definition_u_list", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (List<?>)__prod;
  }
  }

  /**
   * One required definition, then more while the next character is spacing or a definition start.
   * The loop stops at the first character outside that set, such as the '}' that closes the body.
   * If an attempt throws, rollback restores the offset from before any spacing that attempt
   * skipped.
   */
  public final List<?> _pAgDefinitionUList(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '<' || __c == '[' || __c == '{') {
      Object definition__90 = null;
                  definition__90 = ag.pDefinition(pos);
      List<Object> agDefinitionUList1_1__91 = new ArrayList<Object>();
      __c = pos.charAt();
      while (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ' || __c == '<' || __c == '[' || __c == '{') {
        try {
        pos.save();
        agDefinitionUList1_1__91.add(ag.pAgDefinitionUList11(pos));
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        break;
          }
          __c = pos.charAt();
        }
      return toList(definition__90, agDefinitionUList1_1__91);
    }
    throw new ParseException("<ag:ag_definition_u_list> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:ag_import_u_list"; pImports is its only caller.
   */
  public final List<?> pAgImportUList(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:ag_import_u_list");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        List<?> __prod = _pAgImportUList(pos);
        pos.memoize(__start, "ag:ag_import_u_list", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:ag_import_u_list", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (List<?>)__prod;
  }
  }

  /**
   * One required import, then more while the next character is spacing or 'i', each read through
   * pAgImportUList11. A failing attempt is rolled back, so the 'g' of the grammar keyword ends the
   * list.
   */
  public final List<?> _pAgImportUList(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == 'i') {
      Object import__92 = null;
                  import__92 = ag.pImport(pos);
      List<Object> agImportUList1_1__93 = new ArrayList<Object>();
      __c = pos.charAt();
      while (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ' || __c == 'i') {
        try {
        pos.save();
        agImportUList1_1__93.add(ag.pAgImportUList11(pos));
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        break;
          }
          __c = pos.charAt();
        }
      return toList(import__92, agImportUList1_1__93);
    }
    throw new ParseException("<ag:ag_import_u_list> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:ag_production_attr_u_commalist"; the attribute form of _pProduction calls
   * it.
   */
  public final List<?> pAgProductionAttrUCommalist(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:ag_production_attr_u_commalist");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        List<?> __prod = _pAgProductionAttrUCommalist(pos);
        pos.memoize(__start, "ag:ag_production_attr_u_commalist", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:ag_production_attr_u_commalist", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (List<?>)__prod;
  }
  }

  /**
   * One required attribute, then more, each introduced by ','. toList joins head and tail. The ';'
   * that ends a production is outside the loop test, so the list stops there without an attempt.
   */
  public final List<?> _pAgProductionAttrUCommalist(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '#' || __c == '$' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c == '_' || __c >= 'a' && __c <= 'z') {
      Object productionAttr__94 = null;
                  productionAttr__94 = ag.pProductionAttr(pos);
      List<Object> agProductionAttrUCommalist1_1__95 = new ArrayList<Object>();
      __c = pos.charAt();
      while (__c == ',') {
        try {
        pos.save();
        agProductionAttrUCommalist1_1__95.add(ag.pAgProductionAttrUCommalist11(pos));
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        break;
          }
          __c = pos.charAt();
        }
      return toList(productionAttr__94, agProductionAttrUCommalist1_1__95);
    }
    throw new ParseException("<ag:ag_production_attr_u_commalist> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:ag_token_u_list"; _pAlternative and _pInner call it.
   */
  public final List<?> pAgTokenUList(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:ag_token_u_list");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        List<?> __prod = _pAgTokenUList(pos);
        pos.memoize(__start, "ag:ag_token_u_list", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:ag_token_u_list", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (List<?>)__prod;
  }
  }

  /**
   * One required token, then more while the next character is spacing or a token start. ';', '|',
   * ')' and '=' are outside that set, so a list stops there without an attempt. In "'a' 'b' | 'c'"
   * the first alternative's list holds two tokens and ends at the '|', because pToken has already
   * consumed the spacing after 'b'.
   */
  public final List<?> _pAgTokenUList(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '<' || __c == '{' || __c == '(' || __c == '[' || __c == '\'' || __c == '!' || __c == '"' || __c == '#' || __c == '$' || __c == '_' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c >= 'a' && __c <= 'z') {
      Object token__96 = null;
                  token__96 = ag.pToken(pos);
      List<Object> agTokenUList1_1__97 = new ArrayList<Object>();
      __c = pos.charAt();
      while (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ' || __c == '!' || __c == '"' || __c == '#' || __c == '$' || __c == '\'' || __c == '(' || __c >= '0' && __c <= '9' || __c == '<' || __c == '[' || __c == '_' || __c == '{' || __c >= 'A' && __c <= 'Z' || __c >= 'a' && __c <= 'z') {
        try {
        pos.save();
        agTokenUList1_1__97.add(ag.pAgTokenUList11(pos));
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        break;
          }
          __c = pos.charAt();
        }
      return toList(token__96, agTokenUList1_1__97);
    }
    throw new ParseException("<ag:ag_token_u_list> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Memoized under "ag:ag_use_u_list"; pUses is its only caller.
   */
  public final List<?> pAgUseUList(Pos pos) throws ParseException {
    Memoization __mem = pos.getMemoization("ag:ag_use_u_list");
    if (__mem == null) {
      int __start = pos.offset();
      try {
        List<?> __prod = _pAgUseUList(pos);
        pos.memoize(__start, "ag:ag_use_u_list", __prod);
        return __prod;
      } catch (ParseException e) {
        pos.memoize(__start, "ag:ag_use_u_list", e);
        throw e;
      }
    } else {
    Object __prod = __mem.getProduction();
      if (__prod instanceof ParseException) throw (ParseException)__prod;
      pos.jump(__mem);
    return (List<?>)__prod;
  }
  }

  /**
   * One required using clause, then more while the next character is spacing or 'u'. A failing
   * attempt is rolled back, so the first definition after the clauses ends the list.
   */
  public final List<?> _pAgUseUList(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == 'u') {
      Object use__98 = null;
                  use__98 = ag.pUse(pos);
      List<Object> agUseUList1_1__99 = new ArrayList<Object>();
      __c = pos.charAt();
      while (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ' || __c == 'u') {
        try {
        pos.save();
        agUseUList1_1__99.add(ag.pAgUseUList11(pos));
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        break;
          }
          __c = pos.charAt();
        }
      return toList(use__98, agUseUList1_1__99);
    }
    throw new ParseException("<ag:ag_use_u_list> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Matches ',' with p$Char, consumes any spacing after it and returns p$Char's value; the other
   * single-character helpers below follow the same steps with a different character. This one
   * separates production attributes.
   */
  public final Object pSy$44USymbol(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == ',') {
      Object __c__100 = null;
                                  __c__100 = p$Char(pos, ',');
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
      return __c__100;
    }
    throw new ParseException("<ag:sy$44_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Matches ':' plus trailing spacing; it sits between an attribute name and its value.
   */
  public final Object pSy$58USymbol(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == ':') {
      Object __c__101 = null;
                                  __c__101 = p$Char(pos, ':');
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
      return __c__101;
    }
    throw new ParseException("<ag:sy$58_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Matches ';' plus trailing spacing; it ends the package line, imports, using clauses, rules,
   * macros and productions.
   */
  public final Object pSy$59USymbol(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == ';') {
      Object __c__102 = null;
                                  __c__102 = p$Char(pos, ';');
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
      return __c__102;
    }
    throw new ParseException("<ag:sy$59_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Matches '>' plus trailing spacing; it closes rule names only, while nonterminals and other
   * bracketed tokens use a bare p$Char.
   */
  public final Object pSy$62USymbol(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '>') {
      Object __c__103 = null;
                                  __c__103 = p$Char(pos, '>');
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
      return __c__103;
    }
    throw new ParseException("<ag:sy$62_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Matches ']' plus trailing spacing; it closes rule and macro patterns and production names.
   */
  public final Object pSy$93USymbol(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == ']') {
      Object __c__104 = null;
                                  __c__104 = p$Char(pos, ']');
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
      return __c__104;
    }
    throw new ParseException("<ag:sy$93_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Matches '{' plus trailing spacing; it opens the grammar body and an override block.
   */
  public final Object pSy$123USymbol(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '{') {
      Object __c__105 = null;
                                  __c__105 = p$Char(pos, '{');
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
      return __c__105;
    }
    throw new ParseException("<ag:sy$123_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Matches '|' plus trailing spacing; it separates alternatives.
   */
  public final Object pSy$124USymbol(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '|') {
      Object __c__106 = null;
                                  __c__106 = p$Char(pos, '|');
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
      return __c__106;
    }
    throw new ParseException("<ag:sy$124_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Matches '}' plus trailing spacing; it closes the grammar body, override blocks, macro names
   * and Java blocks.
   */
  public final Object pSy$125USymbol(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '}') {
      Object __c__107 = null;
                                  __c__107 = p$Char(pos, '}');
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
      return __c__107;
    }
    throw new ParseException("<ag:sy$125_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Reads the keyword extends and an identifier, returning the identifier node without the
   * keyword.
   */
  public final Object pGrammar19(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == 'e') {
      p$Keyword(pos, "extends");
      Object identifier__108 = null;
                  identifier__108 = ag.pIdentifier(pos);
      return identifier__108;
    }
    throw new ParseException("<ag:grammar_1_9> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * A token label: identifier characters followed directly by ':'. Only the identifier text is
   * returned; the colon is dropped.
   */
  public final Object pToken10(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '#' || __c == '$' || __c >= '0' && __c <= '9' || __c >= 'A' && __c <= 'Z' || __c == '_' || __c >= 'a' && __c <= 'z') {
      Object identifierChars__109 = null;
                  identifierChars__109 = u.pIdentifierChars(pos);
      p$Char(pos, ':');
      return identifierChars__109;
    }
    throw new ParseException("<ag:token_1_0> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * The macro part of a nonterminal: one required u.pInlineSpace, further runs while a tab or
   * space follows, then a qualified name, which is returned.
   */
  public final Object pNonterminal12(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '\t' || __c ==' ') {
                  u.pInlineSpace(pos);
      __c = pos.charAt();
      while (__c == '\t' || __c ==' ') {
        try {
        pos.save();
          u.pInlineSpace(pos);
          pos.commit();
        } catch (ParseException e) {
          pos.rollback();
        break;
          }
          __c = pos.charAt();
        }
      Object qName__110 = null;
                  qName__110 = ag.pQName(pos);
      return qName__110;
    }
    throw new ParseException("<ag:nonterminal_1_2> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Reads '{', one character through u.pChar and '}', returning that character as the exclusion's
   * escape.
   */
  public final Object pExclusion11(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '{') {
      p$Char(pos, '{');
      Object __c__111 = null;
                                  __c__111 = u.pChar(pos);
      p$Char(pos, '}');
      return __c__111;
    }
    throw new ParseException("<ag:exclusion_1_1> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Reads '|' with trailing spacing and the alternative after it; only the alternative is
   * returned.
   */
  public final Object pAgAlternativeUBarlist11(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '|') {
                  ag.pSy$124USymbol(pos);
      Object alternative__112 = null;
                  alternative__112 = ag.pAlternative(pos);
      return alternative__112;
    }
    throw new ParseException("<ag:ag_alternative_u_barlist_1_1> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Skips optional spacing and then reads one definition, so definitions may be separated by
   * spacing.
   */
  public final Object pAgDefinitionUList11(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ' || __c == '<' || __c == '[' || __c == '{') {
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
      Object definition__113 = null;
                  definition__113 = ag.pDefinition(pos);
      return definition__113;
    }
    throw new ParseException("<ag:ag_definition_u_list_1_1> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Skips optional spacing and then reads one import.
   */
  public final Object pAgImportUList11(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ' || __c == 'i') {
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
      Object import__114 = null;
                  import__114 = ag.pImport(pos);
      return import__114;
    }
    throw new ParseException("<ag:ag_import_u_list_1_1> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Reads ',' with trailing spacing and the attribute after it; only the attribute is returned.
   */
  public final Object pAgProductionAttrUCommalist11(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == ',') {
                  ag.pSy$44USymbol(pos);
      Object productionAttr__115 = null;
                  productionAttr__115 = ag.pProductionAttr(pos);
      return productionAttr__115;
    }
    throw new ParseException("<ag:ag_production_attr_u_commalist_1_1> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Skips optional spacing and then reads one token.
   */
  public final Object pAgTokenUList11(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ' || __c == '!' || __c == '"' || __c == '#' || __c == '$' || __c == '\'' || __c == '(' || __c >= '0' && __c <= '9' || __c == '<' || __c == '[' || __c == '_' || __c == '{' || __c >= 'A' && __c <= 'Z' || __c >= 'a' && __c <= 'z') {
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
      Object token__116 = null;
                  token__116 = ag.pToken(pos);
      return token__116;
    }
    throw new ParseException("<ag:ag_token_u_list_1_1> expected, " + pos.charAt() + " found.", pos.location());
  }

  /**
   * Skips optional spacing and then reads one using clause.
   */
  public final Object pAgUseUList11(Pos pos) throws ParseException {
    char __c = pos.charAt();
    if (__c == '\t' || __c =='\n' || __c =='\r' || __c =='/' || __c ==' ' || __c == 'u') {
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
      Object use__117 = null;
                  use__117 = ag.pUse(pos);
      return use__117;
    }
    throw new ParseException("<ag:ag_use_u_list_1_1> expected, " + pos.charAt() + " found.", pos.location());
  }

}
