/*
 * Scans TPL source into a list of TokenInfo spans using recursive-descent PEG rules over one
 * shared Pos cursor. pDocument calls pToken repeatedly. pToken peeks one character and tries the
 * comment, whitespace, stylesheet and content rules in a fixed order. Each attempt calls
 * pos.save() first, then commit() on success or a rollback on ParseException before the next
 * alternative is tried. Each rule method records its start offset, consumes input through
 * pos.more(), p$Exact, p$Char and p$Block, and returns a TokenInfo holding the rule name and the
 * offsets it covered.
 */
package examples.tpl.scanner;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;

/**
 * Primary scanner for TPL, based on PEG
 */

public class TPLScannerParser extends PEGParser
{
  // scanner information
  static class TokenInfo
  {
    // type of token
    public String contentType;
    
    // start and end offsets
    public int offset;
    /**
     * endOffset is the cursor offset after the last consumed character, so it is exclusive:
     * content "{x}" starting at offset 10 gives offset 10 and endOffset 13.
     */
    public int endOffset;

    // customary constructor
    public TokenInfo(String type, int startingOffset, int endingOffset)
    {
      this.contentType=type;
      this.offset=startingOffset;
      this.endOffset=endingOffset;
    }
    
    // text version
    public String toString()
    {
      // Only the rule name is printed, without offsets, so two tokens of the same kind print
      // alike.
      return contentType;
    }
  };

  // self reference
  private TPLScannerParser tpls=this;
  
  // customary constructors
  public TPLScannerParser()
  {
    super();
  }
  public TPLScannerParser(PEGParser parentParser)
  {
    super(parentParser);
  }

  // delegates to the parent parser when there is one
  public PEGParser getParser(String prefix)
  {
    // The prefix is forwarded unchanged to the parent; a parser without a parent ignores the
    // prefix and answers with itself.
    if (parent!=null)
    {
      return parent.getParser(prefix);
    }
    
    else
    return this;
  }

  // <tpls:document>
  // ::= "token+"
  // @return a list of tokens
  public final Object pDocument(Pos pos) throws ParseException
  {
    // The grammar is "token+", so the first token is mandatory. The seven characters listed are
    // exactly the ones that pToken's alternatives test before trying a rule.
    char c=pos.charAt();
    if ((c=='\t') || (c=='\n') || (c=='\r') || (c==' ') || (c=='/') || (c=='{') || (c=='§'))
    {
      // OK: repetitive expression
      List<Object> tokens=new ArrayList<Object>();
      // The first token is parsed without save/rollback, so a ParseException here propagates to
      // the caller as a document failure.
      tokens.add(tpls.pToken(pos));
      for (;;)
      {
        char next=pos.charAt();
        // Same lookahead as above: a character that no token can start ends the list without
        // attempting a parse.
        if ((next=='\t') || (next=='\n') || (next=='\r') || (next==' ') || (next=='/') || (next=='{') || (next=='§'))
        {
          try
          {
            // Later tokens are optional: a failed attempt is rolled back and ends the loop, and
            // the tokens read so far are returned instead of failing the document.
            pos.save();
            tokens.add(tpls.pToken(pos));
            pos.commit();
          }
          
          catch (ParseException ex)
          {
            // The failure stops the repetition without rethrowing, so the caller gets no error for
            // whatever text follows the last good token.
            pos.rollback();
            break;
          }
        }
        
        else
        break;
      }
      // Elements are the TokenInfo objects returned through pToken, in input order.
      return tokens;
    }
    
    else
    throw new ParseException("<tpls:document> expected, "+pos.charAt()+" found.", pos.location());
  }

  // <tpls:token>
  // ::= "(eol_comment | cpp_comment | javaDoc_comment | whitespace | stylesheet | content)"
  public final Object pToken(Pos pos) throws ParseException
  {
    Object result=null;
    char c=pos.charAt();
    c=pos.charAt();
    // The three comment rules share the '/' lookahead and are tried one after another; the first
    // that succeeds is returned at once.
    if (c=='/')
    {
      try
      {
        pos.save();
        result=tpls.pEolComment(pos);
        pos.commit();
        return result;
      }
      
      catch (ParseException ex)
      {
        // The exception is handed to rollback and not rethrown, so control falls through to the
        // next alternative.
        pos.rollback(ex);
      }
    }
    
    c=pos.charAt();
    if (c=='/')
    {
      try
      {
        pos.save();
        result=tpls.pCppComment(pos);
        pos.commit();
        return result;
      }
      
      catch (ParseException ex)
      {
        pos.rollback(ex);
      }
    }
    
    c=pos.charAt();
    if (c=='/')
    {
      try
      {
        pos.save();
        result=tpls.pJavaDocComment(pos);
        pos.commit();
        return result;
      }
      
      catch (ParseException ex)
      {
        pos.rollback(ex);
      }
    }
    
    c=pos.charAt();
    if ((c=='\t') || (c=='\n') || (c=='\r') || (c==' '))
    {
      try
      {
        pos.save();
        result=tpls.pWhitespace(pos);
        pos.commit();
        return result;
      }
      
      catch (ParseException ex)
      {
        pos.rollback(ex);
      }
    }
    
    c=pos.charAt();
    // A '§' can only begin a stylesheet token of the form §[ ... ].
    if (c=='§')
    {
      try
      {
        pos.save();
        result=tpls.pStylesheet(pos);
        pos.commit();
        return result;
      }
      
      catch (ParseException ex)
      {
        pos.rollback(ex);
      }
    }
    
    c=pos.charAt();
    if (c=='{')
    {
      try
      {
        pos.save();
        result=tpls.pContent(pos);
        pos.commit();
        return result;
      }
      
      catch (ParseException ex)
      {
        pos.rollback(ex);
      }
    }
    
    // Reached when no lookahead matched or when every tried alternative failed; failure is
    // reported through pos.error.
    return pos.error("<tpls:token> expected, "+pos.charAt()+" found.");
  }

  // rule <tpls:eol_comment>
  // ::= "//[^\r\n]+[\r\n]+"
  // @return a TokenInfo
  public final TokenInfo pEolComment(Pos pos) throws ParseException
  {
    char c=pos.charAt();
    if (c=='/')
    {
      int start=pos.offset();
      // Requires the exact two characters //; a mismatch makes this rule fail so pToken can move
      // on.
      p$Exact(pos, "//");
      // start of multiple expression
      int textStart=pos.offset();
      for (;;)
      {
        c=pos.charAt();
        if ((c=='\r') || (c=='\n'))
        break;
        pos.more();
      }
      // At least one comment character is required, so "//" followed directly by a line break is
      // rejected here.
      if (textStart==pos.offset())
      {
        throw new ParseException("!<cpattern> expected, "+pos.charAt()+" found.", pos.location());
      }
      
      // end of multiple expression
      // continuing: repetitive expression
      int lineEndStart=pos.offset();
      // All consecutive CR and LF characters join the token, and at least one is required: "//
      // hi\r\n\n" yields one token that ends after the second newline.
      for (;;)
      {
        c=pos.charAt();
        if ((c=='\r') || (c=='\n'))
        pos.more();
        
        else
        break;
      }
      if (lineEndStart==pos.offset())
      {
        throw new ParseException("<cpattern> expected.", pos.location());
      }
      return new TokenInfo("tpls:eol_comment", start, pos.offset());
    }
    
    else
    throw new ParseException("<tpls:eol_comment> expected, "+pos.charAt()+" found.", pos.location());
  }

  // rule <tpls:cpp_comment>
  // ::= "/\*(!\*/ .)+\*/"
  // @return a TokenInfo
  public final TokenInfo pCppComment(Pos pos) throws ParseException
  {
    char c=pos.charAt();
    if (c=='/')
    {
      int start=pos.offset();
      p$Exact(pos, "/*");
      final char first="*/".charAt(0);
      // start of multiple expression
      int bodyStart=pos.offset();
      for (;;)
      {
        c=pos.charAt();
        if ((c==first) && try$Exact(pos, "*/"))
        break;
        pos.more();
      }
      if (bodyStart==pos.offset())
      {
        throw new ParseException("!*/ expected, "+pos.charAt()+" found.", pos.location());
      }
      
      p$Exact(pos, "*/");
      return new TokenInfo("tpls:cpp_comment", start, pos.offset());
    }
    
    else
    throw new ParseException("<tpls:cpp_comment> expected, "+pos.charAt()+" found.", pos.location());
  }

  // rule <tpls:javaDoc_comment>
  // ::= "/\*\*(!\*/ .)+\*/"
  // @return a TokenInfo
  public final TokenInfo pJavaDocComment(Pos pos) throws ParseException
  {
    char c=pos.charAt();
    if (c=='/')
    {
      int start=pos.offset();
      p$Exact(pos, "/**");
      final char first="*/".charAt(0);
      // start of multiple expression
      int bodyStart=pos.offset();
      for (;;)
      {
        c=pos.charAt();
        if ((c==first) && try$Exact(pos, "*/"))
        break;
        pos.more();
      }
      if (bodyStart==pos.offset())
      {
        throw new ParseException("!*/ expected, "+pos.charAt()+" found.", pos.location());
      }
      
      p$Exact(pos, "*/");
      return new TokenInfo("tpls:javaDoc_comment", start, pos.offset());
    }
    
    else
    throw new ParseException("<tpls:javaDoc_comment> expected, "+pos.charAt()+" found.", pos.location());
  }

  // rule <tpls:whitespace>
  // ::= "[\t\n \r][ \t\r\n]*"
  // @return a TokenInfo
  public final TokenInfo pWhitespace(Pos pos) throws ParseException
  {
    char c=pos.charAt();
    if ((c=='\t') || (c=='\n') || (c=='\r') || (c==' '))
    {
      int start=pos.offset();
      // start of multiple expression
      int spaceStart=pos.offset();
      // Consumes the longest run of space, tab, CR and LF, so adjacent blanks and line breaks form
      // a single token.
      for (;;)
      {
        c=pos.charAt();
        if ((c==' ') || (c=='\t') || (c=='\r') || (c=='\n'))
        pos.more();
        
        else
        break;
      }
      if (spaceStart==pos.offset())
      {
        throw new ParseException("<cpattern> expected.", pos.location());
      }
      
      // end of multiple expression
      return new TokenInfo("tpls:whitespace", start, pos.offset());
    }
    
    else
    throw new ParseException("<tpls:whitespace> expected, "+pos.charAt()+" found.", pos.location());
  }

  // rule <tpls:stylesheet>
  // ::= " § \[ m_block:[^\[\]]* \] "
  // @return a TokenInfo
  public final TokenInfo pStylesheet(Pos pos) throws ParseException
  {
    char c=pos.charAt();
    if (c=='§')
    {
      int start=pos.offset();
      // The opening must be § immediately followed by [. p$Block is then given the bracket pair,
      // and a closing ] must follow.
      p$Exact(pos, "§[");
      tpls.p$Block(pos, "[]");
      p$Char(pos, ']');
      return new TokenInfo("tpls:stylesheet", start, pos.offset());
    }
    
    else
    throw new ParseException("<tpls:stylesheet> expected, "+pos.charAt()+" found.", pos.location());
  }

  // rule <tpls:content>
  // ::= " \{ m_block:[^\{\}]* \} "
  // @return a TokenInfo
  public final TokenInfo pContent(Pos pos) throws ParseException
  {
    char c=pos.charAt();
    if (c=='{')
    {
      int start=pos.offset();
      p$Char(pos, '{');
      // Same shape as the stylesheet rule with braces; the token spans from { through the closing
      // } consumed by p$Char.
      tpls.p$Block(pos, "{}");
      p$Char(pos, '}');
      return new TokenInfo("tpls:content", start, pos.offset());
    }
    
    else
    throw new ParseException("<tpls:content> expected, "+pos.charAt()+" found.", pos.location());
  }

}
