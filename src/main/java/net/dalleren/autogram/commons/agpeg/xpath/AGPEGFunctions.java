package net.dalleren.autogram.commons.agpeg.xpath;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.utils.ASTPositioning;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.axes.ChainOp;
import net.dalleren.autogram.commons.agpeg.AGPEGNodes;
import net.dalleren.autogram.commons.agpeg.compile.java.JavaNaming;
import net.dalleren.autogram.utils.CharSet;
import net.dalleren.javautils.robust.exceptions.CoreException;

/**
 * This class provides all xpath functions specific to agpeg AST.
 * <p>These functions are all simple boolean analysers.</p>
 */

public class AGPEGFunctions
{
  /** function ordered array. */
  public static final String[] FUNCTION_NAMES = new String[]
  {
    "isSimple", "isDynaMacroDef", "isSymbolMacroDef",
    "isExactMacroDef", "isKeywordMacroDef", "isSymbol",
    "isFirstCharOptimizable", "altStartsWith"
  };

  /**
   * Holds only static functions, so no instance is made.
   */
  private AGPEGFunctions()
  {
  }

  /**
   * Returns true if the specified node has exactly one
   * alternative child and no <code>altelse</code> child.
   * @param xpath used xpath.
   * @param node the tested node.
   * @param op ignored.
   * @return true or false.
   */
  public static boolean isSimple(XPath xpath, IASTNode node, ChainOp op)
  {
    // Stops at the first altelse or the second alternative; other child types are not counted.
    int cc = node.childCount(), count = 0;
    for (int i = 0; i < cc; i++)
    {
      IASTNode child = node.childAt(i);
      if (AGPEGNodes.ALTELSE.equals(child.type()))
        return false;
      else if (AGPEGNodes.ALTERNATIVE.equals(child.type()))
      {
        // A second alternative makes the node non-simple, so counting stops here.
        if (++count > 1)
          return false;
      }
    }
    // A node without any alternative is also not simple.
    return count == 1;
  }

  /**
   * Returns true if the specified node is a nonterminal
   * with a macro and no preceding nonterminal has the same
   * qualified name and macro.
   * @param xpath used xpath.
   * @param nt the tested nonterminal.
   * @return true or false.
   */
  public static boolean isDynaMacroDef(XPath xpath, IASTNode nt)
  {
    // Nonterminals only; any other node type gives false without running a query.
    IASTType type = nt.type();
    if (!AGPEGNodes.NONTERMINAL.equals(type))
      return false;
    String mQName = nt.getAttrString("macro");
    // An empty macro counts the same as no macro.
    if (mQName == null || "".equals(mQName))
      return false;
    String qName = nt.getAttrString("qName");
    // Compares qualified name and macro against preceding nonterminals, so only the first
    // occurrence in document order counts as the definition.
    String xp = "preceding::ag:nonterminal[@qName=\"" + qName + "\""
        + " and " + "@macro=\"" + mQName + "\"]";
    try
    {
      IAST ast = ASTPositioning.getAST(nt);
      XPath qry = ast.query(xp);
      IASTNode prec = qry.first(nt);
      return prec == null;
    }
    catch(ParseException ex)
    {
      // The query text is built here, so a parse error is turned into an unchecked error.
      throw new CoreException("Unexpected syntax error.", ex);
    }
  }

  /**
   * Returns true if the specified node is a symbol with
   * a macro and no following symbol has the same macro.
   * @param xpath used xpath.
   * @param s the tested symbol.
   * @param op useless parameter.
   * @return true or false.
   */
  public static boolean isSymbolMacroDef(XPath xpath, IASTNode s, ChainOp op)
  {
    IASTType type = s.type();
    if (!AGPEGNodes.SYMBOL.equals(type))
      return false;
    String mQName = s.getAttrString("macro");
    if (mQName == null || "".equals(mQName))
      return false;
    // Checks the following axis, so the last symbol with a macro counts as its definition.
    String xp = "following::ag:symbol[@macro=\"" + mQName + "\"]";
    try
    {
      IAST ast = ASTPositioning.getAST(s);
      IASTNode following = ast.query(xp).first(s);
      return following == null;
    }
    catch(ParseException ex)
    {
      throw new CoreException("Unexpected syntax error.", ex);
    }
  }

  /**
   * Returns true if the specified node is an exact with
   * a macro and no following exact has the same macro.
   * @param xpath used xpath.
   * @param e the tested exact.
   * @param op useless parameter.
   * @return true or false.
   */
  public static boolean isExactMacroDef(XPath xpath, IASTNode e, ChainOp op)
  {
    IASTType type = e.type();
    if (!AGPEGNodes.EXACT.equals(type))
      return false;
    String mQName = e.getAttrString("macro");
    if (mQName == null || "".equals(mQName))
      return false;
    // Checks the following axis, so the last exact with a given macro is the definition.
    String xp = "following::ag:exact[@macro=\"" + mQName + "\"]";
    try
    {
      IAST ast = ASTPositioning.getAST(e);
      IASTNode following = ast.query(xp).first(e);
      return following == null;
    }
    catch(ParseException ex)
    {
      throw new CoreException("Unexpected syntax error.", ex);
    }
  }

  /**
   * Returns true if the specified node is a keyword with
   * a macro and no following keyword has the same macro.
   * @param xpath used xpath.
   * @param k the tested keyword.
   * @param op useless parameter.
   * @return true or false.
   */
  public static boolean isKeywordMacroDef(XPath xpath, IASTNode k, ChainOp op)
  {
    IASTType type = k.type();
    if (!AGPEGNodes.KEYWORD.equals(type))
      return false;
    String mQName = k.getAttrString("macro");
    if (mQName == null || "".equals(mQName))
      return false;
    // Checks the following axis, so the last keyword with a given macro is the definition.
    String xp = "following::ag:keyword[@macro=\""
        + mQName + "\"]";
    try
    {
      IAST ast = ASTPositioning.getAST(k);
      IASTNode following = ast.query(xp).first(k);
      return following == null;
    }
    catch(ParseException ex)
    {
      throw new CoreException("Unexpected syntax error.", ex);
    }
  }

  /**
   * Is this a symbol node ?
   * @param xpath the used xpath.
   * @param s the tested symbol.
   * @return true or false.
   */
  public static boolean isSymbol(XPath xpath, IASTNode s)
  {
    IASTType type = s.type();
    return AGPEGNodes.SYMBOL.equals(type);
  }

  /**
   * Has this option a first char optimization ?
   * @param xpath the used xpath evaluator.
   * @param opt the tested option.
   * @return true if charset size > 0.
   */
  public static boolean isFirstCharOptimizable(XPath xpath, IASTNode opt)
  {
    // The fCharSet attribute is expected to hold a CharSet; a missing attribute gives false.
    CharSet set = (CharSet)opt.getAttr("fCharSet");
    if (set == null)
      return false;
    int size = set.size();
    if (size > 0)
      return true;
    return false;
  }

  /**
   * Does this node start with specified char ?
   * @param xpath the used xpath evaluator.
   * @param node the node to test.
   * @param c the char to find.
   * @return true if start with, else false.
   */
  public static boolean altStartsWith(XPath xpath, IASTNode node, String c)
  {
    CharSet set = (CharSet)node.getAttr("fCharSet");
    // The char arrives in visible Java-escaped form and is turned back into a real char; this
    // always uses Java naming, whatever the output language.
    if (set != null && set.contains(JavaNaming.instance().fromVisible(c)))
      return true;
    return false;
  }
}
