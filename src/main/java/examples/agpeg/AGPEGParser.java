/*
 * Recognises grammar-definition text with a backtracking, memoizing PEG parser and turns what it
 * reads into AST nodes through ASTFactory. Parsing starts at pGrammarAst, which reads a header and
 * then a braced list of definitions. The header holds a package line, optional imports, the
 * grammar name and prefix, an optional extends clause and optional using clauses; the definitions
 * are rules, macros and productions. It then requires end of input. All parse methods share one
 * Pos cursor: most first peek at the current character to reject input early, then advance through
 * nested calls, bracketing optional parts and ordered choices with save, commit and rollback so
 * that a failed branch is retried from the same offset. Most productions come as a public wrapper
 * that caches its node or its ParseException per offset under an "ag:" key, plus an underscored
 * body that does the work, while spacing, identifiers, strings, characters and blocks are handed
 * to the UTILSParser in utils.
 */
package examples.agpeg;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Memoization;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.commons.agpeg.UTILSParser;
import net.dalleren.autogram.utils.CharSet;

/**
 * Extends PEGParser, from which it takes p$Char, p$Exact, p$Keyword, toList and the parent field
 * read by getParser; the productions below call one another through self and call into utils for
 * lexical pieces.
 */
public class AGPEGParser extends PEGParser {
  

  //
  // Private fields
  //
  
  private AGPEGParser self = this;
  /**
   * Helper for lexical pieces, built once per instance as an anonymous UTILSParser subclass with
   * this parser as its argument; getParser hands it out for the prefix "u". The self field above
   * refers to this same instance and is the receiver for calls between productions.
   */
  private UTILSParser utils = new UTILSParser(this) {};
  
  //
  // Public constructors
  //

  public AGPEGParser() {
    super();
  }
  /**
   * When the parent passed here ends up in the inherited parent field, getParser forwards every
   * prefix lookup to it instead of answering locally.
   */
  public AGPEGParser(PEGParser parent) {
    super(parent);
  }

  //
  // Misc. methods
  //
  
  @Override
  public PEGParser getParser(String prefix) {
    // Resolves a grammar prefix to the parser that handles it. A non-null parent answers for all
    // prefixes, so the local mapping applies only to a parser without one: "u" yields utils, and
    // any other string, null included, yields this parser. Example: on a parentless instance
    // getParser("u") returns utils and getParser("ag") returns this.
    if (parent != null)
      return parent.getParser(prefix);
    if ("u".equals(prefix)) {
      return utils;
    } else {
      return this;
    }
  }
    
  //
  // Production parsers
  //
  
  @Override
  public final Object p$Spacing(Pos pos) throws ParseException {
    // Start-set guard: only tab, newline, carriage return, space or '/' can begin spacing here, so
    // any other character throws before utils is asked. What the spacing actually covers is
    // decided by utils.pSpacing, whose result is returned unchanged.
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) throw new ParseException("<ag:$_spacing> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
          result = (utils.pSpacing(pos));
      
    return result;
  }
  
  /**
   * Reads a prefixed name made of an identifier run, a mandatory ':', an optional "$_" marker and
   * a second identifier run. The result is not assembled from the parts; it is the text covered
   * from startPos to the final offset, so the colon and any marker stay in it exactly as written.
   */
  public final String pQNameChars(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '#') ||
    (dynStartSet == '$') ||
    ((dynStartSet >= '0') && (dynStartSet <= '9')) ||
    ((dynStartSet >= 'A') && (dynStartSet <= 'Z')) ||
    (dynStartSet == '_') ||
    ((dynStartSet >= 'a') && (dynStartSet <= 'z')))) throw new ParseException("<ag:qNameChars> expected, " + pos.charAt() + " found.", pos.location());
    int startPos = pos.offset();
          
    utils.pIdentifierChars(pos);
        
    // The colon is required, so a bare identifier with no ':' after its run throws here and the
    // whole name fails.
    p$Char(pos, ':');
        
    dynStartSet = pos.charAt();
    // Only a '$' right after the colon triggers the marker attempt. For ag:$_spacing the exact
    // "$_" is consumed and the second run reads spacing; for ag:$x the exact match fails on 'x',
    // rollback returns the cursor to the '$', and the second run starts there instead.
    if ((dynStartSet == '$')) {
      try {
        pos.save();
            
        p$Exact(pos, "$_");
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
        
    utils.pIdentifierChars(pos);
      
    // The returned String comes from pos.diff over the span since startPos, which is why the
    // method does not keep the results of the two identifier runs.
    return pos.diff(startPos);
  }
  
  /**
   * Memoizing wrapper, the same scheme the other wrapper and underscore pairs below follow with
   * their own keys. On a miss it runs the body and stores either the node or the ParseException
   * under the starting offset, rethrowing failures; on a hit it rethrows a cached failure, or
   * returns the cached node. Caching failures as well as successes is what keeps repeated
   * ordered-choice retries at one offset from reparsing the same text.
   */
  public final IASTNode pQName(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:qName");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pQName(pos);
        pos.memoize(startPos, "ag:qName", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:qName", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        // jump moves the cursor past the cached match; returning the cached node without it would
        // leave the matched text unconsumed for the caller to read again.
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Uses the same identifier start set as pQNameChars, so a wrong first character is rejected
   * before the raw text is read.
   */
  public final IASTNode _pQName(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '#') ||
    (dynStartSet == '$') ||
    ((dynStartSet >= '0') && (dynStartSet <= '9')) ||
    ((dynStartSet >= 'A') && (dynStartSet <= 'Z')) ||
    (dynStartSet == '_') ||
    ((dynStartSet >= 'a') && (dynStartSet <= 'z')))) throw new ParseException("<ag:qName> expected, " + pos.charAt() + " found.", pos.location());
    int startPos = pos.offset();
    Object qNameChars1 = null;
          qNameChars1 = (self.pQNameChars(pos));
      
    // loadNode wraps the raw name text with a location running from startPos to the current
    // offset.
    return ASTFactory.loadNode(pos.location(startPos),
    	qNameChars1);
  }
  
  public final IASTNode pIdentifier(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:identifier");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pIdentifier(pos);
        pos.memoize(startPos, "ag:identifier", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:identifier", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Plain identifier: utils.pIdentifier reads the text and loadNode wraps it with its covered
   * location. Grammar names and prefixes, using-clause prefixes and the extends target come
   * through here.
   */
  public final IASTNode _pIdentifier(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '#') ||
    (dynStartSet == '$') ||
    ((dynStartSet >= '0') && (dynStartSet <= '9')) ||
    ((dynStartSet >= 'A') && (dynStartSet <= 'Z')) ||
    (dynStartSet == '_') ||
    ((dynStartSet >= 'a') && (dynStartSet <= 'z')))) throw new ParseException("<ag:identifier> expected, " + pos.charAt() + " found.", pos.location());
    int startPos = pos.offset();
    Object identifier1 = null;
          identifier1 = (utils.pIdentifier(pos));
      
    return ASTFactory.loadNode(pos.location(startPos),
    	identifier1);
  }
  
  public final IASTNode pQidentifier(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:qidentifier");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pQidentifier(pos);
        pos.memoize(startPos, "ag:qidentifier", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:qidentifier", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Dotted name read by utils.pDotQIdentifier and wrapped by loadNode; it is the target of the
   * package line, import lines and using clauses.
   */
  public final IASTNode _pQidentifier(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '#') ||
    (dynStartSet == '$') ||
    ((dynStartSet >= '0') && (dynStartSet <= '9')) ||
    ((dynStartSet >= 'A') && (dynStartSet <= 'Z')) ||
    (dynStartSet == '_') ||
    ((dynStartSet >= 'a') && (dynStartSet <= 'z')))) throw new ParseException("<ag:qidentifier> expected, " + pos.charAt() + " found.", pos.location());
    int startPos = pos.offset();
    Object dotQIdentifier1 = null;
          dotQIdentifier1 = (utils.pDotQIdentifier(pos));
      
    return ASTFactory.loadNode(pos.location(startPos),
    	dotQIdentifier1);
  }
  
  /**
   * Entry point for a whole document. Tab, newline, carriage return, space and '/' are in the
   * start set along with 'p' because spacing before the package keyword is optional. The grammar
   * node is returned as is, with no wrapper of its own.
   */
  public final IASTNode pGrammarAst(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/') ||
    (dynStartSet == 'p'))) throw new ParseException("<ag:grammar_ast> expected, " + pos.charAt() + " found.", pos.location());
    Object grammar1 = null;
          grammar1 = (self.pGrammar(pos));
        
    // End of input must follow the grammar, so any text left after the closing '}' becomes a
    // ParseException instead of being silently ignored.
    utils.pEof(pos);
      
    return ((IASTNode)grammar1);
  }
  
  public final IASTNode pGrammar(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:grammar");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pGrammar(pos);
        pos.memoize(startPos, "ag:grammar", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:grammar", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  public final IASTNode _pGrammar(Pos pos) throws ParseException {
    // Header and body are read in a fixed order, and each optional part is entered only when its
    // first character fits: blanks or '/' for leading spacing, 'i' for imports, 'e' for extends,
    // 'u' for using clauses. A failure inside an optional part is rolled back and leaves its slot
    // null, while a failure in any required part propagates to the caller.
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/') ||
    (dynStartSet == 'p'))) throw new ParseException("<ag:grammar> expected, " + pos.charAt() + " found.", pos.location());
    int startPos = pos.offset();
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
        
    p$Keyword(pos, "package");
        
    Object qidentifier1 = null;
          qidentifier1 = (self.pQidentifier(pos));
        
    // The ';' step also consumes trailing spacing, so the check for 'i' below sees the first
    // letter of import or grammar directly.
    self.pSy$59USymbol(pos);
        
    Object imports1 = null;
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    // Only 'i' opens the imports option; the grammar keyword starts with 'g', so with no imports
    // control passes straight to it.
    if ((dynStartSet == 'i')) {
      try {
        pos.save();
            
        imports1 = (self.pImports(pos));
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
        
    p$Keyword(pos, "grammar");
        
    Object identifier1 = null;
          identifier1 = (self.pIdentifier(pos));
        
    p$Keyword(pos, "as");
        
    Object identifier2 = null;
          identifier2 = (self.pIdentifier(pos));
        
    Object extendsClause1 = null;
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    // Only 'e' opens the extends option; pGrammar19 requires the extends keyword and returns just
    // the identifier after it.
    if ((dynStartSet == 'e')) {
      try {
        pos.save();
            
        extendsClause1 = (self.pGrammar19(pos));
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
        
    // The '{' step eats trailing spacing, so the 'u' test below sees a using keyword directly.
    self.pSy$123USymbol(pos);
        
    Object uses1 = null;
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if ((dynStartSet == 'u')) {
      try {
        pos.save();
            
        uses1 = (self.pUses(pos));
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
        
    // At least one definition is required: an empty body fails the list's start-set check, which
    // accepts only '<', '[' or '{'.
    Object agDefinitionUList1 = null;
          agDefinitionUList1 = (self.pAgDefinitionUList(pos));
        
    self.pSy$125USymbol(pos);
      
    // The key and value arrays are positional, the i-th key naming the i-th value, so a slot added
    // to one array must be added at the same index in the other. Optional parts that were absent
    // are passed as null.
    return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.GRAMMAR,
    	new String[] {
    		"package",
    		"import",
    		"name",
    		"prefix",
    		"extends",
    		"use",
    		"def"
    	},
    	new Object[] {
    		qidentifier1,
    		imports1,
    		identifier1,
    		identifier2,
    		extendsClause1,
    		uses1,
    		agDefinitionUList1
    	});
  }
  
  /**
   * Ordered choice keyed on the first character: '<' opens a rule, '{' a macro, '[' a production.
   * The guards are disjoint, so at most one branch is attempted; its failure is handed to
   * rollback(e) and control falls through to pos.error with the character found.
   */
  public final Object pDefinition(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '<'))) {
      try {
        pos.save();
    
        Object rule1 = null;
            
        rule1 = (self.pRule(pos));
        
        pos.commit();
        return rule1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '{'))) {
      try {
        pos.save();
    
        Object macro1 = null;
            
        macro1 = (self.pMacro(pos));
        
        pos.commit();
        return macro1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '['))) {
      try {
        pos.save();
    
        Object production1 = null;
            
        production1 = (self.pProduction(pos));
        
        pos.commit();
        return production1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    return pos.error("<ag:definition> expected, " + pos.charAt() + " found.");
  }
                  
  /**
   * Turns the import list into an option. Once the 'i' guard has passed, the inner 'i' test is
   * also true, and a failing list is caught, rolled back and reported as a null result instead of
   * an exception.
   */
  public final Object pImports(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == 'i'))) throw new ParseException("<ag:imports> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    // Parse option
    dynStartSet = pos.charAt();
    if ((dynStartSet == 'i')) {
    	try {
    	  pos.save();
    	
       
        result = (self.pAgImportUList(pos));
      
    	  pos.commit();
    	} catch (ParseException e) {
    	  pos.rollback();
    	}
    }
    
    return result;
  }    
  
  public final IASTNode pImport(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:import");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pImport(pos);
        pos.memoize(startPos, "ag:import", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:import", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Reads the import keyword, a dotted name and ';' into an IMPORT node whose single "qName" slot
   * holds the name; the ';' step also eats trailing spacing.
   */
  public final IASTNode _pImport(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == 'i'))) throw new ParseException("<ag:import> expected, " + pos.charAt() + " found.", pos.location());
    int startPos = pos.offset();
        
    p$Keyword(pos, "import");
        
    Object qidentifier1 = null;
          qidentifier1 = (self.pQidentifier(pos));
        
    self.pSy$59USymbol(pos);
      
    return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.IMPORT,
    	new String[] {
    		"qName"
    	},
    	new Object[] {
    		qidentifier1
    	});
  }
  
  /**
   * Same option scheme as pImports, for using clauses: after the 'u' guard a failing list yields
   * null instead of throwing.
   */
  public final Object pUses(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == 'u'))) throw new ParseException("<ag:uses> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    // Parse option
    dynStartSet = pos.charAt();
    if ((dynStartSet == 'u')) {
    	try {
    	  pos.save();
    	
       
        result = (self.pAgUseUList(pos));
      
    	  pos.commit();
    	} catch (ParseException e) {
    	  pos.rollback();
    	}
    }
    
    return result;
  }    
  
  public final IASTNode pUse(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:use");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pUse(pos);
        pos.memoize(startPos, "ag:use", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:use", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Two alternatives share the prefix using, dotted name, as, identifier: the first ends with ';',
   * the second with a braced override list. For using a.b as x { ... } the first branch fails at
   * the ';' step on '{', rollback(e) returns to the 'u', and the second branch reparses the
   * prefix, with the dotted name and identifier coming from their caches at those offsets.
   */
  public final IASTNode _pUse(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();

    dynStartSet = pos.charAt();
    if (((dynStartSet == 'u'))) {
      try {
        pos.save();
            
        int startPos = pos.offset();
            
        p$Keyword(pos, "using");
        
        Object qidentifier1 = null;
              qidentifier1 = (self.pQidentifier(pos));
            
        p$Keyword(pos, "as");
        
        Object identifier1 = null;
        identifier1 = (self.pIdentifier(pos));
            
        self.pSy$59USymbol(pos);
            
        pos.commit();
        return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.USE,
              new String[] {
                "qName",
                "prefix"
              },
              new Object[] {
                qidentifier1,
                identifier1
              });
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == 'u'))) {
      try {
        pos.save();
            
        int startPos = pos.offset();
            
        p$Keyword(pos, "using");
        
        Object qidentifier1 = null;
              qidentifier1 = (self.pQidentifier(pos));
            
        p$Keyword(pos, "as");
        
        Object identifier1 = null;
        identifier1 = (self.pIdentifier(pos));
            
        // The override form has no ';' after its closing brace; its node gains an "override" slot
        // that holds the definition list.
        Object override1 = null;
        override1 = (self.pOverride(pos));
            
        pos.commit();
        return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.USE,
              new String[] {
                "qName",
                "prefix",
                "override"
              },
              new Object[] {
                qidentifier1,
                identifier1,
                override1
              });
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    return (IASTNode) pos.error("<ag:use> expected, " + pos.charAt() + " found.");
  }    
  
  /**
   * Reads '{', a definition list and '}', each brace followed by optional spacing, and returns
   * only the list, dropping the braces.
   */
  public final Object pOverride(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '{'))) throw new ParseException("<ag:override> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    self.pSy$123USymbol(pos);
    
    result = (self.pAgDefinitionUList(pos));
        
    self.pSy$125USymbol(pos);
    
    return result;
  }    
  
  public final IASTNode pRule(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:rule");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pRule(pos);
        pos.memoize(startPos, "ag:rule", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:rule", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  public final IASTNode _pRule(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '<'))) throw new ParseException("<ag:rule> expected, " + pos.charAt() + " found.", pos.location());
    // Rule definition laid out as <name> "::=" alternatives ';' [pattern]. Example: <ag:x> ::= A |
    // B ; [ag:p] yields the angle-bracketed name as qName, a two-element alternative list under
    // "alt" and the bracketed name under "pattern".
    int startPos = pos.offset();
    Object rulename1 = null;
          rulename1 = (self.pRulename(pos));
        
    // The "::=" step eats trailing spacing, so the first alternative may start after blanks or a
    // line break.
    self.pEx$58$58$61USymbol(pos);
        
    Object agAlternativeUBarlist1 = null;
          agAlternativeUBarlist1 = (self.pAgAlternativeUBarlist(pos));
        
    self.pSy$59USymbol(pos);
        
    Object pattern1 = null;
          pattern1 = (self.pPattern(pos));
      
    return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.RULE,
    	new String[] {
    		"qName",
    		"alt",
    		"pattern"
    	},
    	new Object[] {
    		rulename1,
    		agAlternativeUBarlist1,
    		pattern1
    	});
  }
  
  /**
   * Reads '<', a qName and '>', returning only the qName node. No blanks are allowed after '<'
   * because the qName start set excludes them, while the closing '>' step eats trailing spacing so
   * "::=" can follow after blanks.
   */
  public final Object pRulename(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '<'))) throw new ParseException("<ag:rulename> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    p$Char(pos, '<');
    
    result = (self.pQName(pos));
        
    self.pSy$62USymbol(pos);
    
    return result;
  }    
  
  /**
   * Bracketed name: '[', a qName and ']' with trailing spacing; only the qName node is returned.
   */
  public final Object pPattern(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '['))) throw new ParseException("<ag:pattern> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    p$Char(pos, '[');
    
    result = (self.pQName(pos));
        
    self.pSy$93USymbol(pos);
    
    return result;
  }    
  
  public final IASTNode pAlternative(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:alternative");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pAlternative(pos);
        pos.memoize(startPos, "ag:alternative", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:alternative", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * The start set is the union of characters that can open a token: identifier characters for a
   * prefix or keyword, '<', '[', both quotes, '(', '{' and '!'. The token list becomes the single
   * "token" slot of an ALTERNATIVE node.
   */
  public final IASTNode _pAlternative(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '!') ||
    (dynStartSet == '"') ||
    (dynStartSet == '#') ||
    (dynStartSet == '$') ||
    (dynStartSet == '\'') ||
    (dynStartSet == '(') ||
    ((dynStartSet >= '0') && (dynStartSet <= '9')) ||
    (dynStartSet == '<') ||
    ((dynStartSet >= 'A') && (dynStartSet <= 'Z')) ||
    (dynStartSet == '[') ||
    (dynStartSet == '_') ||
    ((dynStartSet >= 'a') && (dynStartSet <= 'z')) ||
    (dynStartSet == '{'))) throw new ParseException("<ag:alternative> expected, " + pos.charAt() + " found.", pos.location());
    int startPos = pos.offset();
    Object agTokenUList1 = null;
          agTokenUList1 = (self.pAgTokenUList(pos));
      
    return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.ALTERNATIVE,
    	new String[] {
    		"token"
    	},
    	new Object[] {
    		agTokenUList1
    	});
  }
  
  public final IASTNode pToken(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:token");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pToken(pos);
        pos.memoize(startPos, "ag:token", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:token", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  public final IASTNode _pToken(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '!') ||
    (dynStartSet == '"') ||
    (dynStartSet == '#') ||
    (dynStartSet == '$') ||
    (dynStartSet == '\'') ||
    (dynStartSet == '(') ||
    ((dynStartSet >= '0') && (dynStartSet <= '9')) ||
    (dynStartSet == '<') ||
    ((dynStartSet >= 'A') && (dynStartSet <= 'Z')) ||
    (dynStartSet == '[') ||
    (dynStartSet == '_') ||
    ((dynStartSet >= 'a') && (dynStartSet <= 'z')) ||
    (dynStartSet == '{'))) throw new ParseException("<ag:token> expected, " + pos.charAt() + " found.", pos.location());
    // Token layout: optional name ':' prefix, the token proper, optional cardinality, optional
    // trailing spacing. The prefix is tried whenever the first character is an identifier
    // character: for FOO it reads FOO, fails on the missing ':', rolls back, and pRtoken then
    // reads FOO as a keyword; for n:FOO the prefix n is kept.
    Object tokenPrefix1 = null;
          
    // Parse option (result -> tokenPrefix1)
    dynStartSet = pos.charAt();
    if (((dynStartSet == '#') ||
    (dynStartSet == '$') ||
    ((dynStartSet >= '0') && (dynStartSet <= '9')) ||
    ((dynStartSet >= 'A') && (dynStartSet <= 'Z')) ||
    (dynStartSet == '_') ||
    ((dynStartSet >= 'a') && (dynStartSet <= 'z')))) {
      try {
        pos.save();
            
        tokenPrefix1 = (self.pToken10(pos));
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
        
    // A lowercase token with no colon, such as foo, survives the prefix rollback but then finds no
    // pRtoken branch for lowercase letters and fails there.
    Object rtoken1 = null;
          rtoken1 = (self.pRtoken(pos));
        
    Object cardinality1 = null;
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    // Only '*', '+' or '?' right after the token count as a cardinality; blanks between the token
    // and the mark are not skipped first.
    if (((dynStartSet == '*') ||
    (dynStartSet == '+') ||
    (dynStartSet == '?'))) {
      try {
        pos.save();
            
        cardinality1 = (self.pAgCardinalityUSymbol(pos));
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    // Trailing spacing is consumed here, which is why the bar-list loop can test for '|' without
    // skipping blanks of its own.
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
      
    // ASTFactory.push receives the prefix slot before and the cardinality slot after the token
    // node as separate key and value arrays; either value may be null.
    return ASTFactory.push(
    	new String[] {
    		"prefix"
    	},
    	new Object[] {
    		tokenPrefix1
    	},
    	(IASTNode)rtoken1,
    	new String[] {
    		"cardinality"
    	},
    	new Object[] {
    		cardinality1
    	}
    );
  }
  
  /**
   * Ordered choice over token forms. Several branches accept '<' (nonterminal, keyword, symbol,
   * exact, reuse) and two accept '[' (symbol, character class), so their order decides which
   * reading wins. Each failed branch is rolled back with its exception before the next guard is
   * checked.
   */
  public final Object pRtoken(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '<'))) {
      try {
        pos.save();
    
        Object nonterminal1 = null;
            
        nonterminal1 = (self.pNonterminal(pos));
        
        pos.commit();
        return nonterminal1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    // Angle input reaches this branch only after the nonterminal reading has failed. For <FOO
    // ag:m> the nonterminal branch reads '<' and then fails because pQNameChars needs ':' after
    // FOO; after rollback this branch reads FOO as the keyword and ag:m as its macro.
    if (((dynStartSet == '<') ||
    ((dynStartSet >= 'A') && (dynStartSet <= 'Z')))) {
      try {
        pos.save();
    
        Object keyword1 = null;
            
        keyword1 = (self.pKeyword(pos));
        
        pos.commit();
        return keyword1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    // Here '[' first tries the one-character symbol form [c]. For [a-z] that form reads 'a' and
    // then fails expecting ']' at '-', so after rollback the character-class branch further down
    // handles the range.
    if (((dynStartSet == '\'') ||
    (dynStartSet == '<') ||
    (dynStartSet == '['))) {
      try {
        pos.save();
    
        Object symbol1 = null;
            
        symbol1 = (self.pSymbol(pos));
        
        pos.commit();
        return symbol1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '"') ||
    (dynStartSet == '<'))) {
      try {
        pos.save();
    
        Object exact1 = null;
            
        exact1 = (self.pExact(pos));
        
        pos.commit();
        return exact1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '('))) {
      try {
        pos.save();
    
        Object inner1 = null;
            
        inner1 = (self.pInner(pos));
        
        pos.commit();
        return inner1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    // '{' reaches only this branch, as the {T} reuse marker, while '<' reaches it only after the
    // four earlier angle forms have failed.
    if (((dynStartSet == '<') ||
    (dynStartSet == '{'))) {
      try {
        pos.save();
    
        Object mreuse1 = null;
            
        mreuse1 = (self.pMreuse(pos));
        
        pos.commit();
        return mreuse1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '['))) {
      try {
        pos.save();
    
        Object cpattern1 = null;
            
        cpattern1 = (self.pCpattern(pos));
        
        pos.commit();
        return cpattern1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    // Exclusion is the last branch and the only one for '!'; it calls back into pRtoken for the
    // excluded token.
    if (((dynStartSet == '!'))) {
      try {
        pos.save();
    
        Object exclusion1 = null;
            
        exclusion1 = (self.pExclusion(pos));
        
        pos.commit();
        return exclusion1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    return pos.error("<ag:rtoken> expected, " + pos.charAt() + " found.");
  }
                        
  /**
   * Reads one of '?', '*' or '+', advances one character with pos.more() and returns it boxed as a
   * Character. Nothing after it is consumed, so trailing spacing is left to pAgCardinalityUSymbol.
   */
  public final Object pCardinality(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '*') ||
    (dynStartSet == '+') ||
    (dynStartSet == '?'))) throw new ParseException("<ag:cardinality> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    char temp_result_0 = pos.charAt();
    if ((temp_result_0 == '?') ||
        (temp_result_0 == '*') ||
        (temp_result_0 == '+')) {
      pos.more();
      result = temp_result_0;
    } else {
      throw new ParseException("<cpattern> expected.", pos.location());
    }
    
    return (Character)result;
  }    
  
  public final IASTNode pNonterminal(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:nonterminal");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pNonterminal(pos);
        pos.memoize(startPos, "ag:nonterminal", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:nonterminal", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  public final IASTNode _pNonterminal(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '<'))) throw new ParseException("<ag:nonterminal> expected, " + pos.charAt() + " found.", pos.location());
    // Nonterminal reference: '<', a qName, optionally blanks and a second qName as macro, then
    // '>'. Only tabs or spaces may separate the two names, and no blank is allowed before '>': for
    // <ag:x > the macro attempt eats the space, fails on '>', rolls back, and the '>' check then
    // meets the space. <ag:expr ag:m> fills both slots, <ag:expr> leaves macro null.
    int startPos = pos.offset();
    
    p$Char(pos, '<');
        
    Object qName1 = null;
          qName1 = (self.pQName(pos));
        
    Object nonterminalMacro1 = null;
          
    // Parse option (result -> nonterminalMacro1)
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == ' '))) {
      try {
        pos.save();
            
        nonterminalMacro1 = (self.pNonterminal12(pos));
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
        
    p$Char(pos, '>');
      
    return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.NONTERMINAL,
    	new String[] {
    		"qName",
    		"macro"
    	},
    	new Object[] {
    		qName1,
    		nonterminalMacro1
    	});
  }
  
  public final IASTNode pKeyword(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:keyword");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pKeyword(pos);
        pos.memoize(startPos, "ag:keyword", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:keyword", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Two forms, both producing a KEYWORD node: a bare upper-case word, or '<', an upper-case word,
   * one or more tabs or spaces, a qName and '>'. The angle form adds the qName under "macro".
   */
  public final IASTNode _pKeyword(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    
    dynStartSet = pos.charAt();
    if (((dynStartSet >= 'A') && (dynStartSet <= 'Z'))) {
      try {
        pos.save();
            
        int startPos = pos.offset();
            
        Object upperCaseWord1 = null;
            
        upperCaseWord1 = (utils.pUpperCaseWord(pos));
            
        pos.commit();
        return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.KEYWORD,
              new String[] {
                "value"
              },
              new Object[] {
                upperCaseWord1
              });
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '<'))) {
      try {
        pos.save();
            
        int startPos = pos.offset();
            
        p$Char(pos, '<');
        Object upperCaseWord1 = null;
        upperCaseWord1 = (utils.pUpperCaseWord(pos));
        // One inline-space run is mandatory before the loop; the loop keeps taking further runs
        // while the next character is a tab or space, and stops, after rolling back, on the first
        // run that fails.
        utils.pInlineSpace(pos);
    
        for (;;) {
          dynStartSet = (char) pos.charAt();
          if ((dynStartSet == '\t') || (dynStartSet == ' ')) {
            try {
              pos.save();
              utils.pInlineSpace(pos);
              pos.commit();
            } catch (ParseException e) {
              pos.rollback();
              break;
            }
          } else {
            break;
          }
        }
    
        Object qName1 = null;
        qName1 = (self.pQName(pos));
        p$Char(pos, '>');
            
        pos.commit();
        return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.KEYWORD,
              new String[] {
                "value",
                "macro"
              },
              new Object[] {
                upperCaseWord1,
                qName1
              });
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    return (IASTNode) pos.error("<ag:keyword> expected, " + pos.charAt() + " found.");
  }    
  
  public final IASTNode pSymbol(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:symbol");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pSymbol(pos);
        pos.memoize(startPos, "ag:symbol", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:symbol", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Three spellings, all yielding a SYMBOL node with the text under "value": a single-quoted
   * string, one character between brackets such as [x], or '<', a single-quoted string, blanks, a
   * qName and '>', which adds a "macro" slot.
   */
  public final IASTNode _pSymbol(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\''))) {
      try {
        pos.save();
            
        int startPos = pos.offset();
            
        Object sString1 = null;
            
        sString1 = (utils.pSString(pos));
            
        pos.commit();
        return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.SYMBOL,
              new String[] {
                "value"
              },
              new Object[] {
                sString1
              });
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '['))) {
      try {
        pos.save();
            
        int startPos = pos.offset();
            
        // No spacing follows the opening '[' or precedes the closing ']'; exactly one character
        // must sit between them, otherwise this branch fails and pRtoken moves on to the character
        // class.
        p$Char(pos, '[');
            
        Object char_1 = null;
            
        char_1 = (self.p$Char(pos));
            
        p$Char(pos, ']');
            
        pos.commit();
        return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.SYMBOL,
              new String[] {
                "value"
              },
              new Object[] {
                char_1
              });
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '<'))) {
      try {
        pos.save();
            
        int startPos = pos.offset();
            
        p$Char(pos, '<');
        Object sString1 = null;
        sString1 = (utils.pSString(pos));
        utils.pInlineSpace(pos);
    
        for (;;) {
          dynStartSet = (char) pos.charAt();
          if ((dynStartSet == '\t') || (dynStartSet == ' ')) {
            try {
              pos.save();
              utils.pInlineSpace(pos);
              pos.commit();
            } catch (ParseException e) {
              pos.rollback();
              break;
            }
          } else {
            break;
          }
        }
    
        Object qName1 = null;
        qName1 = (self.pQName(pos));
        p$Char(pos, '>');
            
        pos.commit();
        return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.SYMBOL,
              new String[] {
                "value",
                "macro"
              },
              new Object[] {
                sString1,
                qName1
              });
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    return (IASTNode) pos.error("<ag:symbol> expected, " + pos.charAt() + " found.");
  }    
  
  public final IASTNode pExact(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:exact");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pExact(pos);
        pos.memoize(startPos, "ag:exact", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:exact", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Mirrors the symbol forms with a double-quoted string and without the bracket form: either the
   * string alone, or '<' string, blanks, qName and '>' with the qName under "macro".
   */
  public final IASTNode _pExact(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '"'))) {
      try {
        pos.save();
            
        int startPos = pos.offset();
            
        Object dString1 = null;
            
        dString1 = (utils.pDString(pos));
            
        pos.commit();
        return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.EXACT,
              new String[] {
                "value"
              },
              new Object[] {
                dString1
              });
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '<'))) {
      try {
        pos.save();
            
        int startPos = pos.offset();
            
        p$Char(pos, '<');
        Object dString1 = null;
        dString1 = (utils.pDString(pos));
        utils.pInlineSpace(pos);
    
        for (;;) {
          dynStartSet = (char) pos.charAt();
          if ((dynStartSet == '\t') || (dynStartSet == ' ')) {
            try {
              pos.save();
              utils.pInlineSpace(pos);
              pos.commit();
            } catch (ParseException e) {
              pos.rollback();
              break;
            }
          } else {
            break;
          }
        }
    
        Object qName1 = null;
        qName1 = (self.pQName(pos));
        p$Char(pos, '>');
            
        pos.commit();
        return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.EXACT,
              new String[] {
                "value",
                "macro"
              },
              new Object[] {
                dString1,
                qName1
              });
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    return (IASTNode) pos.error("<ag:exact> expected, " + pos.charAt() + " found.");
  }    
  
  public final IASTNode pInner(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:inner");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pInner(pos);
        pos.memoize(startPos, "ag:inner", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:inner", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Parenthesized group: '(' token list ')'. No blank may follow '(' because the token-list start
   * set has none, while blanks before ')' are already consumed by the last token's trailing
   * spacing.
   */
  public final IASTNode _pInner(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '('))) throw new ParseException("<ag:inner> expected, " + pos.charAt() + " found.", pos.location());
    int startPos = pos.offset();
    
    p$Char(pos, '(');
        
    Object agTokenUList1 = null;
          agTokenUList1 = (self.pAgTokenUList(pos));
        
    p$Char(pos, ')');
      
    return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.INNER,
    	new String[] {
    		"token"
    	},
    	new Object[] {
    		agTokenUList1
    	});
  }
  
  public final IASTNode pCpattern(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:cpattern");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pCpattern(pos);
        pos.memoize(startPos, "ag:cpattern", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:cpattern", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Character class: '[' then one or more pattern tokens then ']'. The first token is required;
   * further tokens are gathered by a loop whose first failure is caught outside the loop, rolled
   * back, and ends the gathering.
   */
  public final IASTNode _pCpattern(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '['))) throw new ParseException("<ag:cpattern> expected, " + pos.charAt() + " found.", pos.location());
    int startPos = pos.offset();
    
    p$Char(pos, '[');
        
    // For [a-z_] the loop collects the range a-z and the character _, then fails at ']', which the
    // plain-character branch excludes, and the rollback leaves ']' for the p$Char below.
    final List<Object> patternToken1 = new ArrayList<>();
    patternToken1.add(self.pPatternToken(pos));
    // Collect further tokens until one fails to parse
    try {
      for (;;) {
        pos.save();
            
        patternToken1.add(self.pPatternToken(pos));
            
        pos.commit();
      }
    } catch (ParseException ignored) {
      pos.rollback();
    }
    // No spacing step follows this ']', unlike the bracketed names; trailing blanks are left for
    // _pToken.
    p$Char(pos, ']');
      
    return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.CPATTERN,
    	new String[] {
    		"token"
    	},
    	new Object[] {
    		patternToken1
    	});
  }
  
  /**
   * Range before single character: trying the character first would take the 'a' of a-z alone and
   * leave '-' and 'z' as two more characters. Neither branch has a start-set guard, so any input
   * reaches the range attempt first.
   */
  public final Object pPatternToken(Pos pos) throws ParseException {
    try {
      pos.save();
    
      Object patternGroup1 = null;
          
      patternGroup1 = (self.pPatternGroup(pos));
          
      pos.commit();
      return patternGroup1;
    } catch (ParseException e) {
      pos.rollback(e);
    }
    
    try {
      pos.save();
    
      Object patternChar1 = null;
          
      patternChar1 = (self.pPatternChar(pos));
          
      pos.commit();
      return patternChar1;
    } catch (ParseException e) {
      pos.rollback(e);
    }
    
    return pos.error("<ag:pattern_token> expected, " + pos.charAt() + " found.");
  }    
  
  public final IASTNode pPatternGroup(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:pattern_group");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pPatternGroup(pos);
        pos.memoize(startPos, "ag:pattern_group", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:pattern_group", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Range as begin '-' end: two utils.pChar reads around a literal '-', stored under "begin" and
   * "end" of a PATTERN_GROUP node.
   */
  public final IASTNode _pPatternGroup(Pos pos) throws ParseException {
    int startPos = pos.offset();
    Object char_1 = null;
          char_1 = (utils.pChar(pos));
        
    p$Char(pos, '-');
        
    Object char_2 = null;
          char_2 = (utils.pChar(pos));
      
    return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.PATTERN_GROUP,
    	new String[] {
    		"begin",
    		"end"
    	},
    	new Object[] {
    		char_1,
    		char_2
    	});
  }
  
  public final IASTNode pPatternChar(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:pattern_char");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pPatternChar(pos);
        pos.memoize(startPos, "ag:pattern_char", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:pattern_char", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Escape first, then any character except ']', both wrapped in a PATTERN_CHAR node under "char".
   * For the text \] the escape branch reads '\', cannot take ']', rolls back, and the plain branch
   * takes the backslash as an ordinary character, leaving ']' to close the class.
   */
  public final IASTNode _pPatternChar(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\\'))) {
      try {
        pos.save();
            
        int startPos = pos.offset();
            
        Object escapedChar1 = null;
            
        escapedChar1 = (self.pEscapedChar(pos));
            
        pos.commit();
        return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.PATTERN_CHAR,
              new String[] {
                "char"
              },
              new Object[] {
                escapedChar1
              });
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    try {
      pos.save();
            
      int startPos = pos.offset();
            
      Object char_1 = null;
            
      char_1 = (utils.p$Not(pos, ']'));
            
      pos.commit();
      return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.PATTERN_CHAR,
              new String[] {
                "char"
              },
              new Object[] {
                char_1
              });
    } catch (ParseException e) {
      pos.rollback(e);
    }
    
    return (IASTNode) pos.error("<ag:pattern_char> expected, " + pos.charAt() + " found.");
  }    
  
  /**
   * Reads a backslash and one following character other than ']', then rebuilds the two-character
   * escape text and lets CharSet.fromVisible turn it into a Character, so the meaning of each
   * escape is left to CharSet.
   */
  public final Character pEscapedChar(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '\\'))) throw new ParseException("<ag:escaped_char> expected, " + pos.charAt() + " found.", pos.location());
    
    p$Char(pos, '\\');
        
    Object char_1 = null;
          char_1 = (utils.p$Not(pos, ']'));
      
    return CharSet.fromVisible("\\" + char_1);
  }    
  
  public final IASTNode pExclusion(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:exclusion");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pExclusion(pos);
        pos.memoize(startPos, "ag:exclusion", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:exclusion", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Exclusion: '!', an optional brace-wrapped character under "escape", then a token read through
   * pRtoken. Because the token goes back through pRtoken, exclusions nest: !!'a' reads an
   * exclusion whose token is itself an exclusion of the symbol 'a'.
   */
  public final IASTNode _pExclusion(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '!'))) throw new ParseException("<ag:exclusion> expected, " + pos.charAt() + " found.", pos.location());
    int startPos = pos.offset();
    
    p$Char(pos, '!');
        
    Object exclusionEscape1 = null;
          
    // Parse option (result -> exclusionEscape1)
    dynStartSet = pos.charAt();
    // The escape part is tried only at '{' and is dropped by rollback if the brace, character and
    // closing brace do not all match.
    if ((dynStartSet == '{')) {
      try {
        pos.save();
            
        exclusionEscape1 = (self.pExclusion11(pos));
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
        
    Object rtoken1 = null;
          rtoken1 = (self.pRtoken(pos));
      
    return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.EXCLUSION,
    	new String[] {
    		"escape",
    		"token"
    	},
    	new Object[] {
    		exclusionEscape1,
    		rtoken1
    	});
  }
  
  public final IASTNode pMacro(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:macro");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pMacro(pos);
        pos.memoize(startPos, "ag:macro", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:macro", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Macro definition with the same layout as a rule but a braced name: {name} ::= alternatives ;
   * [pattern]. It produces a MACRO node with the same three keys as RULE.
   */
  public final IASTNode _pMacro(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '{'))) throw new ParseException("<ag:macro> expected, " + pos.charAt() + " found.", pos.location());
    int startPos = pos.offset();
    Object macroname1 = null;
          macroname1 = (self.pMacroname(pos));
        
    self.pEx$58$58$61USymbol(pos);
        
    Object agAlternativeUBarlist1 = null;
          agAlternativeUBarlist1 = (self.pAgAlternativeUBarlist(pos));
        
    self.pSy$59USymbol(pos);
        
    Object pattern1 = null;
          pattern1 = (self.pPattern(pos));
      
    return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.MACRO,
    	new String[] {
    		"qName",
    		"alt",
    		"pattern"
    	},
    	new Object[] {
    		macroname1,
    		agAlternativeUBarlist1,
    		pattern1
    	});
  }
  
  /**
   * Reads '{', a qName and '}', where the closing brace eats trailing spacing so "::=" may follow
   * after blanks; only the qName node is returned.
   */
  public final Object pMacroname(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '{'))) throw new ParseException("<ag:macroname> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    p$Char(pos, '{');
    
    result = (self.pQName(pos));
        
    self.pSy$125USymbol(pos);
    
    return result;
  }    
  
  public final IASTNode pMreuse(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:mreuse");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pMreuse(pos);
        pos.memoize(startPos, "ag:mreuse", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:mreuse", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Reuse marker in two forms: the exact text {T}, giving an MREUSE node with no slots, or the
   * exact text <{T} followed by blanks, a qName and '>', giving a single "macro" slot.
   */
  public final IASTNode _pMreuse(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();

    dynStartSet = pos.charAt();
    if (((dynStartSet == '{'))) {
      try {
        pos.save();
            
        int startPos = pos.offset();
            
        p$Exact(pos, "{T}");
            
        pos.commit();
        return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.MREUSE,
              new String[] {
              },
              new Object[] {
              });
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '<'))) {
      try {
        pos.save();
            
        int startPos = pos.offset();
            
        // One inline-space run must follow <{T}, and the loop below takes any further runs before
        // the qName.
        p$Exact(pos, "<{T}");
            utils.pInlineSpace(pos);
    
        for (;;) {
          dynStartSet = (char) pos.charAt();
          if ((dynStartSet == '\t') || (dynStartSet == ' ')) {
            try {
              pos.save();
              utils.pInlineSpace(pos);
              pos.commit();
            } catch (ParseException e) {
              pos.rollback();
              break;
            }
          } else {
            break;
          }
        }
    
        Object qName1 = null;
        qName1 = (self.pQName(pos));
        p$Char(pos, '>');
            
        pos.commit();
        return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.MREUSE,
              new String[] {
                "macro"
              },
              new Object[] {
                qName1
              });
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    return (IASTNode) pos.error("<ag:mreuse> expected, " + pos.charAt() + " found.");
  }    
  
  public final IASTNode pProduction(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:production");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pProduction(pos);
        pos.memoize(startPos, "ag:production", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:production", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * Two forms sharing [name] ::=. The first reads three consecutive Java blocks filling "return",
   * "before" and "after", then ';'; blanks between blocks are absorbed by each block's closing
   * brace. When the text after ::= is not '{', the first block throws, rollback(e) returns to '[',
   * and the attribute form reparses the name, whose qName comes from the cache.
   */
  public final IASTNode _pProduction(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();

    dynStartSet = pos.charAt();
    if (((dynStartSet == '['))) {
      try {
        pos.save();
            
        int startPos = pos.offset();
            
        Object prodname1 = null;
            
        prodname1 = (self.pProdname(pos));
            
        self.pEx$58$58$61USymbol(pos);
        
        Object javablock1 = null;
        javablock1 = (self.pJavablock(pos));
            
        Object javablock2 = null;
        javablock2 = (self.pJavablock(pos));
            
        Object javablock3 = null;
        javablock3 = (self.pJavablock(pos));
            
        self.pSy$59USymbol(pos);
            
        pos.commit();
        return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.PRODUCTION,
              new String[] {
                "qName",
                "return",
                "before",
                "after"
              },
              new Object[] {
                prodname1,
                javablock1,
                javablock2,
                javablock3
              });
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '['))) {
      try {
        pos.save();
            
        int startPos = pos.offset();
            
        Object prodname1 = null;
            
        prodname1 = (self.pProdname(pos));
            
        self.pEx$58$58$61USymbol(pos);
        
        Object agProductionAttrUCommalist1 = null;
        // Attribute form: a comma-separated list of name ':' value entries, then ';', stored under
        // "attr" beside the name.
        agProductionAttrUCommalist1 = (self.pAgProductionAttrUCommalist(pos));
            
        self.pSy$59USymbol(pos);
            
        pos.commit();
        return ASTFactory.semanticNode(pos.location(startPos), AGPEGNodes.PRODUCTION,
              new String[] {
                "qName",
                "attr"
              },
              new Object[] {
                prodname1,
                agProductionAttrUCommalist1
              });
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    return (IASTNode) pos.error("<ag:production> expected, " + pos.charAt() + " found.");
  }    
  
  /**
   * Bracketed production name: '[', a qName and ']' with trailing spacing; only the qName node is
   * returned.
   */
  public final Object pProdname(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '['))) throw new ParseException("<ag:prodname> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    p$Char(pos, '[');
    
    result = (self.pQName(pos));
        
    self.pSy$93USymbol(pos);
    
    return result;
  }    
  
  public final IASTNode pProductionAttr(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:production_attr");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        IASTNode result = _pProductionAttr(pos);
        pos.memoize(startPos, "ag:production_attr", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:production_attr", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (IASTNode) result;
      }
    }
  }
  /**
   * One attribute: identifier characters, optional spacing, ':' with trailing spacing, a value,
   * then optional spacing. Example: cache : true builds a node from the name text cache and the
   * value returned by utils.pBoolean.
   */
  public final IASTNode _pProductionAttr(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '#') ||
    (dynStartSet == '$') ||
    ((dynStartSet >= '0') && (dynStartSet <= '9')) ||
    ((dynStartSet >= 'A') && (dynStartSet <= 'Z')) ||
    (dynStartSet == '_') ||
    ((dynStartSet >= 'a') && (dynStartSet <= 'z')))) throw new ParseException("<ag:production_attr> expected, " + pos.charAt() + " found.", pos.location());
    int startPos = pos.offset();
    Object identifierChars1 = null;
          identifierChars1 = (utils.pIdentifierChars(pos));
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
        
    self.pSy$58USymbol(pos);
        
    Object productionValue1 = null;
          productionValue1 = (self.pProductionValue(pos));
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
      
    // The name is cast to String before loadNode, so the value returned by utils.pIdentifierChars
    // has to be a String here.
    return ASTFactory.loadNode(pos.location(startPos),
    	(String) identifierChars1,
    	productionValue1);
  }
  
  /**
   * The value kind is chosen by the first character: 'f' or 't' for a boolean, either quote for a
   * string, a digit for an integer, '{' for a Java block. Any other first character, or a 't' or
   * 'f' word that is not a boolean, ends in pos.error.
   */
  public final Object pProductionValue(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == 'f') ||
    (dynStartSet == 't'))) {
      try {
        pos.save();
    
        Object _boolean1 = null;
            
        _boolean1 = (utils.pBoolean(pos));
        
        pos.commit();
        return _boolean1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '"') ||
    (dynStartSet == '\''))) {
      try {
        pos.save();
    
        Object _string1 = null;
            
        _string1 = (utils.pString(pos));
        
        pos.commit();
        return _string1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    if (((dynStartSet >= '0') && (dynStartSet <= '9'))) {
      try {
        pos.save();
    
        Object _integer1 = null;
            
        _integer1 = (utils.pInteger(pos));
        
        pos.commit();
        return _integer1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    dynStartSet = pos.charAt();
    if (((dynStartSet == '{'))) {
      try {
        pos.save();
    
        Object javablock1 = null;
            
        javablock1 = (self.pJavablock(pos));
        
        pos.commit();
        return javablock1;
      } catch (ParseException e) {
        pos.rollback(e);
      }
    }
    
    return pos.error("<ag:production_value> expected, " + pos.charAt() + " found.");
  }    
  
  /**
   * Consumes '{', then lets utils.p$Block read the body given the pair "{}", then consumes '}'
   * with trailing spacing. The block's result is whatever p$Block returned; the outer braces are
   * not part of it.
   */
  public final Object pJavablock(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '{'))) throw new ParseException("<ag:javablock> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    p$Char(pos, '{');
    
    result = (utils.p$Block(pos, "{}"));
        
    self.pSy$125USymbol(pos);
    
    return result;
  }    
  
  //
  // Symbol and list productions
  //
                                            
  public final Object pEx$58$58$61USymbol(Pos pos) throws ParseException {
    // Requires ':' as first character, matches the exact text "::=" and then optional spacing,
    // returning what p$Exact returned.
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == ':'))) throw new ParseException("<ag:ex$58$58$61_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    result = (p$Exact(pos, "::="));
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
    
    return result;
  }
                                            
  public final List<?> pAgAlternativeUBarlist(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:ag_alternative_u_barlist");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        List<?> result = _pAgAlternativeUBarlist(pos);
        pos.memoize(startPos, "ag:ag_alternative_u_barlist", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:ag_alternative_u_barlist", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (List<?>) result;
      }
    }
  }
  /**
   * Alternatives separated by '|': one required alternative, then repeated tails of '|' plus an
   * alternative. The loop tests for '|' directly because each alternative ends with a token that
   * has already eaten its trailing spacing. A failing tail is rolled back, so a stray '|' stays
   * unconsumed for the caller.
   */
  public final List<?> _pAgAlternativeUBarlist(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '!') ||
    (dynStartSet == '"') ||
    (dynStartSet == '#') ||
    (dynStartSet == '$') ||
    (dynStartSet == '\'') ||
    (dynStartSet == '(') ||
    ((dynStartSet >= '0') && (dynStartSet <= '9')) ||
    (dynStartSet == '<') ||
    ((dynStartSet >= 'A') && (dynStartSet <= 'Z')) ||
    (dynStartSet == '[') ||
    (dynStartSet == '_') ||
    ((dynStartSet >= 'a') && (dynStartSet <= 'z')) ||
    (dynStartSet == '{'))) throw new ParseException("<ag:ag_alternative_u_barlist> expected, " + pos.charAt() + " found.", pos.location());
    Object first = null;
          first = (self.pAlternative(pos));
        
    final List<Object> rest = new ArrayList<>();
    for (;;) {
      dynStartSet = (char) pos.charAt();
      if ((dynStartSet == '|')) {
        try {
          pos.save();
    
          Object agAlternativeUBarlistTail1 = null;
          agAlternativeUBarlistTail1 = (self.pAgAlternativeUBarlist11(pos));
        
          pos.commit();
          rest.add(agAlternativeUBarlistTail1);
                
        } catch (ParseException e) {
          pos.rollback();
          break;
        }
      } else {
        break;
      }
    }
      
    // toList merges the first element and the collected tails into the returned list.
    return toList(first, rest);
  }
                                              
  /**
   * Cardinality mark followed by optional spacing; returns the Character from pCardinality and
   * discards the spacing.
   */
  public final Object pAgCardinalityUSymbol(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '*') ||
    (dynStartSet == '+') ||
    (dynStartSet == '?'))) throw new ParseException("<ag:ag_cardinality_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    result = (self.pCardinality(pos));
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
    
    return result;
  }
                                            
  public final List<?> pAgDefinitionUList(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:ag_definition_u_list");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        List<?> result = _pAgDefinitionUList(pos);
        pos.memoize(startPos, "ag:ag_definition_u_list", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:ag_definition_u_list", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (List<?>) result;
      }
    }
  }
  /**
   * One required definition, then tails made of optional spacing plus a definition. When a tail's
   * spacing is followed by something that is not a definition, such as '}', the definition fails
   * and the rollback also returns the spacing, leaving the cursor where the tail began.
   */
  public final List<?> _pAgDefinitionUList(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '<') ||
    (dynStartSet == '[') ||
    (dynStartSet == '{'))) throw new ParseException("<ag:ag_definition_u_list> expected, " + pos.charAt() + " found.", pos.location());
    Object first = null;
          first = (self.pDefinition(pos));
        
    final List<Object> rest = new ArrayList<>();
    for (;;) {
      dynStartSet = (char) pos.charAt();
      if ((dynStartSet == '\t') ||
      (dynStartSet == '\n') ||
      (dynStartSet == '\r') ||
      (dynStartSet == ' ') ||
      (dynStartSet == '/') ||
      (dynStartSet == '<') ||
      (dynStartSet == '[') ||
      (dynStartSet == '{')) {
        try {
          pos.save();
    
          Object agDefinitionUListTail1 = null;
          agDefinitionUListTail1 = (self.pAgDefinitionUList11(pos));
        
          pos.commit();
          rest.add(agDefinitionUListTail1);
                
        } catch (ParseException e) {
          pos.rollback();
          break;
        }
      } else {
        break;
      }
    }
      
    return toList(first, rest);
  }
                                            
  public final List<?> pAgImportUList(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:ag_import_u_list");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        List<?> result = _pAgImportUList(pos);
        pos.memoize(startPos, "ag:ag_import_u_list", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:ag_import_u_list", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (List<?>) result;
      }
    }
  }
  /**
   * One required import, then tails made of optional spacing plus an import. The loop is entered
   * on blanks, '/' or 'i'; spacing that leads to grammar instead of import is rolled back with the
   * failed tail.
   */
  public final List<?> _pAgImportUList(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == 'i'))) throw new ParseException("<ag:ag_import_u_list> expected, " + pos.charAt() + " found.", pos.location());
    Object first = null;
          first = (self.pImport(pos));
        
    final List<Object> rest = new ArrayList<>();
    for (;;) {
      dynStartSet = (char) pos.charAt();
      if ((dynStartSet == '\t') ||
      (dynStartSet == '\n') ||
      (dynStartSet == '\r') ||
      (dynStartSet == ' ') ||
      (dynStartSet == '/') ||
      (dynStartSet == 'i')) {
        try {
          pos.save();
    
          Object agImportUListTail1 = null;
          agImportUListTail1 = (self.pAgImportUList11(pos));
        
          pos.commit();
          rest.add(agImportUListTail1);
                
        } catch (ParseException e) {
          pos.rollback();
          break;
        }
      } else {
        break;
      }
    }
      
    return toList(first, rest);
  }
                                            
  public final List<?> pAgProductionAttrUCommalist(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:ag_production_attr_u_commalist");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        List<?> result = _pAgProductionAttrUCommalist(pos);
        pos.memoize(startPos, "ag:ag_production_attr_u_commalist", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:ag_production_attr_u_commalist", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (List<?>) result;
      }
    }
  }
  /**
   * Attributes separated by ','. The ',' step eats spacing after it and each attribute eats
   * spacing around its value, so name: 1 , other: 2 parses as two entries.
   */
  public final List<?> _pAgProductionAttrUCommalist(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '#') ||
    (dynStartSet == '$') ||
    ((dynStartSet >= '0') && (dynStartSet <= '9')) ||
    ((dynStartSet >= 'A') && (dynStartSet <= 'Z')) ||
    (dynStartSet == '_') ||
    ((dynStartSet >= 'a') && (dynStartSet <= 'z')))) throw new ParseException("<ag:ag_production_attr_u_commalist> expected, " + pos.charAt() + " found.", pos.location());
    Object first = null;
          first = (self.pProductionAttr(pos));
        
    final List<Object> rest = new ArrayList<>();
    for (;;) {
      dynStartSet = (char) pos.charAt();
      if ((dynStartSet == ',')) {
        try {
          pos.save();
    
          Object agProductionAttrUCommalistTail1 = null;
          agProductionAttrUCommalistTail1 = (self.pAgProductionAttrUCommalist11(pos));
        
          pos.commit();
          rest.add(agProductionAttrUCommalistTail1);
                
        } catch (ParseException e) {
          pos.rollback();
          break;
        }
      } else {
        break;
      }
    }
      
    return toList(first, rest);
  }
                                            
  public final List<?> pAgTokenUList(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:ag_token_u_list");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        List<?> result = _pAgTokenUList(pos);
        pos.memoize(startPos, "ag:ag_token_u_list", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:ag_token_u_list", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (List<?>) result;
      }
    }
  }
  /**
   * The tail start set adds blanks and '/' to the token start characters so that tokens separated
   * by spacing continue the list. Tokens written back to back, such as 'a''b', continue it too,
   * and a character outside the set, such as '|', ';' or ')', ends it.
   */
  public final List<?> _pAgTokenUList(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '!') ||
    (dynStartSet == '"') ||
    (dynStartSet == '#') ||
    (dynStartSet == '$') ||
    (dynStartSet == '\'') ||
    (dynStartSet == '(') ||
    ((dynStartSet >= '0') && (dynStartSet <= '9')) ||
    (dynStartSet == '<') ||
    ((dynStartSet >= 'A') && (dynStartSet <= 'Z')) ||
    (dynStartSet == '[') ||
    (dynStartSet == '_') ||
    ((dynStartSet >= 'a') && (dynStartSet <= 'z')) ||
    (dynStartSet == '{'))) throw new ParseException("<ag:ag_token_u_list> expected, " + pos.charAt() + " found.", pos.location());
    Object first = null;
          first = (self.pToken(pos));
        
    final List<Object> rest = new ArrayList<>();
    for (;;) {
      dynStartSet = (char) pos.charAt();
      if ((dynStartSet == '\t') ||
      (dynStartSet == '\n') ||
      (dynStartSet == '\r') ||
      (dynStartSet == ' ') ||
      (dynStartSet == '!') ||
      (dynStartSet == '"') ||
      (dynStartSet == '#') ||
      (dynStartSet == '$') ||
      (dynStartSet == '\'') ||
      (dynStartSet == '(') ||
      (dynStartSet == '/') ||
      ((dynStartSet >= '0') && (dynStartSet <= '9')) ||
      (dynStartSet == '<') ||
      ((dynStartSet >= 'A') && (dynStartSet <= 'Z')) ||
      (dynStartSet == '[') ||
      (dynStartSet == '_') ||
      ((dynStartSet >= 'a') && (dynStartSet <= 'z')) ||
      (dynStartSet == '{')) {
        try {
          pos.save();
    
          Object agTokenUListTail1 = null;
          agTokenUListTail1 = (self.pAgTokenUList11(pos));
        
          pos.commit();
          rest.add(agTokenUListTail1);
                
        } catch (ParseException e) {
          pos.rollback();
          break;
        }
      } else {
        break;
      }
    }
      
    return toList(first, rest);
  }
                                            
  public final List<?> pAgUseUList(Pos pos) throws ParseException {
    Memoization memo = pos.getMemoization("ag:ag_use_u_list");
    if (memo == null) {
      int startPos = pos.offset();
      try {
        List<?> result = _pAgUseUList(pos);
        pos.memoize(startPos, "ag:ag_use_u_list", result);
        return result;
      } catch (ParseException e) {
        pos.memoize(startPos, "ag:ag_use_u_list", e);
        throw e;
      }
    } else {
      Object result = memo.getProduction();
      if (result instanceof ParseException) {
        throw (ParseException) result;
      } else {
        pos.jump(memo);
        return (List<?>) result;
      }
    }
  }
  /**
   * One required using clause, then tails of optional spacing plus another clause, entered on
   * blanks, '/' or 'u'.
   */
  public final List<?> _pAgUseUList(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == 'u'))) throw new ParseException("<ag:ag_use_u_list> expected, " + pos.charAt() + " found.", pos.location());
    Object first = null;
          first = (self.pUse(pos));
        
    final List<Object> rest = new ArrayList<>();
    for (;;) {
      dynStartSet = (char) pos.charAt();
      if ((dynStartSet == '\t') ||
      (dynStartSet == '\n') ||
      (dynStartSet == '\r') ||
      (dynStartSet == ' ') ||
      (dynStartSet == '/') ||
      (dynStartSet == 'u')) {
        try {
          pos.save();
    
          Object agUseUListTail1 = null;
          agUseUListTail1 = (self.pAgUseUList11(pos));
        
          pos.commit();
          rest.add(agUseUListTail1);
                
        } catch (ParseException e) {
          pos.rollback();
          break;
        }
      } else {
        break;
      }
    }
      
    return toList(first, rest);
  }
                                            
  /**
   * Matches ',' and then optional spacing, returning what p$Char returned; it opens each
   * comma-list tail of production attributes.
   */
  public final Object pSy$44USymbol(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == ','))) throw new ParseException("<ag:sy$44_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    result = (p$Char(pos, ','));
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
    
    return result;
  }
                                            
  /**
   * Matches ':' and then optional spacing; production attributes use it between name and value.
   */
  public final Object pSy$58USymbol(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == ':'))) throw new ParseException("<ag:sy$58_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    result = (p$Char(pos, ':'));
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
    
    return result;
  }
                                            
  /**
   * Matches ';' and then optional spacing; it ends the package, import and using lines and
   * separates the parts of rule, macro and production definitions.
   */
  public final Object pSy$59USymbol(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == ';'))) throw new ParseException("<ag:sy$59_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    result = (p$Char(pos, ';'));
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
    
    return result;
  }
                                            
  /**
   * Matches '>' and then optional spacing; only rule names use it, while nonterminals and angle
   * forms match '>' with p$Char and no spacing.
   */
  public final Object pSy$62USymbol(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '>'))) throw new ParseException("<ag:sy$62_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    result = (p$Char(pos, '>'));
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
    
    return result;
  }
                                            
  /**
   * Matches ']' and then optional spacing, closing rule patterns and production names.
   */
  public final Object pSy$93USymbol(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == ']'))) throw new ParseException("<ag:sy$93_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    result = (p$Char(pos, ']'));
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
    
    return result;
  }
                                            
  /**
   * Matches '{' and then optional spacing; it opens the grammar body and using-clause override
   * lists.
   */
  public final Object pSy$123USymbol(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '{'))) throw new ParseException("<ag:sy$123_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    result = (p$Char(pos, '{'));
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
    
    return result;
  }
                                            
  /**
   * Matches '|' and then optional spacing, so the next alternative may start on a new line.
   */
  public final Object pSy$124USymbol(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '|'))) throw new ParseException("<ag:sy$124_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    result = (p$Char(pos, '|'));
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
    
    return result;
  }
                                            
  /**
   * Matches '}' and then optional spacing; it closes the grammar body, override lists, macro names
   * and Java blocks.
   */
  public final Object pSy$125USymbol(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '}'))) throw new ParseException("<ag:sy$125_u_symbol> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    result = (p$Char(pos, '}'));
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
    
    return result;
  }
                
  /**
   * Reads the extends keyword and an identifier, returning only the identifier node.
   */
  public final Object pGrammar19(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == 'e'))) throw new ParseException("<ag:grammar_1_9> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    p$Keyword(pos, "extends");
        
    result = (self.pIdentifier(pos));
    
    return result;
  }
                  
  /**
   * Token prefix: identifier characters immediately followed by ':', with no blank allowed between
   * them. Only the characters are returned; the colon is consumed and dropped.
   */
  public final Object pToken10(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '#') ||
    (dynStartSet == '$') ||
    ((dynStartSet >= '0') && (dynStartSet <= '9')) ||
    ((dynStartSet >= 'A') && (dynStartSet <= 'Z')) ||
    (dynStartSet == '_') ||
    ((dynStartSet >= 'a') && (dynStartSet <= 'z')))) throw new ParseException("<ag:token_1_0> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    result = (utils.pIdentifierChars(pos));
        
    p$Char(pos, ':');
    
    return result;
  }    
  
  /**
   * Macro part of a nonterminal: at least one run of tabs or spaces, any further runs, then a
   * qName, which is the only thing returned.
   */
  public final Object pNonterminal12(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '\t') ||
    (dynStartSet == ' '))) throw new ParseException("<ag:nonterminal_1_2> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    utils.pInlineSpace(pos);
    
        for (;;) {
          dynStartSet = (char) pos.charAt();
          if ((dynStartSet == '\t') || (dynStartSet == ' ')) {
            try {
              pos.save();
              utils.pInlineSpace(pos);
              pos.commit();
            } catch (ParseException e) {
              pos.rollback();
              break;
            }
          } else {
            break;
          }
        }
    
        result = (self.pQName(pos));
        
    return result;
  }    
  
  /**
   * Reads '{', one character from utils.pChar and '}', returning just the character.
   */
  public final Object pExclusion11(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '{'))) throw new ParseException("<ag:exclusion_1_1> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    p$Char(pos, '{');
    
    result = (utils.pChar(pos));
        
    p$Char(pos, '}');
    
    return result;
  }    
  
  /**
   * One bar-list tail: '|' with trailing spacing, then an alternative, which is what gets
   * returned.
   */
  public final Object pAgAlternativeUBarlist11(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '|'))) throw new ParseException("<ag:ag_alternative_u_barlist_1_1> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    self.pSy$124USymbol(pos);
        
    result = (self.pAlternative(pos));
    
    return result;
  }    
  
  /**
   * One definition-list tail: optional spacing, then a definition. If the definition fails, the
   * exception propagates and the list loop rolls back the spacing as well.
   */
  public final Object pAgDefinitionUList11(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/') ||
    (dynStartSet == '<') ||
    (dynStartSet == '[') ||
    (dynStartSet == '{'))) throw new ParseException("<ag:ag_definition_u_list_1_1> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
        
    result = (self.pDefinition(pos));
    
    return result;
  }    
  
  /**
   * One import-list tail: optional spacing, then an import node.
   */
  public final Object pAgImportUList11(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/') ||
    (dynStartSet == 'i'))) throw new ParseException("<ag:ag_import_u_list_1_1> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
        
    result = (self.pImport(pos));
    
    return result;
  }    
  
  /**
   * One attribute-list tail: ',' with trailing spacing, then a production attribute node.
   */
  public final Object pAgProductionAttrUCommalist11(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == ','))) throw new ParseException("<ag:ag_production_attr_u_commalist_1_1> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
    
    self.pSy$44USymbol(pos);
        
    result = (self.pProductionAttr(pos));
    
    return result;
  }    
  
  /**
   * One token-list tail: optional spacing, then a token. The start set repeats the list loop's
   * test, so a tail is never entered on a character the loop would reject.
   */
  public final Object pAgTokenUList11(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '!') ||
    (dynStartSet == '"') ||
    (dynStartSet == '#') ||
    (dynStartSet == '$') ||
    (dynStartSet == '\'') ||
    (dynStartSet == '(') ||
    (dynStartSet == '/') ||
    ((dynStartSet >= '0') && (dynStartSet <= '9')) ||
    (dynStartSet == '<') ||
    ((dynStartSet >= 'A') && (dynStartSet <= 'Z')) ||
    (dynStartSet == '[') ||
    (dynStartSet == '_') ||
    ((dynStartSet >= 'a') && (dynStartSet <= 'z')) ||
    (dynStartSet == '{'))) throw new ParseException("<ag:ag_token_u_list_1_1> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
        
    result = (self.pToken(pos));
    
    return result;
  }    
  
  /**
   * One using-list tail: optional spacing, then a using clause node.
   */
  public final Object pAgUseUList11(Pos pos) throws ParseException {
    char dynStartSet = pos.charAt();
    if (!((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/') ||
    (dynStartSet == 'u'))) throw new ParseException("<ag:ag_use_u_list_1_1> expected, " + pos.charAt() + " found.", pos.location());
    Object result = null;
          
    // Parse option (result -> {any})
    dynStartSet = pos.charAt();
    if (((dynStartSet == '\t') ||
    (dynStartSet == '\n') ||
    (dynStartSet == '\r') ||
    (dynStartSet == ' ') ||
    (dynStartSet == '/'))) {
      try {
        pos.save();
            
        utils.pSpacing(pos);
            
        pos.commit();
      } catch (ParseException e) {
        pos.rollback();
      }
    }
        
    result = (self.pUse(pos));
    
    return result;
  }    
}
