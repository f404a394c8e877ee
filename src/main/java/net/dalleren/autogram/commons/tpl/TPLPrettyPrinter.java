/*
 * Parses a template language by recursive descent over one shared Pos cursor. It reads
 * stylesheets, which are lists of '§' matchers with bracketed options, and templates, which are
 * lines made of sigil tokens, braced text and plain text. Each rule method tries its alternatives
 * in order. It calls pos.save before each alternative, pos.commit when the alternative matches,
 * and pos.rollback when a ParseException escapes, so a failed alternative gives its input back
 * before the next one is tried. Sibling rules are called through the tpl field, and shared rules
 * such as spacing, symbols, identifiers, line ends and end of input are called on utils.
 * pStylesheetAst and pTemplateAst cover a whole input, because each requires utils.pEof after its
 * content.
 */
package net.dalleren.autogram.commons.tpl;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.commons.agpeg.UTILSPrettyPrinter;

public class TPLPrettyPrinter extends PEGParser {
 /**
  * Initialised to this instance, and every call from one rule to a sibling rule goes through it.
  */
 private TPLPrettyPrinter tpl = this;
 /**
  * Supplies the shared rules, including pSpacing, pSymbol, pIdentifier, pSString, pEol and pEof.
  * It is built with this parser as its parent, and getParser hands it out for the module name "u".
  */
 private UTILSPrettyPrinter utils = new UTILSPrettyPrinter(this) {};
 /**
  * Root parser: with no parent, getParser resolves module names itself.
  */
 public TPLPrettyPrinter() {}
 /**
  * Nested parser: getParser will delegate every lookup to parent.
  */
 public TPLPrettyPrinter(PEGParser parent) { super(parent); }
 /**
  * When a parent is set, every lookup is delegated to it, so the local "u" mapping only applies to
  * a root parser. A root parser returns utils for "u" and itself for any other name, including
  * null, which the literal-first equals call accepts.
  */
 @Override
 public PEGParser getParser(String moduleName) {
  if(this.parent != null) return parent.getParser(moduleName);
  if("u".equals(moduleName)) return utils;
  return this;
 }
 /**
  * Matches one tab or one space. Each element of a sequence reports a ParseException with
  * pos.failure and rethrows it, so the enclosing catch rolls back the whole alternative before the
  * next alternative is tried.
  */
 public void pSpace(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:space");
   pos.save(); 
   try { 
    pos.starting("@tor");
    p$Char(pos, '\t');
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success();
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  try {
   pos.starting("tpl:space");
   pos.save(); 
   try { 
    pos.starting("@tor");
    p$Char(pos, ' ');
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  // Reached only after both alternatives have failed and been rolled back.
  pos.error("tpl:space expected.");
 }
 /**
  * Matches zero or more pSpace. Each iteration saves and commits on its own, so when pSpace fails,
  * the rollback in the catch undoes only that last attempt and the spaces already matched stay
  * consumed. An empty run still commits and succeeds, so on "x" it consumes nothing.
  */
 public void pSpacing(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:spacing");
   pos.save(); 
   try {
    for(;;) { 
     pos.starting("@");
     pos.save(); 
     tpl.pSpace(pos);
     pos.success();
     pos.commit(); 
    }
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore);
   }
   pos.commit(); 
   pos.success();
   return;
  } catch(ParseException e) {
   pos.rollback(e);
   pos.failure(e);
  }
  pos.error("tpl:spacing expected.");
 }
 /**
  * Requires a stylesheet followed by end of input. If utils.pEof fails after the stylesheet, the
  * outer catch rolls everything back to the starting position.
  */
 public void pStylesheetAst(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:stylesheet_ast");
   pos.save(); 
   try { 
    pos.starting("@root");
    tpl.pStylesheet(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@");
    utils.pEof(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e);
  }
  pos.error("tpl:stylesheet_ast expected.");
 }
 /**
  * Tries a list of matchers first and only then a plain template, each with optional utils spacing
  * on both sides. Because pTemplate accepts zero lines and the spacing is optional, the second
  * alternative can succeed where no matcher starts, consuming only what it can match.
  */
 public void pStylesheet(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:stylesheet");
   pos.save(); 
   // This element is optional: its own save lets a failed utils.pSpacing be rolled back without
   // failing the alternative.
   try { 
    pos.starting("@");
    pos.save(); 
    utils.pSpacing(pos);
    pos.commit(); 
    pos.success();
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore);
   }
   try { 
    pos.starting("@matcher");
    tpl.pMatcherUList(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@");
    pos.save(); 
    utils.pSpacing(pos);
    pos.commit(); 
    pos.success();
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore); 
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  try {
   pos.starting("tpl:stylesheet");
   pos.save(); 
   try { 
    pos.starting("@");
    pos.save(); 
    utils.pSpacing(pos);
    pos.commit(); 
    pos.success();
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore);
   }
   try { 
    pos.starting("@template");
    tpl.pTemplate(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@");
    pos.save(); 
    utils.pSpacing(pos);
    pos.commit(); 
    pos.success();
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore); 
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:stylesheet expected.");
 }
 /**
  * Requires a '§' character, an options list and a block. Unlike in the sigil tokens, the options
  * here are required, so '§' followed directly by '{' fails.
  */
 public void pMatcher(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:matcher");
   pos.save(); 
   try { 
    pos.starting("@");
    p$Char(pos, '§');
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@opt");
    tpl.pOptions(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@body");
    tpl.pBlock(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:matcher expected.");
 }
 /**
  * Reads '[' with utils.pSymbol, then one or more comma-separated options, then ']' with
  * pEolsymbol. pEolsymbol also takes spaces and a line end after the bracket when they are
  * present.
  */
 public void pOptions(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:options");
   pos.save(); 
   try { 
    pos.starting("@");
    utils.pSymbol(pos, '[');
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@tor");
    tpl.pOptionUCommalist(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@");
    tpl.pEolsymbol(pos, ']');
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); pos.success(); return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:options expected.");
 }
 /**
  * Reads a key from utils.pIdentifier, a ':' with utils.pSymbol and a value from utils.pSString,
  * in that order. If any part is missing, the option fails and is rolled back.
  */
 public void pOption(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:option");
   pos.save(); 
   try { 
    pos.starting("@key");
    utils.pIdentifier(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@");
    utils.pSymbol(pos, ':');
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@value");
    utils.pSString(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:option expected.");
 }
 /**
  * Both braces are read with pEolsymbol. On input of the form "{\n", then lines, then "}\n", the
  * braces take their trailing line ends and the lines in between become the template. The closing
  * "}" line is not taken as content, because pLine finds no token there. The body may be empty,
  * since pTemplate accepts zero lines.
  */
 public void pBlock(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:block");
   pos.save(); 
   try { 
    pos.starting("@");
    tpl.pEolsymbol(pos, '{');
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@tor");
    tpl.pTemplate(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@");
    tpl.pEolsymbol(pos, '}');
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); pos.success(); return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:block expected.");
 }
 /**
  * Same shape as pStylesheetAst, but the whole input must be template lines followed by end of
  * input.
  */
 public void pTemplateAst(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:template_ast");
   pos.save(); 
   try { 
    pos.starting("@root");
    tpl.pTemplate(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@");
    utils.pEof(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); pos.success(); return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:template_ast expected.");
 }
 /**
  * Reads zero or more lines and stops at the first line that fails. The input from that point is
  * left for the caller, for example a closing '}' inside pBlock or pBtext.
  */
 public void pTemplate(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:template");
   pos.save(); 
   try {
    for(;;) { 
     pos.starting("@content");
     pos.save(); 
     tpl.pLine(pos);
     pos.success();
     pos.commit(); 
    } 
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore); 
   }
   pos.commit(); pos.success(); return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:template expected.");
 }
 /**
  * The first alternative reads tab/space spacing, at least one token, further tokens and an
  * optional line end. The second, for blank lines, reads spacing followed by a required line end.
  * When the first finds no token, it is rolled back together with its spacing, and the second
  * reads the spacing again.
  */
 public void pLine(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:line");
   pos.save(); 
   try { 
    pos.starting("@spaces");
    tpl.pSpacing(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@token");
    tpl.pToken(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   // Each further token saves first, so a failed token is rolled back alone and the tokens already
   // read stay.
   try {
    for(;;) { 
     pos.starting("@token");
     pos.save(); 
     tpl.pToken(pos);
     pos.commit(); pos.success();
    } 
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore); 
   }
   // The line end is optional, so the last line of input, or text that runs up to a '}' closing
   // braced text, still counts as a line.
   try { 
    pos.starting("@eol");
    pos.save();
    utils.pEol(pos);
    pos.commit(); 
    pos.success();
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore);
   }
   pos.commit(); pos.success(); return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  try {
   pos.starting("tpl:line");
   pos.save(); 
   try { 
    pos.starting("@spaces");
    tpl.pSpacing(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@eol");
    utils.pEol(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); pos.success(); return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:line expected.");
 }
 /**
  * Ordered choice: the five sigil forms come first, then braced text, then plain text. On "$x",
  * pValueOf fails at its block, and pText then reads "$x" as text, because '$' followed by 'x' is
  * no stop. On "${", pValueOf is tried before pText.
  */
 public void pToken(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:token");
   pos.save(); 
   try { 
    pos.starting("@tor");
    tpl.pValueOf(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  try {
   pos.starting("tpl:token");
   pos.save(); 
   try { 
    pos.starting("@tor");
    tpl.pLoop(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  try {
   pos.starting("tpl:token");
   pos.save(); 
   try { 
    pos.starting("@tor");
    tpl.pIfThenElse(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  try {
   pos.starting("tpl:token");
   pos.save(); 
   try { 
    pos.starting("@tor");
    tpl.pExecute(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  try {
   pos.starting("tpl:token");
   pos.save(); 
   try { 
    pos.starting("@tor");
    tpl.pApply(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  try {
   pos.starting("tpl:token");
   pos.save(); 
   try { 
    pos.starting("@tor");
    tpl.pBtext(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  try {
   pos.starting("tpl:token");
   pos.save(); 
   try { 
    pos.starting("@tor");
    tpl.pText(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:token expected.");
 }
 /**
  * Reads '{', spacing, zero or more lines, spacing and '}'. Unlike pBlock, it matches the braces
  * with p$Char and takes no line end after them, so "{a}" stays a token inside a line. Its lines
  * hold tokens, so braces nest: "{a{b}c}" gives the text a, the braced text {b} and the text c.
  */
 public void pBtext(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:btext");
   pos.save(); 
   try { 
    pos.starting("@");
    p$Char(pos, '{');
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@before");
    tpl.pSpacing(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try {
    for(;;) { 
     pos.starting("@content");
     pos.save(); 
     tpl.pLine(pos);
     pos.success();
     pos.commit(); 
    }
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore); 
   }
   try { 
    pos.starting("@after");
    tpl.pSpacing(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@");
    p$Char(pos, '}');
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:btext expected.");
 }
 public void pText(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:text");
   pos.save(); 
   try { 
    pos.starting("@text");
    tpl.pText_1_0(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:text expected.");
 }
 /**
  * Consumes characters one at a time until pStop would match, so plain text runs up to the next
  * '{', '}', a sigil followed by '{' or '[', an end of line, or end of input. pStop is only a
  * lookahead: its input is always rolled back, and the loop ends at the first stop.
  */
 public void pText_1_0(final Pos pos) throws ParseException {
  // Start offset, compared after the loop. For "ab$x}", the loop steps over a, b, '$' (followed by
  // 'x', not '{' or '[') and x, then breaks at '}' with four characters consumed.
  int offset = pos.offset();
  for(;;) {
   try {
    pos.starting("text");
    pos.save(); 
    // When pStop matches, the rollback below hands its characters back, so the following rule can
    // read the sigil, brace or line end.
    tpl.pStop(pos);
    pos.failure(null); // lookahead only
    pos.rollback(); 
    break; 
   } catch(ParseException ignore) {
    pos.failure(ignore);
    pos.rollback();
   }
   // pStop failed and its partial input was already rolled back, so exactly one character is
   // consumed here.
   pos.more(); 
  }
  // As in TPL.ag's !<tpl:stop>+, a text that starts directly on a stop sequence is no text.
  if (offset == pos.offset())
   throw new ParseException("!<tpl:stop> expected, ["+ pos.charAt() + "] found.", pos.location());
 }
 /**
  * Tries, in order, a sigil from pStop_1_0 followed by '{', a sigil from pStop_2_0 followed by
  * '[', a single brace, utils.pEol and utils.pEof. Each alternative rolls back on its own, so a
  * sigil not followed by '{' is tried again with '[' from the same position.
  */
 public void pStop(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:stop");
   pos.save(); 
   try { 
    pos.starting("@");
    tpl.pStop_1_0(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@");
    p$Char(pos, '{');
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  try {
   pos.starting("tpl:stop");
   pos.save(); 
   try { 
    pos.starting("@");
    tpl.pStop_2_0(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@");
    p$Char(pos, '[');
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  try {
   pos.starting("tpl:stop");
   pos.save(); 
   try { 
    pos.starting("@");
    tpl.pStop_3_0(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  try {
   pos.starting("tpl:stop");
   pos.save(); 
   try { 
    pos.starting("@");
    utils.pEol(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  try {
   pos.starting("tpl:stop");
   pos.save(); 
   try { 
    pos.starting("@");
    utils.pEof(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:stop expected.");
 }
 /**
  * Matches one of ?, *, $, ! or +, the characters that open pIfThenElse, pLoop, pValueOf, pExecute
  * and pApply, and advances one position with pos.more. Any other character throws without
  * consuming input.
  */
 public void pStop_1_0(final Pos pos) throws ParseException {
  char c = pos.charAt();
  if( c == '?'){ pos.more(); return; }
  if(c == '*'){ pos.more(); return; }
  if( c == '$'){ pos.more(); return; }
  if( c == '!'){ pos.more(); return; }
  if( c == '+'){ pos.more(); return; }
  throw new ParseException("<char pattern> expected, ["+ c + "] found.",
   pos.location());
 }
 /**
  * Same character set as pStop_1_0. pStop pairs it with '[' rather than '{', which covers a sigil
  * followed by options.
  */
 public void pStop_2_0(final Pos pos) throws ParseException {
  char c = pos.charAt();
  if( c == '?'){ pos.more(); return; }
  if(c == '*'){ pos.more(); return; }
  if( c == '$'){ pos.more(); return; }
  if( c == '!'){ pos.more(); return; }
  if( c == '+'){ pos.more(); return; }
  throw new ParseException("<char pattern> expected, ["+ c + "] found.",
   pos.location());
 }
 /**
  * Matches a single '{' or '}', so plain text ends where braced text or a block end begins.
  */
 public void pStop_3_0(final Pos pos) throws ParseException {
  char c = pos.charAt();
  if( c == '{'){ pos.more(); return; }
  if(c == '}'){ pos.more(); return; }
  throw new ParseException("<char pattern> expected, ["+ c + "] found.",
   pos.location());
 }
 /**
  * Reads "$", optional options and one required block.
  */
 public void pValueOf(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:value_of");
   pos.save(); 
   try { 
    pos.starting("@");
    p$Exact(pos, "$");
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   // Options are optional here: on "${", the attempt at '[' fails and is rolled back, and pBlock
   // starts at the brace.
   try { 
    pos.starting("@opt");
    pos.save();
    tpl.pOptions(pos);
    pos.commit(); 
    pos.success();
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore);
   }
   try { 
    pos.starting("@block");
    tpl.pBlock(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:value_of expected.");
 }
 /**
  * Reads '*', optional options, two required blocks (what and block), then up to two optional
  * blocks (between and after). The optional blocks are taken in order, so a third block always
  * becomes between and only a fourth becomes after.
  */
 public void pLoop(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:loop");
   pos.save(); 
   try { 
    pos.starting("@");
    p$Exact(pos, "*");
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@opt");
    pos.save();
    tpl.pOptions(pos);
    pos.commit(); 
    pos.success();
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore);
   }
   try { 
    pos.starting("@what");
    tpl.pBlock(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@block");
    tpl.pBlock(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@between");
    pos.save(); 
    tpl.pBlock(pos);
    pos.commit(); 
    pos.success(); 
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore); 
   }
   try { 
    pos.starting("@after");
    pos.save(); 
    tpl.pBlock(pos);
    pos.commit(); 
    pos.success(); 
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore); 
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:loop expected.");
 }
 /**
  * Reads '?', optional options, a test block, a then block and an optional else block. With two
  * blocks there is no else, and a third block becomes else.
  */
 public void pIfThenElse(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:if_then_else");
   pos.save(); 
   try { 
    pos.starting("@");
    p$Exact(pos, "?");
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@opt");
    pos.save();
    tpl.pOptions(pos);
    pos.commit(); 
    pos.success();
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore);
   }
   try { 
    pos.starting("@test");
    tpl.pBlock(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@then");
    tpl.pBlock(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@else");
    pos.save(); 
    tpl.pBlock(pos);
    pos.commit(); 
    pos.success(); 
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore); 
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:if_then_else expected.");
 }
 /**
  * Reads '!', optional options and one required block labelled what.
  */
 public void pExecute(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:execute");
   pos.save(); 
   try { 
    pos.starting("@");
    p$Exact(pos, "!");
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@opt");
    pos.save();
    tpl.pOptions(pos);
    pos.commit(); 
    pos.success();
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore);
   }
   try { 
    pos.starting("@what");
    tpl.pBlock(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:execute expected.");
 }
 /**
  * Reads '+', optional options and one required block labelled select.
  */
 public void pApply(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:apply");
   pos.save(); 
   try { 
    pos.starting("@");
    p$Exact(pos, "+");
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@opt");
    pos.save();
    tpl.pOptions(pos);
    pos.commit(); 
    pos.success();
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore);
   }
   try { 
    pos.starting("@select");
    tpl.pBlock(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:apply expected.");
 }
 /**
  * Reads one or more matchers. The first is required, and the rest, each preceded by optional
  * utils spacing, repeat until one fails.
  */
 public void pMatcherUList(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:matcher_u_list");
   pos.save(); 
   try { 
    pos.starting("@f");
    tpl.pMatcher(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try {
    for(;;) { 
     pos.starting("@n");
     pos.save(); 
     // This save covers the helper, which has none of its own. If spacing matches but no matcher
     // follows, the rollback also returns the spacing, which is left for pStylesheet's trailing
     // spacing.
     tpl.pMatcherUList_1_1(pos);
     pos.success();
     pos.commit(); 
    } 
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore); 
   }
   pos.commit(); pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:matcher_u_list expected.");
 }
 /**
  * One repetition for pMatcherUList. With no save of its own, it depends on the caller's save and
  * rollback to undo a partial match.
  */
 public void pMatcherUList_1_1(final Pos pos) throws ParseException {
  try { pos.starting("@");
   pos.save(); 
   utils.pSpacing(pos);
   pos.commit(); 
   pos.success();
  } catch(ParseException ignore) {
   pos.rollback(ignore);
   pos.failure(ignore);
  }
  try { 
   pos.starting("@tor");
   tpl.pMatcher(pos);
   pos.success(); 
  } catch(ParseException e) { 
   pos.failure(e); 
   throw e;
  }
 }
 /**
  * Reads at least one option, followed by any number of ',' and option pairs.
  */
 public void pOptionUCommalist(final Pos pos) throws ParseException {
  try {
   pos.starting("tpl:option_u_commalist");
   pos.save(); 
   try { 
    pos.starting("@f");
    tpl.pOption(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try {
    for(;;) { 
     pos.starting("@n");
     pos.save(); 
     // A trailing comma with no option after it is rolled back by this save. The list then ends
     // before the comma, and pOptions fails when it expects ']'.
     tpl.pOptionUCommalist_1_1(pos);
     pos.success();
     pos.commit(); 
    } 
   } catch(ParseException ignore) {
    pos.rollback(ignore);
    pos.failure(ignore); 
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:option_u_commalist expected.");
 }
 /**
  * Like pMatcherUList_1_1, it relies on the caller's save. Here ',' is required, so a missing
  * comma ends the list.
  */
 public void pOptionUCommalist_1_1(final Pos pos) throws ParseException {
  try { 
   pos.starting("@");
   utils.pSymbol(pos, ',');
   pos.success(); 
  } catch(ParseException e) { 
   pos.failure(e); 
   throw e;
  }
  try { 
   pos.starting("@tor");
   tpl.pOption(pos);
   pos.success(); 
  } catch(ParseException e) { 
   pos.failure(e); 
   throw e;
  }
 }
 /**
  * Matches c surrounded by tab/space spacing, preferring the form that also takes a following line
  * end. On "} \n", the first alternative takes all three characters. On "}x", it fails at the line
  * end and is rolled back, and the second alternative takes only "}".
  */
 public void pEolsymbol(Pos pos, char c) throws ParseException {
  try {
   pos.starting("tpl:eolsymbol");
   pos.save(); 
   try { 
    pos.starting("@");
    tpl.pSpacing(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@tor");
    p$Char(pos, c);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@");
    tpl.pSpacing(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@");
    utils.pEol(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  try {
   pos.starting("tpl:eolsymbol");
   pos.save(); 
   try { 
    pos.starting("@");
    tpl.pSpacing(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@tor");
    p$Char(pos, c);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:eolsymbol expected.");
 }
 /**
  * Same as the char overload, except that p$Exact matches the whole string c instead of one
  * character.
  */
 public void pEolsymbol(Pos pos, String c) throws ParseException {
  try {
   pos.starting("tpl:eolsymbol");
   pos.save(); 
   try { 
    pos.starting("@");
    tpl.pSpacing(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@tor");
    p$Exact(pos, c);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@");
    tpl.pSpacing(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@");
    utils.pEol(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  try {
   pos.starting("tpl:eolsymbol");
   pos.save(); 
   try { 
    pos.starting("@");
    tpl.pSpacing(pos);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   try { 
    pos.starting("@tor");
    p$Exact(pos, c);
    pos.success(); 
   } catch(ParseException e) { 
    pos.failure(e); 
    throw e;
   }
   pos.commit(); 
   pos.success(); 
   return;
  } catch(ParseException e){
   pos.rollback(e);
   pos.failure(e); 
  }
  pos.error("tpl:eolsymbol expected.");
 }
}
