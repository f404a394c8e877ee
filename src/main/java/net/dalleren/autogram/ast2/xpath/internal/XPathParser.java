/*
 * Parses path expressions with bracketed filters from a character stream into IASTNode trees,
 * using memoized recursive descent built on ParserBase. Each rule method takes an input index and
 * returns a Result: either a SemanticValue holding a value and the index after it, or a
 * ParseError. The shared ParseError is folded through every attempt with select. Wrapper methods
 * cache their rule's Result per index in an XPathParserColumn, so retrying an ordered choice at
 * the same index does not re-scan the input. pXpathUnit is the entry point: paths are made of
 * axes, and filters combine or, and, comparison, not, function and existence terms whose operands
 * are again paths or string literals. Every node's span comes from loc, which reads baseLocation.
 */
package net.dalleren.autogram.ast2.xpath.internal;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.xpath.XPathNodes;
import net.dalleren.autogram.commons.IdentifierFacade;
import net.dalleren.autogram.commons.LiteralFacade;

import xtc.parser.Column;
import xtc.parser.ParserBase;
import xtc.parser.ParseError;
import xtc.parser.Result;
import xtc.parser.SemanticValue;
import xtc.tree.Location;
import xtc.util.Pair;

/**
 * Relies on the inherited character, column, location and difference helpers. character yields -1
 * once the input is exhausted, which every scanning loop below uses as its stop condition.
 */
public final class XPathParser extends ParserBase {
  /**
   * Location that every node span is derived from in loc; only the ILocation constructor assigns
   * it.
   */
  private ILocation baseLocation;

  /**
   * Memo slots for the ten rules cached in the first group. A null slot means the rule has not yet
   * run at this column's index. A filled slot holds either the successful value or the failure, so
   * both outcomes are reused.
   */
  static final class Chunk1 {
    Result fXPathExpr;

    Result fAxeList;

    Result fAxeList$$Star1;

    Result fRootAxe;

    Result fAxe;

    Result fQualifiedName;

    Result fFilter;

    Result fFilterExpr;

    Result fOrExpr;

    Result fAndExpr;
  }

  /**
   * Memo slots for the four remaining cached rules, kept in a second group that is allocated only
   * when one of these rules first runs at an index.
   */
  static final class Chunk2 {
    Result fDyadicExpr;

    Result f$$Shared1;

    Result fSpacing;

    Result fSymbol;
  }

  /**
   * Per-index memo table. Both chunks start null and are created lazily by the wrapper that first
   * needs them, so indexes that only ever see one group of rules never allocate the other.
   */
  static final class XPathParserColumn extends Column {
    Chunk1 chunk1;
    Chunk2 chunk2;
  }

  public XPathParser(final Reader reader, final String file) {
    super(reader, file);
  }

  public XPathParser(final Reader reader, final String file, final int bufferSize) {
    super(reader, file, bufferSize);
  }

  /**
   * ParserBase builds columns through this factory, which is why every wrapper can cast
   * column(yyStart) to XPathParserColumn without a check.
   */
  protected Column newColumn() {
    return new XPathParserColumn();
  }

  /**
   * Entry point: a whole input is accepted only if one path expression covers it and nothing
   * follows. The result keeps the expression node, and its index is the end-of-input position.
   */
  public Result pXpathUnit(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    final Result yyResult = pXPathExpr(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
      return yyError;
    } else {
      final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

      // Without this check a prefix such as a valid path followed by stray characters would be
      // accepted silently; pEndOfFile consumes nothing and only succeeds when character returns
      // -1.
      final Result yyResult2 = pEndOfFile(yyResult.index);

      yyError = yyResult2.select(yyError);
      if (!yyResult2.hasValue()) {
        return yyError;
      } else {
        // createValue keeps the end-of-file result's index but replaces its empty value with the
        // parsed expression node.
        return yyResult2.createValue(yyValue, yyError);
      }
    }
  }

  /**
   * Memo wrapper: the first call at an index runs pXPathExpr$1 and stores its Result; later calls
   * at the same index return the stored object unchanged. The other wrappers in this class follow
   * the same pattern, each with its own slot.
   */
  private Result pXPathExpr(final int yyStart) throws IOException {
    final XPathParserColumn yyColumn = (XPathParserColumn) column(yyStart);
    if (null == yyColumn.chunk1) {
      yyColumn.chunk1 = new Chunk1();
    }

    if (null == yyColumn.chunk1.fXPathExpr) {
      yyColumn.chunk1.fXPathExpr = pXPathExpr$1(yyStart);
    }
    return yyColumn.chunk1.fXPathExpr;
  }

  /**
   * Ordered choice of three forms, all producing an XPATH_EXPR node. Root plus axes is tried first
   * because root-only would also succeed on that input and stop after the root, leaving the axes
   * unparsed.
   */
  private Result pXPathExpr$1(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Choice: root followed by axes
     */
    Result yyResult = pRootAxe(yyStart);

    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      final IASTNode root = (IASTNode) yyResult.semanticValue();

      // Axes are parsed from where the root ended. If they fail, control falls through to the next
      // alternative, which restarts at yyStart.
      yyResult = pAxeList(yyResult.index);

      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {

        final List<IASTNode> axes = (List<IASTNode>) yyResult.semanticValue();

        final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult),
            XPathNodes.XPATH_EXPR, null, root, axes);

        return yyResult.createValue(yyValue, yyError);

      }
    }

    /*
     * Choice: axes only
     */
    yyResult = pAxeList(yyStart);

    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      final List<IASTNode> axes = (List<IASTNode>) yyResult.semanticValue();

      // Axes-only form: the node carries just the axis list. This form applies when the input does
      // not begin with a root, or when a root was found but no axis followed it.
      final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult),
          XPathNodes.XPATH_EXPR, null, axes);

      return yyResult.createValue(yyValue, yyError);
    }

    /*
     * Choice: root only
     */
    yyResult = pRootAxe(yyStart);

    yyError = yyResult.select(yyError);
    // The root-only attempt re-calls pRootAxe at yyStart, which the first alternative already
    // tried, so the memo returns the earlier Result without rescanning.
    if (yyResult.hasValue()) {
      final IASTNode root = (IASTNode) yyResult.semanticValue();

      final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult),
          XPathNodes.XPATH_EXPR, null, root);

      return yyResult.createValue(yyValue, yyError);
    }

    // Reached only when all three forms fail. yyError then holds whatever the attempts selected
    // into it.
    return yyError;
  }

  private Result pAxeList(final int yyStart) throws IOException {
    final XPathParserColumn yyColumn = (XPathParserColumn) column(yyStart);
    if (null == yyColumn.chunk1) {
      yyColumn.chunk1 = new Chunk1();
    }

    if (null == yyColumn.chunk1.fAxeList) {
      yyColumn.chunk1.fAxeList = pAxeList$1(yyStart);
    }
    return yyColumn.chunk1.fAxeList;
  }

  /**
   * One axis followed by zero or more separator-plus-axis repetitions. The list is non-empty
   * whenever this succeeds, because the first axis is mandatory.
   */
  private Result pAxeList$1(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Sequence
     */
    Result yyResult = pAxe(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
      return yyError;
    } else {
      final IASTNode first = (IASTNode) yyResult.semanticValue();

      yyResult = pAxeList$$Star1(yyResult.index);

      yyError = yyResult.select(yyError);
      if (!yyResult.hasValue()) {
        return yyError;
      } else {

        final Pair<IASTNode> rest = (Pair<IASTNode>) yyResult.semanticValue();

        // The first axis is prepended to the repetition's pair chain, and list() turns the chain
        // into the java.util.List that XPATH_EXPR nodes receive.
        final List<IASTNode> yyValue = (null == first) ? null : new Pair(first, rest).list();

        return yyResult.createValue(yyValue, yyError);

      }
    }

  }

  private Result pAxeList$$Star1(final int yyStart) throws IOException {
    final XPathParserColumn yyColumn = (XPathParserColumn) column(yyStart);
    if (null == yyColumn.chunk1) {
      yyColumn.chunk1 = new Chunk1();
    }

    if (null == yyColumn.chunk1.fAxeList$$Star1) {
      yyColumn.chunk1.fAxeList$$Star1 = pAxeList$$Star1$1(yyStart);
    }
    return yyColumn.chunk1.fAxeList$$Star1;
  }

  /**
   * Zero-or-more repetition written as right recursion: it succeeds in every case, and returns
   * Pair.EMPTY at yyStart when no further separator-plus-axis follows.
   */
  private Result pAxeList$$Star1$1(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Sequence
     */
    final int yyC = character(yyStart);

    // Any other character ends the repetition without consuming anything.
    if (47 != yyC) {
      final Pair<IASTNode> yyValue = Pair.EMPTY;

      return new SemanticValue(yyValue, yyStart, yyError);
    }

    final int /* var StartIndex */yyIndex = yyStart + 1;
    Result yyResult = pAxe(yyIndex);

    yyError = yyResult.select(yyError);
    // A separator not followed by an axis is left unconsumed, since the empty result is placed at
    // yyStart rather than after the separator. The caller then sees that character; pXpathUnit
    // would fail at pEndOfFile.
    if (!yyResult.hasValue()) {
      final Pair<IASTNode> yyValue = Pair.EMPTY;

      return new SemanticValue(yyValue, yyStart, yyError);
    }

    final IASTNode axe = (IASTNode) yyResult.semanticValue();

    // The recursive call at each new index is itself memoized, so a long chain is scanned once
    // even when callers retry.
    yyResult = pAxeList$$Star1(yyResult.index);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
      final Pair<IASTNode> yyValue = Pair.EMPTY;

      return new SemanticValue(yyValue, yyStart, yyError);
    }

    final Pair<IASTNode> rest = (Pair<IASTNode>) yyResult.semanticValue();

    // Prepending to the recursively built tail keeps the axes in source order.
    final Pair<IASTNode> yyValue = new Pair(axe, rest);

    return yyResult.createValue(yyValue, yyError);
  }

  private Result pRootAxe(final int yyStart) throws IOException {
    final XPathParserColumn yyColumn = (XPathParserColumn) column(yyStart);
    if (null == yyColumn.chunk1) {
      yyColumn.chunk1 = new Chunk1();
    }

    if (null == yyColumn.chunk1.fRootAxe) {
      yyColumn.chunk1.fRootAxe = pRootAxe$1(yyStart);
    }
    return yyColumn.chunk1.fRootAxe;
  }

  /**
   * Matches a single root character. The node is a terminal ROOT_AXE, and the index advances by
   * one.
   */
  private Result pRootAxe$1(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Sequence
     */
    final int yyC = character(yyStart);

    final IASTNode yyValue;

    if (47 == yyC) {
      final int /* var StartIndex */yyIndex = yyStart + 1;
      // loc is given no Result here, so the span covers exactly the one root character: yyStart to
      // yyStart + 1.
      yyValue = ASTFactory.terminalNode(loc(yyStart, null), XPathNodes.ROOT_AXE);

      return new SemanticValue(yyValue, yyIndex, yyError);
    }

    yyError = yyError.select("root axe expected", yyStart);
    return yyError;
  }

  private Result pAxe(final int yyStart) throws IOException {
    final XPathParserColumn yyColumn = (XPathParserColumn) column(yyStart);
    if (null == yyColumn.chunk1) {
      yyColumn.chunk1 = new Chunk1();
    }

    if (null == yyColumn.chunk1.fAxe) {
      yyColumn.chunk1.fAxe = pAxe$1(yyStart);
    }
    return yyColumn.chunk1.fAxe;
  }

  /**
   * Ordered choice: special syntax first, then named axes with "::", then a bare name. A bare name
   * such as child would otherwise shadow the explicit form: pDefaultAxe accepts "child" and stops
   * before "::".
   */
  private Result pAxe$1(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Choice
     */
    Result yyResult = pSpecialAxe(yyStart);

    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

      return yyResult.createValue(yyValue, yyError);
    } else {
    }

    // pExplicitAxe fails on input like "childish" (no "::" after the axis name), so control moves
    // on to the default axe, which reads the whole word as a name.
    yyResult = pExplicitAxe(yyStart);

    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

      return yyResult.createValue(yyValue, yyError);
    } else {
    }

    // Last resort: a plain qualified name, which pDefaultAxe turns into a child axe.
    yyResult = pDefaultAxe(yyStart);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

      return yyResult.createValue(yyValue, yyError);
    }

    return yyError;
  }

  /**
   * Abbreviated axes keyed on the first character: '.', ".." , '/' followed by a name, and '@'
   * followed by a name. Any other character, or a '/' or '@' not followed by a valid name, falls
   * out to the single "special axe expected" failure.
   */
  private Result pSpecialAxe(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Choice
     */
    int yyC = character(yyStart);

    if (-1 != yyC) {
      int /* StartIndex */yyIndex = yyStart + 1;

      switch (yyC) {
        case '.': {
          final int yyChoice1 = yyIndex;

          yyC = character(yyChoice1);

          if (-1 != yyC) {
            yyIndex = yyChoice1 + 1;

            // ".." is tested before "." because the self form would also match the first dot and
            // leave the second one unconsumed.
            if ('.' == yyC) {
              /*
               * "..": parent axe with an optional filter
               */
              int yyOption1 = yyIndex;
              final IASTNode yyOpValue1;

              // The filter is optional: on failure the returned index stays just after the dots,
              // and the node's filter child is null.
              final Result yyResult = pFilter(yyOption1);

              yyError = yyResult.select(yyError);
              if (!yyResult.hasValue()) {
                yyOpValue1 = null;
              } else {
                final IASTNode parsedFilter = (IASTNode) yyResult.semanticValue();

                yyOption1 = yyResult.index;

                yyOpValue1 = parsedFilter;
              }

              final IASTNode filter = yyOpValue1;

              final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult),
                  XPathNodes.PARENT_AXE, new String[] { "filter" }, filter);

              // yyOption1 is either the index after "..", or the index after a successfully parsed
              // filter.
              return new SemanticValue(yyValue, yyOption1, yyError);
            }
          }

          /*
           * ".": self axe with an optional filter
           */
          int yyOption1 = yyChoice1;
          final IASTNode yyOpValue1;

          // Reached when the second character is not a dot or input ends. The filter is tried
          // right after the single dot at yyChoice1.
          final Result yyResult = pFilter(yyOption1);

          yyError = yyResult.select(yyError);
          if (!yyResult.hasValue()) {
            yyOpValue1 = null;
          } else {
            final IASTNode parsedFilter = (IASTNode) yyResult.semanticValue();

            yyOption1 = yyResult.index;

            yyOpValue1 = parsedFilter;
          }

          final IASTNode filter = yyOpValue1;

          // SELF_AXE is built with an explicit null qName, unlike PARENT_AXE, which names only its
          // filter child.
          final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult),
              XPathNodes.SELF_AXE, new String[] { "filter", "qName" }, filter, null);

          return new SemanticValue(yyValue, yyOption1, yyError);
        }

        // A second '/' marks a descendant step: the name must follow immediately, with no spacing
        // allowed.
        case '/': {
          /*
           * Sequence
           */
          Result yyResult = pQualifiedName(yyIndex);

          yyError = yyResult.select(yyError);
          // break leaves the switch and reaches the shared "special axe expected" error at
          // yyStart, discarding the consumed '/'.
          if (!yyResult.hasValue()) {
            break;
          }
          final IASTNode qName = (IASTNode) yyResult.semanticValue();

          /*
           * Option
           */
          int yyOption1 = yyResult.index;
          final IASTNode yyOpValue1;

          yyResult = pFilter(yyOption1);

          yyError = yyResult.select(yyError);
          if (!yyResult.hasValue()) {
            yyOpValue1 = null;
          } else {
            final IASTNode parsedFilter = (IASTNode) yyResult.semanticValue();

            yyOption1 = yyResult.index;

            yyOpValue1 = parsedFilter;
          }

          final IASTNode filter = yyOpValue1;

          // DESCENDANT_AXE is the same node type that pAxeName yields for the "descendant"
          // keyword, so abbreviated and explicit forms give the same tree shape.
          final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult),
              XPathNodes.DESCENDANT_AXE, new String[] { "filter", "qName" }, filter, qName);

          return new SemanticValue(yyValue, yyOption1, yyError);
        }

        // '@' introduces an attribute step with the same name-then-optional-filter shape as the
        // descendant case.
        case '@': {
          /*
           * Sequence
           */
          Result yyResult = pQualifiedName(yyIndex);

          yyError = yyResult.select(yyError);
          if (!yyResult.hasValue()) {
            break;
          }
          final IASTNode qName = (IASTNode) yyResult.semanticValue();

          /*
           * Option
           */
          int yyOption1 = yyResult.index;
          final IASTNode yyOpValue1;

          yyResult = pFilter(yyOption1);

          yyError = yyResult.select(yyError);
          if (!yyResult.hasValue()) {
            yyOpValue1 = null;
          } else {
            final IASTNode parsedFilter = (IASTNode) yyResult.semanticValue();

            yyOption1 = yyResult.index;

            yyOpValue1 = parsedFilter;
          }

          final IASTNode filter = yyOpValue1;

          // Produces the same ATTRIBUTE_AXE type as the explicit "attribute::" spelling in
          // pAxeName.
          final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult),
              XPathNodes.ATTRIBUTE_AXE, new String[] { "filter", "qName" }, filter, qName);

          return new SemanticValue(yyValue, yyOption1, yyError);
        }

        default:
          break;
      }
    }

    yyError = yyError.select("special axe expected", yyStart);
    return yyError;
  }

  /**
   * Named axis of the form keyword "::" name with an optional filter. The node type is whatever
   * IASTType pAxeName returned, so this one method builds every explicit axis kind.
   */
  private Result pExplicitAxe(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Sequence
     */
    Result yyResult = pAxeName(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
      return yyError;
    } else {
      final IASTType kind = (IASTType) yyResult.semanticValue();

      // Both characters of the separator are checked directly, with no spacing allowed around
      // them.
      int yyC = character(yyResult.index);

      if (58 != yyC) {
        yyError = yyError.select("\"::\" expected", yyResult.index);
        return yyError;
      }

      int /* StartIndex */yyIndex = yyResult.index + 1;

      /*
       * Void
       */
      yyC = character(yyIndex);

      // Both separator checks report the error at the index right after the axis name, even when
      // the first character matched.
      if (58 != yyC) {
        yyError = yyError.select("\"::\" expected", yyResult.index);
        return yyError;
      }

      yyIndex++;

      // The name is required; without it the whole explicit axe fails and pAxe moves on to the
      // default form.
      yyResult = pQualifiedName(yyIndex);
      yyError = yyResult.select(yyError);
      if (!yyResult.hasValue()) {
        return yyError;
      } else {
        final IASTNode qName = (IASTNode) yyResult.semanticValue();

        /*
         * Option
         */
        int yyOption1 = yyResult.index;
        final IASTNode yyOpValue1;

        yyResult = pFilter(yyOption1);

        yyError = yyResult.select(yyError);
        if (!yyResult.hasValue()) {
          yyOpValue1 = null;
        } else {
          final IASTNode parsedFilter = (IASTNode) yyResult.semanticValue();

          yyOption1 = yyResult.index;

          yyOpValue1 = parsedFilter;
        }

        final IASTNode filter = yyOpValue1;

        // For example, "ancestor::item" gives an ANCESTOR_AXE node with qName item and a null
        // filter. The returned index is the one after the name, since no filter followed.
        final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult), kind, new String[] { "filter",
            "qName" }, filter, qName);

        return new SemanticValue(yyValue, yyOption1, yyError);

      }
    }

  }

  /**
   * Recognizes axis keywords by the first character and then a character-by-character comparison.
   * It returns the node type, not a node, and the index after the keyword.
   */
  private Result pAxeName(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Choice
     */
    final int yyC = character(yyStart);

    if (-1 != yyC) {
      final int yyIndex = yyStart + 1;

      switch (yyC) {
        case 'a':
          // Each longer keyword is tested before the shorter keyword it extends. For example,
          // "ancestor-or-self" consumes 16 characters and yields ANCESTOR_OR_SELF_AXE, while plain
          // "ancestor" consumes 8.
          if ('n' == character(yyIndex) && 'c' == character(yyIndex + 1) && 'e' == character(yyIndex + 2)
              && 's' == character(yyIndex + 3) && 't' == character(yyIndex + 4) && 'o' == character(yyIndex + 5)
              && 'r' == character(yyIndex + 6)) {
            // "ancestor", possibly extended to "ancestor-or-self"
            final int yyChoice1 = yyIndex + 7;

            // If the suffix does not match fully, the characters already compared are not
            // consumed: the shorter keyword's type is returned at yyChoice1.
            if ('-' == character(yyChoice1) && 'o' == character(yyChoice1 + 1) && 'r' == character(yyChoice1 + 2)
                && '-' == character(yyChoice1 + 3) && 's' == character(yyChoice1 + 4)
                && 'e' == character(yyChoice1 + 5) && 'l' == character(yyChoice1 + 6)
                && 'f' == character(yyChoice1 + 7)) {
              final IASTType yyValue = XPathNodes.ANCESTOR_OR_SELF_AXE;
              return new SemanticValue(yyValue, yyChoice1 + 8, yyError);
            }

            final IASTType yyValue = XPathNodes.ANCESTOR_AXE;
            return new SemanticValue(yyValue, yyChoice1, yyError);
          }

          // A leading 'a' that is not "ancestor" may still be "attribute", which is 9 characters:
          // 'a' plus 8 more.
          if ('t' == character(yyIndex) && 't' == character(yyIndex + 1) && 'r' == character(yyIndex + 2)
              && 'i' == character(yyIndex + 3) && 'b' == character(yyIndex + 4) && 'u' == character(yyIndex + 5)
              && 't' == character(yyIndex + 6) && 'e' == character(yyIndex + 7)) {
            final IASTType yyValue = XPathNodes.ATTRIBUTE_AXE;
            return new SemanticValue(yyValue, yyIndex + 8, yyError);
          }

          break;

        case 'c':
          if ('h' == character(yyIndex) && 'i' == character(yyIndex + 1) && 'l' == character(yyIndex + 2)
              && 'd' == character(yyIndex + 3)) {
            final IASTType yyValue = XPathNodes.CHILD_AXE;
            return new SemanticValue(yyValue, yyIndex + 4, yyError);
          }

          break;

        case 'd':
          // "descendant" is 10 characters (yyIndex + 9 from the character after 'd'); "-or-self"
          // adds 8 more.
          if ('e' == character(yyIndex) && 's' == character(yyIndex + 1) && 'c' == character(yyIndex + 2)
              && 'e' == character(yyIndex + 3) && 'n' == character(yyIndex + 4) && 'd' == character(yyIndex + 5)
              && 'a' == character(yyIndex + 6) && 'n' == character(yyIndex + 7) && 't' == character(yyIndex + 8)) {
            // "descendant", possibly extended to "descendant-or-self"
            final int yyChoice1 = yyIndex + 9;

            if ('-' == character(yyChoice1) && 'o' == character(yyChoice1 + 1) && 'r' == character(yyChoice1 + 2)
                && '-' == character(yyChoice1 + 3) && 's' == character(yyChoice1 + 4)
                && 'e' == character(yyChoice1 + 5) && 'l' == character(yyChoice1 + 6)
                && 'f' == character(yyChoice1 + 7)) {
              final IASTType yyValue = XPathNodes.DESCENDANT_OR_SELF_AXE;
              return new SemanticValue(yyValue, yyChoice1 + 8, yyError);
            }

            final IASTType yyValue = XPathNodes.DESCENDANT_AXE;
            return new SemanticValue(yyValue, yyChoice1, yyError);
          }

          break;

        case 'f':
          if ('o' == character(yyIndex) && 'l' == character(yyIndex + 1) && 'l' == character(yyIndex + 2)
              && 'o' == character(yyIndex + 3) && 'w' == character(yyIndex + 4) && 'i' == character(yyIndex + 5)
              && 'n' == character(yyIndex + 6) && 'g' == character(yyIndex + 7)) {
            // "following", possibly extended to "following-sibling"
            final int yyChoice1 = yyIndex + 8;

            if ('-' == character(yyChoice1) && 's' == character(yyChoice1 + 1) && 'i' == character(yyChoice1 + 2)
                && 'b' == character(yyChoice1 + 3) && 'l' == character(yyChoice1 + 4)
                && 'i' == character(yyChoice1 + 5) && 'n' == character(yyChoice1 + 6)
                && 'g' == character(yyChoice1 + 7)) {
              final IASTType yyValue = XPathNodes.FOLLOWING_SIBLING_AXE;
              return new SemanticValue(yyValue, yyChoice1 + 8, yyError);
            }

            final IASTType yyValue = XPathNodes.FOLLOWING_AXE;
            return new SemanticValue(yyValue, yyChoice1, yyError);
          }

          break;

        case 'p':
          if ('a' == character(yyIndex) && 'r' == character(yyIndex + 1) && 'e' == character(yyIndex + 2)
              && 'n' == character(yyIndex + 3) && 't' == character(yyIndex + 4)) {
            final IASTType yyValue = XPathNodes.PARENT_AXE;
            return new SemanticValue(yyValue, yyIndex + 5, yyError);
          }

          // Both "parent" and "preceding" start with 'p', so the two spellings are tried in turn
          // on the same character.
          if ('r' == character(yyIndex) && 'e' == character(yyIndex + 1) && 'c' == character(yyIndex + 2)
              && 'e' == character(yyIndex + 3) && 'd' == character(yyIndex + 4) && 'i' == character(yyIndex + 5)
              && 'n' == character(yyIndex + 6) && 'g' == character(yyIndex + 7)) {
            // "preceding", possibly extended to "preceding-sibling"
            final int yyChoice1 = yyIndex + 8;

            if ('-' == character(yyChoice1) && 's' == character(yyChoice1 + 1) && 'i' == character(yyChoice1 + 2)
                && 'b' == character(yyChoice1 + 3) && 'l' == character(yyChoice1 + 4)
                && 'i' == character(yyChoice1 + 5) && 'n' == character(yyChoice1 + 6)
                && 'g' == character(yyChoice1 + 7)) {
              final IASTType yyValue = XPathNodes.PRECEDING_SIBLING_AXE;
              return new SemanticValue(yyValue, yyChoice1 + 8, yyError);
            }

            final IASTType yyValue = XPathNodes.PRECEDING_AXE;
            return new SemanticValue(yyValue, yyChoice1, yyError);
          }

          break;

        case 's':
          // Only the keyword is matched; "selfish" would also match "self" here, and pExplicitAxe
          // then fails on the missing "::".
          if ('e' == character(yyIndex) && 'l' == character(yyIndex + 1) && 'f' == character(yyIndex + 2)) {
            final IASTType yyValue = XPathNodes.SELF_AXE;
            return new SemanticValue(yyValue, yyIndex + 3, yyError);
          }

          break;

        default:
          break;
      }
    }

    yyError = yyError.select("axe name expected", yyStart);
    return yyError;
  }

  /**
   * Bare name with an optional filter, interpreted as a child step. For example, "item" gives a
   * CHILD_AXE node with qName item.
   */
  private Result pDefaultAxe(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Sequence
     */
    Result yyResult = pQualifiedName(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
      return yyError;
    } else {
      final IASTNode qName = (IASTNode) yyResult.semanticValue();

      /*
       * Option
       */
      int yyOption1 = yyResult.index;
      final IASTNode yyOpValue1;

      yyResult = pFilter(yyOption1);

      yyError = yyResult.select(yyError);
      if (!yyResult.hasValue()) {
        yyOpValue1 = null;
      } else {
        final IASTNode parsedFilter = (IASTNode) yyResult.semanticValue();

        yyOption1 = yyResult.index;

        yyOpValue1 = parsedFilter;
      }

      final IASTNode filter = yyOpValue1;

      // The node type is fixed to CHILD_AXE here, which is the same type as "child::" gives from
      // pAxeName.
      final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult), XPathNodes.CHILD_AXE, new String[] {
          "filter", "qName" }, filter, qName);

      return new SemanticValue(yyValue, yyOption1, yyError);

    }

  }

  private Result pQualifiedName(final int yyStart) throws IOException {
    final XPathParserColumn yyColumn = (XPathParserColumn) column(yyStart);
    if (null == yyColumn.chunk1) {
      yyColumn.chunk1 = new Chunk1();
    }

    if (null == yyColumn.chunk1.fQualifiedName) {
      yyColumn.chunk1.fQualifiedName = pQualifiedName$1(yyStart);
    }
    return yyColumn.chunk1.fQualifiedName;
  }

  /**
   * Wraps the scanned name text in an identifier node whose span runs from yyStart to the index
   * after the name.
   */
  private Result pQualifiedName$1(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Action
     */
    final Result yyResult = plQualifiedName(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
      return yyError;
    }

    final String qName = (String) yyResult.semanticValue();

    final IASTNode yyValue = IdentifierFacade.IDENTIFIER(loc(yyStart, yyResult), qName);

    return yyResult.createValue(yyValue, yyError);

  }

  /**
   * Scans an optional letter prefix ending in a colon, then either a letter name or a '*'. The
   * returned string is the full text from yyStart, prefix included: "ns:item" yields "ns:item",
   * and "ns:*" yields "ns:*".
   */
  private Result plQualifiedName(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Option: a prefix of letters followed by ':'
     */
    int yyOption1 = yyStart;
    int yyRepetition1 = yyOption1;
    boolean yyRepeated1 = false;
    while (true) {
      final int yyC = character(yyRepetition1);
      if (-1 == yyC) {
        break;
      }
      final int yyIndex = yyRepetition1 + 1;
      // Name characters are A-Z, a-z and one further code; digits and '-' stop the scan.
      if (((yyC < 'A') || (yyC > 'Z')) && (95 != yyC) && ((yyC < 'a') || (yyC > 'z'))) {
        break;
      }
      yyRepetition1 = yyIndex;
      yyRepeated1 = true;
    }

    int yyC;
    // If letters are not followed by a colon, yyOption1 stays at yyStart. The name scan below then
    // re-reads those same letters as the name itself. For example, "item" is scanned twice and
    // ends at index 4.
    if (yyRepeated1) {
      yyC = character(yyRepetition1);

      if (58 == yyC) {
        yyOption1 = yyRepetition1 + 1;
      }
    }

    // The colon used here is the same character pExplicitAxe requires twice. A name directly
    // followed by "::" would therefore be taken as a prefix; pAxe only reaches this rule after the
    // explicit form has failed.
    final int yyChoice1 = yyOption1;

    /*
     * Choice: a name of letters, or '*'
     */
    yyRepetition1 = yyChoice1;
    yyRepeated1 = false;
    while (true) {
      yyC = character(yyRepetition1);
      if (-1 == yyC) {
        break;
      }
      final int yyIndex = yyRepetition1 + 1;
      if (((yyC < 'A') || (yyC > 'Z')) && (95 != yyC) && ((yyC < 'a') || (yyC > 'z'))) {
        break;
      }
      yyRepetition1 = yyIndex;
      yyRepeated1 = true;
    }

    // difference(yyStart, ...) spans the prefix too, so the prefix is not stripped from the value.
    if (yyRepeated1) {
      final String yyValue = difference(yyStart, yyRepetition1);

      return new SemanticValue(yyValue, yyRepetition1, yyError);
    }

    // '*' is only checked when no name letters follow the option point, so "ns:*" and "*" are
    // accepted but "ns:item*" stops before the '*'.
    yyC = character(yyChoice1);

    if (42 == yyC) {
      final int yyIndex = yyChoice1 + 1;
      final String yyValue = difference(yyStart, yyIndex);

      return new SemanticValue(yyValue, yyIndex, yyError);
    }

    // Reached when neither a name nor '*' starts at the option point. This includes a prefix with
    // nothing valid after its colon.
    yyError = yyError.select("l qualified name expected", yyStart);
    return yyError;
  }

  private Result pFilter(final int yyStart) throws IOException {
    final XPathParserColumn yyColumn = (XPathParserColumn) column(yyStart);
    if (null == yyColumn.chunk1) {
      yyColumn.chunk1 = new Chunk1();
    }

    if (null == yyColumn.chunk1.fFilter) {
      yyColumn.chunk1.fFilter = pFilter$1(yyStart);
    }
    return yyColumn.chunk1.fFilter;
  }

  /**
   * Bracketed filter: opening character, a filter expression, closing character, with no spacing
   * skipped at either bracket. Every failure is reported as "filter expected" at yyStart. Callers
   * treat that failure as "no filter" rather than as an error.
   */
  private Result pFilter$1(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Sequence
     */
    int yyC = character(yyStart);

    // Any other character fails at once, so an axis without a following bracket costs one
    // character check.
    if (91 != yyC) {
      yyError = yyError.select("filter expected", yyStart);
      return yyError;
    }

    final int /* var StartIndex */yyIndex = yyStart + 1;
    Result yyResult = pFilterExpr(yyIndex);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
      // An opening bracket with an invalid inner expression fails the whole filter. The axis that
      // tried it then completes without a filter, and the bracket is left for later rules to
      // reject.
      yyError = yyError.select("filter expected", yyStart);
      return yyError;
    } else {
      final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

      /*
       * Void
       */
      yyC = character(yyResult.index);

      if (93 != yyC) {
        yyError = yyError.select("filter expected", yyStart);
        return yyError;
      }

      // The returned value is the inner expression node itself; no wrapper node is added for the
      // brackets.
      final int /* var StartIndex */yyIndex1 = yyResult.index + 1;

      return new SemanticValue(yyValue, yyIndex1, yyError);

    }

  }

  private Result pFilterExpr(final int yyStart) throws IOException {
    final XPathParserColumn yyColumn = (XPathParserColumn) column(yyStart);
    if (null == yyColumn.chunk1) {
      yyColumn.chunk1 = new Chunk1();
    }

    if (null == yyColumn.chunk1.fFilterExpr) {
      yyColumn.chunk1.fFilterExpr = pFilterExpr$1(yyStart);
    }
    return yyColumn.chunk1.fFilterExpr;
  }

  /**
   * Filter expressions start at the lowest-precedence level: or binds loosest, then and, then
   * comparisons and monadic terms.
   */
  private Result pFilterExpr$1(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    Result yyResult = pOrExpr(yyStart);

    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

      return yyResult.createValue(yyValue, yyError);
    }

    return yyError;
  }

  private Result pOrExpr(final int yyStart) throws IOException {
    final XPathParserColumn yyColumn = (XPathParserColumn) column(yyStart);
    if (null == yyColumn.chunk1) {
      yyColumn.chunk1 = new Chunk1();
    }

    if (null == yyColumn.chunk1.fOrExpr) {
      yyColumn.chunk1.fOrExpr = pOrExpr$1(yyStart);
    }
    return yyColumn.chunk1.fOrExpr;
  }

  /**
   * Parses "left or right" with right recursion, so "a or b or c" becomes OR(a, OR(b, c)). When no
   * "or" follows, the result is just the and-level expression. Retrying pAndExpr at yyStart is a
   * memo hit.
   */
  private Result pOrExpr$1(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Choice
     */
    /*
     * Sequence
     */
    Result yyResult = pAndExpr(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
    } else {
      final IASTNode left = (IASTNode) yyResult.semanticValue();

      // Spacing before the keyword may be empty, so the keyword is looked for directly after the
      // left operand, or after spaces and tabs.
      yyResult = pSpacing(yyResult.index);

      yyError = yyResult.select(yyError);
      if (!yyResult.hasValue()) {
      } else {

        /*
         * Void
         */
        int yyC = character(yyResult.index);

        // Trace of "a or b": the and-level gives EXISTS_FILTER(a) ending at 1, spacing moves to 2,
        // 'o' and 'r' match at 2 and 3, spacing moves to 5, and the recursive call parses b. Any
        // other character here returns the left operand alone.
        if (111 != yyC) {
          yyError = yyError.select("\"or\" expected", yyResult.index);
          yyResult = pAndExpr(yyStart);
          yyError = yyResult.select(yyError);
          if (yyResult.hasValue()) {
            final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

            return yyResult.createValue(yyValue, yyError);
          }

          return yyError;
        }

        int /* var StartIndex */yyIndex = yyResult.index + 1;

        /*
         * Void
         */
        yyC = character(yyIndex);

        if (114 != yyC) {
          yyError = yyError.select("\"or\" expected", yyResult.index);
          yyResult = pAndExpr(yyStart);
          yyError = yyResult.select(yyError);
          if (yyResult.hasValue()) {
            final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

            return yyResult.createValue(yyValue, yyError);
          }

          return yyError;
        }

        yyIndex++;

        yyResult = pSpacing(yyIndex);
        yyError = yyResult.select(yyError);
        if (!yyResult.hasValue()) {
        } else {

          // Recursing into pOrExpr rather than pAndExpr is what makes chains of "or" nest to the
          // right.
          yyResult = pOrExpr(yyResult.index);

          yyError = yyResult.select(yyError);
          if (!yyResult.hasValue()) {
          } else {
            final IASTNode right = (IASTNode) yyResult.semanticValue();

            // The span runs from the start of the left operand to the end of the right-hand chain.
            final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult), XPathNodes.OR_FILTER, null,
                left, right);

            return yyResult.createValue(yyValue, yyError);

          }
        }

      }
    }

    /*
     * Action
     */
    yyResult = pAndExpr(yyStart);

    // Also reached when "or" and its spacing matched but no right operand followed. The result is
    // then the left operand alone, ending before the keyword.
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

      return yyResult.createValue(yyValue, yyError);
    }

    return yyError;
  }

  private Result pAndExpr(final int yyStart) throws IOException {
    final XPathParserColumn yyColumn = (XPathParserColumn) column(yyStart);
    if (null == yyColumn.chunk1) {
      yyColumn.chunk1 = new Chunk1();
    }

    if (null == yyColumn.chunk1.fAndExpr) {
      yyColumn.chunk1.fAndExpr = pAndExpr$1(yyStart);
    }
    return yyColumn.chunk1.fAndExpr;
  }

  /**
   * Same shape as pOrExpr, one level tighter: "left and right" with right recursion over
   * dyadic-level operands. AND_FILTER nodes nest to the right, and a missing keyword or right side
   * yields the left operand alone.
   */
  private Result pAndExpr$1(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Choice
     */
    /*
     * Sequence
     */
    Result yyResult = pDyadicExpr(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
    } else {
      final IASTNode left = (IASTNode) yyResult.semanticValue();

      yyResult = pSpacing(yyResult.index);

      yyError = yyResult.select(yyError);
      if (!yyResult.hasValue()) {
      } else {

        /*
         * Void
         */
        int yyC = character(yyResult.index);

        // The three keyword letters are checked one by one. A mismatch at any of them returns the
        // memoized dyadic result from yyStart.
        if (97 != yyC) {
          yyError = yyError.select("\"and\" expected", yyResult.index);
          yyResult = pDyadicExpr(yyStart);
          yyError = yyResult.select(yyError);
          if (yyResult.hasValue()) {
            final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

            return yyResult.createValue(yyValue, yyError);
          }

          return yyError;
        }

        int /* var StartIndex */yyIndex = yyResult.index + 1;

        /*
         * Void
         */
        yyC = character(yyIndex);

        if (110 != yyC) {
          yyError = yyError.select("\"and\" expected", yyResult.index);
          yyResult = pDyadicExpr(yyStart);
          yyError = yyResult.select(yyError);
          if (yyResult.hasValue()) {
            final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

            return yyResult.createValue(yyValue, yyError);
          }

          return yyError;
        }

        yyIndex++;

        /*
         * Void
         */
        yyC = character(yyIndex);

        if (100 != yyC) {
          yyError = yyError.select("\"and\" expected", yyResult.index);
          yyResult = pDyadicExpr(yyStart);
          yyError = yyResult.select(yyError);
          if (yyResult.hasValue()) {
            final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

            return yyResult.createValue(yyValue, yyError);
          }

          return yyError;
        }

        yyIndex++;

        yyResult = pSpacing(yyIndex);
        yyError = yyResult.select(yyError);
        if (!yyResult.hasValue()) {
        } else {

          // Recursing into pAndExpr lets "a and b and c" build AND(a, AND(b, c)).
          yyResult = pAndExpr(yyResult.index);

          yyError = yyResult.select(yyError);
          if (!yyResult.hasValue()) {
          } else {
            final IASTNode right = (IASTNode) yyResult.semanticValue();

            final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult), XPathNodes.AND_FILTER, null,
                left, right);

            return yyResult.createValue(yyValue, yyError);

          }
        }

      }
    }

    /*
     * Action
     */
    yyResult = pDyadicExpr(yyStart);

    // Fallback when the conjunction could not be completed: only the dyadic-level expression at
    // yyStart is returned.
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

      return yyResult.createValue(yyValue, yyError);
    }

    return yyError;
  }

  private Result pDyadicExpr(final int yyStart) throws IOException {
    final XPathParserColumn yyColumn = (XPathParserColumn) column(yyStart);
    if (null == yyColumn.chunk2) {
      yyColumn.chunk2 = new Chunk2();
    }

    if (null == yyColumn.chunk2.fDyadicExpr) {
      yyColumn.chunk2.fDyadicExpr = pDyadicExpr$1(yyStart);
    }
    return yyColumn.chunk2.fDyadicExpr;
  }

  private Result pDyadicExpr$1(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Choice
     */
    /*
     * Sequence
     */
    Result yyResult = p$$Shared1(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
    } else {
      final IASTNode left = (IASTNode) yyResult.semanticValue();

      // pOperator absorbs the spacing on both sides of the symbol, so "@id='x'" and "@id = 'x'"
      // produce the same tree.
      yyResult = pOperator(yyResult.index);

      yyError = yyResult.select(yyError);
      if (!yyResult.hasValue()) {
      } else {
        final IASTNode op = (IASTNode) yyResult.semanticValue();

        yyResult = p$$Shared1(yyResult.index);

        yyError = yyResult.select(yyError);
        if (!yyResult.hasValue()) {
        } else {
          final IASTNode right = (IASTNode) yyResult.semanticValue();

          // The symbol child is the node pOperator built from the operator text; its span includes
          // the surrounding spacing.
          final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult), XPathNodes.DYADIC_FILTER,
              new String[] { "left", "symbol", "right" }, left, op, right);

          return yyResult.createValue(yyValue, yyError);

        }
      }

    }

    /*
     * Action
     */
    yyResult = pMonadicExpr(yyStart);

    // The monadic forms include a bare path (pExistsExpr), so an operand with no operator after it
    // still succeeds, wrapped as an existence test.
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

      return yyResult.createValue(yyValue, yyError);
    }

    return yyError;
  }

  /**
   * Leading spacing, then an operator symbol with its own trailing spacing. The symbol text is
   * loaded into a node through ASTFactory.loadNode.
   */
  private Result pOperator(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Sequence
     */
    Result yyResult = pSpacing(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
    } else {

      yyResult = pDyadicSymbol(yyResult.index);

      yyError = yyResult.select(yyError);
      if (!yyResult.hasValue()) {
      } else {
        final String symbol = (String) yyResult.semanticValue();

        // The span starts at yyStart, before the leading spacing, and ends after the trailing
        // spacing that pDyadicSymbol consumed.
        final IASTNode yyValue = ASTFactory.loadNode(loc(yyStart, yyResult), symbol);

        return yyResult.createValue(yyValue, yyError);

      }
    }

    return yyError;
  }

  private Result p$$Shared1(final int yyStart) throws IOException {
    final XPathParserColumn yyColumn = (XPathParserColumn) column(yyStart);
    if (null == yyColumn.chunk2) {
      yyColumn.chunk2 = new Chunk2();
    }

    if (null == yyColumn.chunk2.f$$Shared1) {
      yyColumn.chunk2.f$$Shared1 = p$$Shared1$1(yyStart);
    }
    return yyColumn.chunk2.f$$Shared1;
  }

  /**
   * Operand choice shared by comparisons and function arguments. A string literal is tried first;
   * a path is tried only if no quoted literal starts here.
   */
  private Result p$$Shared1$1(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Choice
     */
    Result yyResult = pStringLiteral(yyStart);

    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

      return yyResult.createValue(yyValue, yyError);
    } else {
    }

    // A path operand may itself contain filters, which is how comparisons nest inside brackets.
    yyResult = pXPathExpr(yyStart);
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

      return yyResult.createValue(yyValue, yyError);
    }

    return yyError;
  }

  /**
   * Ordered choice: parenthesized filter expression, not(...), function call, then bare path.
   * Function calls must precede the bare path: "fn:count(a)" would otherwise parse as a path named
   * fn:count and stop before the parenthesis. "not(a)" is likewise tried before it could be read
   * as a child axe named not.
   */
  private Result pMonadicExpr(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Choice
     */
    /*
     * Sequence
     */
    Result yyResult = pSymbol(yyStart);

    yyError = yyResult.select(yyError);
    // hasValue("(") only accepts a symbol whose text is "(". A bracket symbol at this position
    // fails this branch without consuming anything.
    if (!yyResult.hasValue("(")) {
    } else {

      yyResult = pFilterExpr(yyResult.index);

      yyError = yyResult.select(yyError);
      if (!yyResult.hasValue()) {
      } else {
        final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

        final int yyBase = yyResult.index;

        // The closing symbol is looked up at the index after the inner expression. The
        // parenthesized value is the inner node itself, so parentheses leave no node of their own.
        yyResult = pSymbol(yyBase);

        yyError = yyResult.select(yyError);
        if (!yyResult.hasValue(")")) {
          yyError = yyError.select("\")\" expected", yyBase);
        } else {

          return yyResult.createValue(yyValue, yyError);

        }
      }

    }

    /*
     * Action
     */
    yyResult = pNotExpr(yyStart);

    // Reached when the parenthesized form failed at any point. The "\")\" expected" error already
    // selected stays in yyError.
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

      return yyResult.createValue(yyValue, yyError);
    }

    /*
     * Action
     */
    yyResult = pFunctionFilter(yyStart);

    // A function call is tried before the existence test, since the existence form would also
    // accept its name as a path.
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

      return yyResult.createValue(yyValue, yyError);
    }

    /*
     * Action
     */
    yyResult = pExistsExpr(yyStart);

    // A bare path is the last choice, so any term that also reads as a path is handled by the
    // earlier, more specific forms.
    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      final IASTNode yyValue = (IASTNode) yyResult.semanticValue();

      return yyResult.createValue(yyValue, yyError);
    }

    // Even after all alternatives fail, a monadic-level message is added at yyStart on top of the
    // errors already selected.
    yyError = yyError.select("monadic expr expected", yyStart);
    return yyError;
  }

  /**
   * Matches the keyword letters immediately followed by an opening parenthesis, with no spacing
   * between them. It then parses a filter expression and a closing parenthesis, producing
   * NOT_FILTER around the inner node.
   */
  private Result pNotExpr(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Sequence
     */
    int yyC = character(yyStart);

    if (110 != yyC) {
      yyError = yyError.select("not expr expected", yyStart);
      return yyError;
    }

    int /* var StartIndex */yyIndex = yyStart + 1;

    /*
     * Void
     */
    yyC = character(yyIndex);

    if (111 != yyC) {
      yyError = yyError.select("not expr expected", yyStart);
      return yyError;
    }

    yyIndex++;

    /*
     * Void
     */
    yyC = character(yyIndex);

    if (116 != yyC) {
      yyError = yyError.select("not expr expected", yyStart);
      return yyError;
    }

    yyIndex++;

    /*
     * Void
     */
    yyC = character(yyIndex);

    if (40 != yyC) {
      yyError = yyError.select("not expr expected", yyStart);
      return yyError;
    }

    yyIndex++;

    // The inner expression is a full filter expression, so or/and combinations are allowed inside
    // not(...).
    Result yyResult = pFilterExpr(yyIndex);

    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {
      final IASTNode expr = (IASTNode) yyResult.semanticValue();

      final int yyBase = yyResult.index;

      /*
       * Void
       */
      yyC = character(yyBase);

      // The closing parenthesis must come directly after the inner expression. Spacing left after
      // the inner expression is not skipped first, so it makes this fail.
      if (41 == yyC) {
        final int /* var StartIndex */yyIndex1 = yyResult.index + 1;

        final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult), XPathNodes.NOT_FILTER, null, expr);

        return new SemanticValue(yyValue, yyIndex1, yyError);
      }

      yyError = yyError.select("\")\" expected", yyBase);
    }

    // Every failure path ends here, adding the generic message at yyStart after any more specific
    // one.
    yyError = yyError.select("not expr expected", yyStart);
    return yyError;
  }

  /**
   * Wraps a path in EXISTS_FILTER, so a bare path used as a filter term becomes an existence test.
   * For example, "[a]" gives EXISTS_FILTER(XPATH_EXPR(child a)).
   */
  private Result pExistsExpr(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Sequence
     */
    Result yyResult = pXPathExpr(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
      return yyError;
    } else {
      final IASTNode expr = (IASTNode) yyResult.semanticValue();

      final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult), XPathNodes.EXISTS_FILTER, null,
          expr);

      return yyResult.createValue(yyValue, yyError);

    }

  }

  /**
   * Wraps a function call node in FUNCTION_FILTER, so a call used as a filter term has its own
   * node type distinct from the call.
   */
  private Result pFunctionFilter(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Sequence
     */
    Result yyResult = pFunctionCall(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
      return yyError;
    } else {
      final IASTNode f = (IASTNode) yyResult.semanticValue();

      final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult), XPathNodes.FUNCTION_FILTER, null,
          f);

      return yyResult.createValue(yyValue, yyError);

    }

  }

  /**
   * Prefixed name, opening parenthesis, optional comma-separated operands, closing parenthesis.
   * For example, "fn:f(a,'b')" gives FUNCTION_CALL with qName fn:f and a two-element list. The
   * returned index is the one after the closing parenthesis.
   */
  private Result pFunctionCall(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Sequence
     */
    Result yyResult = pFunctionQualifiedName(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
      return yyError;
    } else {
      final IASTNode id = (IASTNode) yyResult.semanticValue();

      int yyC = character(yyResult.index);

      // The parenthesis must follow the name directly; "fn:f (a)" fails here.
      if (40 != yyC) {
        yyError = yyError.select("\"(\" expected", yyResult.index);
        return yyError;
      }

      int /* StartIndex */yyIndex = yyResult.index + 1;

      /*
       * Option
       */
      final List<IASTNode> yyOpValue1;

      // The parameter list is optional: with "fn:f()" it fails at the closing parenthesis, yyIndex
      // stays just after "(", and params becomes null rather than an empty list.
      yyResult = pFunctionParameterCommalist(yyIndex);

      yyError = yyResult.select(yyError);
      if (!yyResult.hasValue()) {
        yyOpValue1 = null;
      } else {
        final List<IASTNode> paramList = (List<IASTNode>) yyResult.semanticValue();

        yyIndex = yyResult.index;

        yyOpValue1 = paramList;
      }

      // params is either null or a non-empty list; consumers of FUNCTION_CALL nodes see null for a
      // call with no arguments.
      final List<IASTNode> params = yyOpValue1;

      /*
       * Void
       */
      yyC = character(yyIndex);

      if (41 != yyC) {
        yyError = yyError.select("\")\" expected", yyIndex);
        return yyError;
      }

      yyIndex++;

      // The span passed to loc uses yyResult, which at this point is the parameter-list attempt
      // rather than the closing parenthesis.
      final IASTNode yyValue = ASTFactory.semanticNode(loc(yyStart, yyResult), XPathNodes.FUNCTION_CALL, new String[] {
          "qName", null }, id, params);

      return new SemanticValue(yyValue, yyIndex, yyError);

    }
  }

  /**
   * One operand, then a loop collecting ", operand" pairs. Operands are prepended into a Pair
   * chain while looping and reversed once at the end.
   */
  private Result pFunctionParameterCommalist(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Sequence
     */
    Result yyResult = p$$Shared1(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
      return yyError;
    } else {
      final IASTNode first = (IASTNode) yyResult.semanticValue();

      /*
       * Repetition
       */
      int yyRepetition1 = yyResult.index;
      Pair<IASTNode> yyRepValue1 = Pair.EMPTY;

      while (true) {
        /*
         * Sequence
         */
        final int yyC = character(yyRepetition1);

        // The loop stops at the first non-comma. The selected error records that a comma was
        // possible here, and the list built so far is kept.
        if (44 != yyC) {
          yyError = yyError.select("\",\" expected", yyRepetition1);
          break;
        }

        final int /* var StartIndex */yyIndex = yyRepetition1 + 1;

        /*
         * Sequence
         */
        yyResult = p$$Shared1(yyIndex);

        yyError = yyResult.select(yyError);
        // A comma without a following operand ends the loop. yyRepetition1 still points at the
        // comma, so the caller's closing-parenthesis check then fails on it.
        if (!yyResult.hasValue()) {
          break;
        } else {
          final IASTNode param = (IASTNode) yyResult.semanticValue();

          yyRepetition1 = yyResult.index;
          // Prepending gives O(1) insertion; the chain is in reverse order until the reverse()
          // below.
          yyRepValue1 = new Pair(param, yyRepValue1);
        }
      }

      // After reversal, "a,'b','c'" yields rest = ('b','c'), and the final list is (a, 'b', 'c').
      final Pair<IASTNode> rest = yyRepValue1.reverse();

      final List<IASTNode> yyValue = (null == first) ? null : new Pair(first, rest).list();

      return new SemanticValue(yyValue, yyRepetition1, yyError);

    }

  }

  private Result pFunctionQualifiedName(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Action
     */
    final Result yyResult = plFunctionQualifiedName(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
      return yyError;
    }

    final String qName = (String) yyResult.semanticValue();

    final IASTNode yyValue = IdentifierFacade.IDENTIFIER(loc(yyStart, yyResult), qName);

    return yyResult.createValue(yyValue, yyError);

  }

  /**
   * Unlike plQualifiedName, the prefix and colon are mandatory and '*' is not accepted. "fn:count"
   * yields "fn:count", while "count" alone fails. This is what keeps plain paths out of the
   * function-call branch.
   */
  private Result plFunctionQualifiedName(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Sequence
     */
    /*
     * Repetition+
     */
    int yyRepetition1 = yyStart;
    boolean yyRepeated1 = false;
    while (true) {
      final int yyC = character(yyRepetition1);
      if (-1 == yyC) {
        break;
      }
      final int yyIndex = yyRepetition1 + 1;
      if (((yyC < 'A') || (yyC > 'Z')) && (95 != yyC) && ((yyC < 'a') || (yyC > 'z'))) {
        break;
      }
      yyRepetition1 = yyIndex;
      yyRepeated1 = true;
    }

    // At least one name character is required before the colon.
    if (!yyRepeated1) {
      yyError = yyError.select("l function qualified name expected", yyStart);
      return yyError;
    }

    /*
     * Void
     */
    int yyC = character(yyRepetition1);

    // Two errors are selected here: one at the missing colon and one at yyStart.
    if (58 != yyC) {
      yyError = yyError.select("\":\" expected", yyRepetition1);
      yyError = yyError.select("l function qualified name expected", yyStart);
      return yyError;
    }

    final int /* var StartIndex */yyIndex = yyRepetition1 + 1;

    /*
     * Repetition+
     */
    yyRepetition1 = yyIndex;
    yyRepeated1 = false;
    while (true) {
      yyC = character(yyRepetition1);
      if (-1 == yyC) {
        break;
      }
      final int yyNext = yyRepetition1 + 1;
      if (((yyC < 'A') || (yyC > 'Z')) && (95 != yyC) && ((yyC < 'a') || (yyC > 'z'))) {
        break;
      }
      yyRepetition1 = yyNext;
      yyRepeated1 = true;
    }

    // The returned text runs from yyStart, so it includes the prefix and colon, as in
    // plQualifiedName.
    if (yyRepeated1) {
      final String yyValue = difference(yyStart, yyRepetition1);

      return new SemanticValue(yyValue, yyRepetition1, yyError);
    } else {
      yyError = yyError.select("l function qualified name expected", yyStart);
      return yyError;
    }
  }

  /**
   * Wraps the unquoted literal text in a string literal node whose span includes both quotes.
   */
  private Result pStringLiteral(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Action
     */
    final Result yyResult = plStringLiteral(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
      return yyError;
    }

    final String value = (String) yyResult.semanticValue();

    final IASTNode yyValue = LiteralFacade.STRING_LITERAL(loc(yyStart, yyResult), value);

    return yyResult.createValue(yyValue, yyError);

  }

  /**
   * Quoted string in either double or single quotes. The literal runs to the first matching quote,
   * and there is no escape mechanism: the other quote kind may appear inside, but the same kind
   * cannot.
   */
  private Result plStringLiteral(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Choice
     */
    final int yyC = character(yyStart);

    if (-1 != yyC) {
      int /* StartIndex */yyIndex = yyStart + 1;

      switch (yyC) {
        case 34: {
          /*
           * Double-quoted: everything up to the closing quote
           */
          int yyRepetition1 = yyIndex;
          // The scan stops either at the closing quote or at end of input. The check below tells
          // the two apart.
          while (true) {
            final int yyC2 = character(yyRepetition1);
            if (-1 == yyC2) {
              break;
            }
            if (34 == yyC2) {
              break;
            }
            yyRepetition1++;
          }
          final int yyC2 = character(yyRepetition1);

          // An unterminated literal breaks out of the switch to the shared "l string literal
          // expected" failure at yyStart.
          if (34 != yyC2) {
            break;
          }

          yyIndex = yyRepetition1 + 1;

          // The quotes are excluded from the value. For "'abc'" at index 0, the scan stops at the
          // quote at 4, yyIndex becomes 5, and difference(1, 4) is "abc"; an empty literal yields
          // difference(1, 1).
          final String yyValue = difference(yyStart + 1, yyIndex - 1);

          return new SemanticValue(yyValue, yyIndex, yyError);
        }

        case 39: {
          /*
           * Single-quoted: everything up to the closing quote
           */
          int yyRepetition1 = yyIndex;
          while (true) {
            final int yyC2 = character(yyRepetition1);
            if (-1 == yyC2) {
              break;
            }
            if (39 == yyC2) {
              break;
            }
            yyRepetition1++;
          }
          final int yyC2 = character(yyRepetition1);

          if (39 != yyC2) {
            break;
          }

          yyIndex = yyRepetition1 + 1;

          final String yyValue = difference(yyStart + 1, yyIndex - 1);

          return new SemanticValue(yyValue, yyIndex, yyError);
        }

        default:
          break;
      }
    }

    yyError = yyError.select("l string literal expected", yyStart);
    return yyError;
  }

  /**
   * Negative lookahead on any character: it succeeds without consuming input only when character
   * returns -1, and its value is null.
   */
  private Result pEndOfFile(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Not
     */
    boolean yyPredMatched = false;
    /*
     * Any
     */
    final int yyC = character(yyStart);

    // Any available character, whatever it is, makes the predicate match and therefore makes this
    // rule fail.
    if (-1 != yyC) {
      yyPredMatched = true;
    }

    if (!yyPredMatched) {
      final Void yyValue = null;

      return new SemanticValue(yyValue, yyStart, yyError);
    }

    yyError = yyError.select("end of file expected", yyStart);
    return yyError;
  }

  private Result pSpacing(final int yyStart) throws IOException {
    final XPathParserColumn yyColumn = (XPathParserColumn) column(yyStart);
    if (null == yyColumn.chunk2) {
      yyColumn.chunk2 = new Chunk2();
    }

    if (null == yyColumn.chunk2.fSpacing) {
      yyColumn.chunk2.fSpacing = pSpacing$1(yyStart);
    }
    return yyColumn.chunk2.fSpacing;
  }

  /**
   * Zero or more spaces or tabs via right recursion. It never fails, and its result index is the
   * first non-space position. Newlines and other whitespace are not skipped.
   */
  private Result pSpacing$1(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Option
     */
    /*
     * Sequence
     */
    Result yyResult = pSpace(yyStart);

    yyError = yyResult.select(yyError);
    if (yyResult.hasValue()) {

      // The recursion at each following index is memoized, so a run of n spaces is scanned once
      // even when several rules ask for spacing at the same index.
      yyResult = pSpacing(yyResult.index);

      yyError = yyResult.select(yyError);
      if (yyResult.hasValue()) {
        final Void yyValue = null;

        return yyResult.createValue(yyValue, yyError);

      }
    }

    /*
     * Nothing
     */
    final Void yyValue = null;

    // No leading space: an empty match at yyStart, which lets callers treat spacing as optional.
    return new SemanticValue(yyValue, yyStart, yyError);

  }

  /**
   * Accepts exactly one space or tab character. Every other character, and end of input, is a
   * failure.
   */
  private Result pSpace(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Choice
     */
    final int yyC = character(yyStart);

    if (-1 == yyC) {
      yyError = yyError.select("space expected", yyStart);
      return yyError;
    }

    final int /* var StartIndex */yyIndex = yyStart + 1;

    final Void yyValue;

    switch (yyC) {
      case ' ':
        yyValue = null;
        return new SemanticValue(yyValue, yyIndex, yyError);

      case '\t':
        yyValue = null;
        return new SemanticValue(yyValue, yyIndex, yyError);

      default:
        break;
    }

    yyError = yyError.select("space expected", yyStart);
    return yyError;
  }

  /**
   * Operator text followed by any trailing spacing. The value is the operator string, and the
   * index is after the spacing.
   */
  private Result pDyadicSymbol(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Sequence
     */
    Result yyResult = pDyadicSymbolCharacters(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
    } else {
      final String yyValue = (String) yyResult.semanticValue();

      // Skipping spacing here means the right operand in pDyadicExpr can start right away at the
      // returned index.
      yyResult = pSpacing(yyResult.index);

      yyError = yyResult.select(yyError);
      if (!yyResult.hasValue()) {
      } else {

        return yyResult.createValue(yyValue, yyError);

      }
    }

    return yyError;
  }

  /**
   * Matches the longest operator starting at yyStart by looking at up to three characters. For
   * example, "<<=" beats "<<", which beats "<", and "<->" beats "<-". The first character selects
   * the case; each case tests its longer forms first.
   */
  private Result pDyadicSymbolCharacters(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Choice
     */
    final int yyC = character(yyStart);

    if (-1 != yyC) {
      final int yyIndex = yyStart + 1;

      switch (yyC) {
        // '!' accepts either "!=" or a lone "!", returned as separate strings.
        case '!': {
          if ('=' == character(yyIndex)) {
            final String yyValue = "!=";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          final String yyValue = "!";
          return new SemanticValue(yyValue, yyIndex, yyError);
        }

        case '%': {
          if ('=' == character(yyIndex)) {
            final String yyValue = "%=";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          final String yyValue = "%";
          return new SemanticValue(yyValue, yyIndex, yyError);
        }

        case '&': {
          final int yyC2 = character(yyIndex);
          if ('&' == yyC2) {
            final String yyValue = "&&";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          if ('=' == yyC2) {
            final String yyValue = "&=";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          final String yyValue = "&";
          return new SemanticValue(yyValue, yyIndex, yyError);
        }

        // '(' and ')' have only two-character operator forms here. A lone parenthesis breaks out
        // and fails, leaving it for the grouping rules.
        case '(': {
          final int yyC2 = character(yyIndex);
          if ('-' == yyC2) {
            final String yyValue = "(-";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          if ('=' == yyC2) {
            final String yyValue = "(=";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          break;
        }

        case ')': {
          final int yyC2 = character(yyIndex);
          if ('-' == yyC2) {
            final String yyValue = ")-";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          if ('=' == yyC2) {
            final String yyValue = ")=";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          break;
        }

        // '*', '+', '-', '/' and ':' also have no single-character form in this table. For
        // example, "a * b" does not parse as a comparison, while "a *= b" does.
        case '*': {
          if ('=' == character(yyIndex)) {
            final String yyValue = "*=";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          break;
        }

        case '+': {
          final int yyC2 = character(yyIndex);
          if ('+' == yyC2) {
            final String yyValue = "++";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          if ('=' == yyC2) {
            final String yyValue = "+=";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          break;
        }

        case '-': {
          final int yyC2 = character(yyIndex);
          if ('-' == yyC2) {
            final String yyValue = "--";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          if ('=' == yyC2) {
            final String yyValue = "-=";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          if ('>' == yyC2) {
            final String yyValue = "->";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          break;
        }

        case '/': {
          if ('=' == character(yyIndex)) {
            final String yyValue = "/=";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          break;
        }

        // ':' only starts the three-character "::=". Both following characters are required;
        // otherwise the case breaks to the failure.
        case ':': {
          if (':' == character(yyIndex) && '=' == character(yyIndex + 1)) {
            final String yyValue = "::=";
            return new SemanticValue(yyValue, yyIndex + 2, yyError);
          }
          break;
        }

        // After '<', the second character chooses among "<-", "<<" and "<=". The "-" and "<"
        // branches then check a third character for "<->" and "<<=".
        case '<': {
          final int yyC2 = character(yyIndex);
          if ('-' == yyC2) {
            final int yyChoice2 = yyIndex + 1;
            if ('>' == character(yyChoice2)) {
              final String yyValue = "<->";
              return new SemanticValue(yyValue, yyChoice2 + 1, yyError);
            }
            final String yyValue = "<-";
            return new SemanticValue(yyValue, yyChoice2, yyError);
          }
          if ('<' == yyC2) {
            final int yyChoice2 = yyIndex + 1;
            if ('=' == character(yyChoice2)) {
              final String yyValue = "<<=";
              return new SemanticValue(yyValue, yyChoice2 + 1, yyError);
            }
            final String yyValue = "<<";
            return new SemanticValue(yyValue, yyChoice2, yyError);
          }
          if ('=' == yyC2) {
            final String yyValue = "<=";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          final String yyValue = "<";
          return new SemanticValue(yyValue, yyIndex, yyError);
        }

        case '=': {
          if ('=' == character(yyIndex)) {
            final String yyValue = "==";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          final String yyValue = "=";
          return new SemanticValue(yyValue, yyIndex, yyError);
        }

        // '>' mirrors '<' for ">=", ">>" and ">>=", but has no arrow forms.
        case '>': {
          final int yyC2 = character(yyIndex);
          if ('=' == yyC2) {
            final String yyValue = ">=";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          if ('>' == yyC2) {
            final int yyChoice2 = yyIndex + 1;
            if ('=' == character(yyChoice2)) {
              final String yyValue = ">>=";
              return new SemanticValue(yyValue, yyChoice2 + 1, yyError);
            }
            final String yyValue = ">>";
            return new SemanticValue(yyValue, yyChoice2, yyError);
          }
          final String yyValue = ">";
          return new SemanticValue(yyValue, yyIndex, yyError);
        }

        case '^': {
          if ('=' == character(yyIndex)) {
            final String yyValue = "^=";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          final String yyValue = "^";
          return new SemanticValue(yyValue, yyIndex, yyError);
        }

        case '|': {
          final int yyC2 = character(yyIndex);
          if ('=' == yyC2) {
            final String yyValue = "|=";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          if ('|' == yyC2) {
            final String yyValue = "||";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          final String yyValue = "|";
          return new SemanticValue(yyValue, yyIndex, yyError);
        }

        case '~': {
          if ('=' == character(yyIndex)) {
            final String yyValue = "~=";
            return new SemanticValue(yyValue, yyIndex + 1, yyError);
          }
          final String yyValue = "~";
          return new SemanticValue(yyValue, yyIndex, yyError);
        }

        default:
          break;
      }
    }

    yyError = yyError.select("dyadic symbol characters expected", yyStart);
    return yyError;
  }

  private Result pSymbol(final int yyStart) throws IOException {
    final XPathParserColumn yyColumn = (XPathParserColumn) column(yyStart);
    if (null == yyColumn.chunk2) {
      yyColumn.chunk2 = new Chunk2();
    }

    if (null == yyColumn.chunk2.fSymbol) {
      yyColumn.chunk2.fSymbol = pSymbol$1(yyStart);
    }
    return yyColumn.chunk2.fSymbol;
  }

  /**
   * Single bracket or parenthesis character followed by any spacing. The result is memoized, since
   * the parenthesized monadic form looks up symbols at the same indexes more than once.
   */
  private Result pSymbol$1(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Sequence
     */
    Result yyResult = pSymbolCharacters(yyStart);

    yyError = yyResult.select(yyError);
    if (!yyResult.hasValue()) {
    } else {
      final String yyValue = (String) yyResult.semanticValue();

      yyResult = pSpacing(yyResult.index);

      yyError = yyResult.select(yyError);
      if (!yyResult.hasValue()) {
      } else {

        return yyResult.createValue(yyValue, yyError);

      }
    }

    return yyError;
  }

  /**
   * Only the four characters in the switch are symbols. The value is the character as a string,
   * which the hasValue("(") and hasValue(")") checks compare against.
   */
  private Result pSymbolCharacters(final int yyStart) throws IOException {
    ParseError yyError = ParseError.DUMMY;

    /*
     * Choice
     */
    final int yyC = character(yyStart);

    if (-1 != yyC) {
      final int yyIndex = yyStart + 1;

      final String yyValue;

      switch (yyC) {
        case '(':
          yyValue = "(";
          return new SemanticValue(yyValue, yyIndex, yyError);

        case ')':
          yyValue = ")";
          return new SemanticValue(yyValue, yyIndex, yyError);

        case '[':
          yyValue = "[";
          return new SemanticValue(yyValue, yyIndex, yyError);

        case ']':
          yyValue = "]";
          return new SemanticValue(yyValue, yyIndex, yyError);

        default:
          break;
      }
    }

    yyError = yyError.select("symbol characters expected", yyStart);
    return yyError;
  }

  /**
   * Builds a parser over the location's reader, with the location's string as the file name, and
   * keeps the base location for mapping node spans. The buffer size of 0 is passed through to
   * ParserBase unchanged.
   */
  public XPathParser(ILocation baseLocation) throws IOException {
    this(baseLocation.reader(), baseLocation.toString(), 0);
    // loc reads this field each time it builds a span, so it must be set before any parse method
    // runs; the two reader constructors leave it null.
    this.baseLocation = baseLocation;
  }

  /**
   * Maps a parsed range onto baseLocation. The start index's line and column come from the
   * inherited location, and the end offset comes from the Result.
   */
  public ILocation loc(int yyStart, Result yyResult) {
    final Location loc = location(yyStart);
    // A null Result means a one-character token, as in pRootAxe. Otherwise the end is the index
    // the Result stops at, including any trailing spacing that rule consumed.
    int endOffset = (null == yyResult) ? (yyStart + 1) : yyResult.index;
    // The offsets passed on are indexes within this parser's input, together with the line and
    // column of the start.
    return this.baseLocation.factor(yyStart, endOffset, loc.line, loc.column);
  }
}
