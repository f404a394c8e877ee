/*
 * Recognizes a template language and its stylesheets. A stylesheet is either a list of matchers (a
 * section-sign character, an option list and a brace block) or a single template. A template is a
 * sequence of lines, each built from tokens: plain text, brace-delimited text, or a construct
 * opened by $, *, ?, ! or + and followed by an optional [key:value, ...] option list and one or
 * more brace blocks. Each pX method is one grammar rule that reads and advances the shared Pos.
 * Each attempt opens with pos.starting and pos.save, and closes with commit and success when it
 * matches or with rollback and failure when it does not. Shared rules (spacing, identifiers,
 * strings, symbols, end of line, end of input) come from the helper parser u.
 */
package examples.tpl;

import examples.agpeg.UTILSPrettyPrinter;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;

/**
 * A parser for stylesheets made of matchers and templates.
 */
public class TPLPrettyPrinter extends PEGParser
{
    // prefix local accessor
    private TPLPrettyPrinter tpl = this;
    /**
     * Helper parser for the rules called through the u prefix; it is built with this parser passed
     * in, and the trailing braces make it an anonymous subclass.
     */
    private UTILSPrettyPrinter u = new UTILSPrettyPrinter(this) {};

    // Constructors 
    public TPLPrettyPrinter()
    {
    }

    /**
     * Constructor for use inside another parser; getParser defers every prefix lookup to a
     * non-null parent field.
     */
    public TPLPrettyPrinter(PEGParser parent)
    {
        super(parent);
    }

    // Methods required to locate actual parser given its prefix

    @Override
    public PEGParser getParser(String name)
    {
        // A parser that has a parent never answers for itself, so all prefixes resolve through the
        // outermost parser.
        if (this.parent != null) { return this.parent.getParser(name); }
        // Only the name "u" selects the helper; every other name, including unknown ones, resolves
        // to this parser.
        if ("u".equals(name)) { return u; }
        return this;
    }

    /**
     * Matches exactly one tab or one space, trying tab first; each alternative saves the position
     * so that a miss can be rolled back before the next one is tried.
     */
    public void pSpace(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:space");
            pos.save();

            try {
                pos.starting("@tor");
                p$Char(pos, '\t');
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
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
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        // Reached only when neither alternative returned; the message text uses HTML entities for
        // the angle brackets.
        pos.error("&lt;tpl:space&gt; expected.");
    }

    /**
     * Matches zero or more spaces and tabs, and returns normally even when none are present, so
     * callers can treat it as optional without wrapping it.
     */
    public void pSpacing(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:spacing");
            pos.save();

            try {
                // The loop exits only when pSpace throws; each successful iteration commits its
                // own save, so the matched characters stay consumed.
                while (true) {
                    pos.starting("@");
                    pos.save();
                    tpl.pSpace(pos);
                    pos.success();
                    pos.commit();
                }
            } catch (ParseException e) {
                // The rollback discards only the failed last iteration; the commit then closes the
                // save made at the start of the rule, keeping every earlier space.
                pos.rollback(e);
                pos.failure(e);
                pos.commit();
                pos.success();
            }
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:spacing&gt; expected.");
    }

    /**
     * Entry point for a whole stylesheet: the root rule must be followed by end of input, so
     * trailing text that neither alternative of pStylesheet consumes makes the whole rule fail.
     */
    public void pStylesheetAst(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:stylesheet_ast");
            pos.save();

            try {
                pos.starting("@root");
                tpl.pStylesheet(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@");
                // Without this end-of-input check, a stylesheet would be accepted as soon as a
                // prefix of the input matched.
                u.pEof(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:stylesheet_ast&gt; expected.");
    }

    /**
     * Two ordered alternatives: a matcher list, tried first, or else a plain template; each is
     * surrounded by optional helper spacing.
     */
    public void pStylesheet(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:stylesheet");
            pos.save();

            // Optional leading spacing: a failure is rolled back and swallowed, so the rule
            // continues at the same position.
            try {
                pos.starting("@");
                pos.save();
                u.pSpacing(pos);
                pos.commit();
                pos.success();
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            // The matcher list is the only required part of the first alternative; if it throws,
            // the outer catch rolls back the leading spacing too, and the template alternative
            // starts again from the rule's start.
            try {
                pos.starting("@matcher");
                tpl.pMatcherUList(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@");
                pos.save();
                u.pSpacing(pos);
                pos.commit();
                pos.success();
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        // The template alternative needs no input of its own, because pTemplate accepts zero
        // lines; input that fits neither shape is therefore rejected by the end-of-input check in
        // pStylesheetAst rather than here.
        try {
            pos.starting("tpl:stylesheet");
            pos.save();

            try {
                pos.starting("@");
                pos.save();
                u.pSpacing(pos);
                pos.commit();
                pos.success();
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            try {
                pos.starting("@template");
                tpl.pTemplate(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@");
                pos.save();
                u.pSpacing(pos);
                pos.commit();
                pos.success();
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:stylesheet&gt; expected.");
    }

    /**
     * A matcher is the section-sign character followed by a required option list and a brace
     * block, in that order, with no spacing allowed before the option list.
     */
    public void pMatcher(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:matcher");
            pos.save();

            try {
                pos.starting("@");
                p$Char(pos, '\u00a7');
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@opt");
                // Unlike the $, *, ?, ! and + tokens, a matcher must have options; without an
                // opening bracket the whole matcher fails.
                tpl.pOptions(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@body");
                tpl.pBlock(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:matcher&gt; expected.");
    }

    /**
     * Parses a bracketed, comma-separated list of at least one option; the opening bracket goes
     * through the helper's symbol rule, while the closing one uses pEolsymbol.
     */
    public void pOptions(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:options");
            pos.save();

            try {
                pos.starting("@");
                u.pSymbol(pos, '[');
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@tor");
                tpl.pOptionUCommalist(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@");
                // Because pEolsymbol also takes a following end of line when there is one, a
                // newline right after the closing bracket belongs to the options and not to the
                // text that follows.
                tpl.pEolsymbol(pos, ']');
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:options&gt; expected.");
    }

    /**
     * One option is an identifier key, a colon symbol and a value parsed by the helper's string
     * rule; all three parts are required.
     */
    public void pOption(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:option");
            pos.save();

            try {
                pos.starting("@key");
                u.pIdentifier(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, ':');
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@value");
                u.pSString(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:option&gt; expected.");
    }

    /**
     * A block is a brace-enclosed template. For "{\n  x\n}\n": the opening pEolsymbol takes the
     * brace and its newline, the template gets one line with indentation "  " and text "x", and
     * the closing pEolsymbol takes the brace and the last newline.
     */
    public void pBlock(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:block");
            pos.save();

            try {
                pos.starting("@");
                tpl.pEolsymbol(pos, '{');
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@tor");
                // The template may be empty, so "{}" is a valid block: the first pLine fails at
                // the closing brace and the template ends with no lines.
                tpl.pTemplate(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@");
                tpl.pEolsymbol(pos, '}');
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:block&gt; expected.");
    }

    /**
     * Entry point for a bare template: the whole input must be one template followed by end of
     * input.
     */
    public void pTemplateAst(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:template_ast");
            pos.save();

            try {
                pos.starting("@root");
                tpl.pTemplate(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@");
                u.pEof(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:template_ast&gt; expected.");
    }

    /**
     * A template is zero or more lines and always returns normally; parsing stops at the first
     * position where pLine fails, for example at a closing brace.
     */
    public void pTemplate(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:template");
            pos.save();

            try {
                // Each line is committed as soon as it matches; only the final, failed attempt is
                // rolled back in the catch.
                while (true) {
                    pos.starting("@content");
                    pos.save();
                    tpl.pLine(pos);
                    pos.success();
                    pos.commit();
                }
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
                pos.commit();
                pos.success();
            }
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:template&gt; expected.");
    }

    /**
     * Two alternatives: a content line (indentation, one or more tokens, optional end of line) or
     * a blank line (indentation, then a required end of line).
     */
    public void pLine(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:line");
            pos.save();

            try {
                pos.starting("@spaces");
                // Leading spaces and tabs are kept separately as the line's indentation, so they
                // never become part of the first text token.
                tpl.pSpacing(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            // At least one token is required; if none matches, this alternative is rolled back and
            // the blank-line form is tried instead.
            try {
                pos.starting("@token");
                tpl.pToken(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            // Further tokens are matched greedily. Only the failed attempt is rolled back, so
            // earlier tokens stay consumed.
            try {
                while (true) {
                    pos.starting("@token");
                    pos.save();
                    tpl.pToken(pos);
                    pos.commit();
                    pos.success();
                }
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            // The end of line is optional here, so a last line without a trailing newline, or a
            // line that ends at a closing brace, still counts as a line.
            try {
                pos.starting("@eol");
                pos.save();
                u.pEol(pos);
                pos.commit();
                pos.success();
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        // Blank-line form: the first alternative failed, so the line has no token and must end
        // with an end of line after its spaces.
        try {
            pos.starting("tpl:line");
            pos.save();

            try {
                pos.starting("@spaces");
                tpl.pSpacing(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@eol");
                u.pEol(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:line&gt; expected.");
    }

    /**
     * Ordered choice over the token kinds; the first one that matches wins. The sigil constructs
     * come before the two text forms, and pText also stops before "${", "*[" and similar pairs, so
     * plain text never swallows the start of a construct.
     */
    public void pToken(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:token");
            pos.save();

            try {
                pos.starting("@tor");
                tpl.pValueOf(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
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
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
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
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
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
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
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
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        // Braced text is tried before plain text. Plain text cannot start with a brace, because
        // pStop matches a lone brace at once and pText then consumes nothing and throws.
        try {
            pos.starting("tpl:token");
            pos.save();

            try {
                pos.starting("@tor");
                tpl.pBtext(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        // Plain text is the last resort. A sigil not followed by a brace or a bracket falls
        // through to here: in "cost $5", the '$' fails every stop alternative, so it becomes part
        // of the text.
        try {
            pos.starting("tpl:token");
            pos.save();

            try {
                pos.starting("@tor");
                tpl.pText(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:token&gt; expected.");
    }

    /**
     * Braced text is '{', spacing, zero or more lines, spacing, '}'. For "{ a }": the first
     * spacing takes " ", one line holds the text "a " (a space is not a stop), the next pLine
     * fails at '}', the second spacing is empty, and '}' closes it.
     */
    public void pBtext(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:btext");
            pos.save();

            try {
                pos.starting("@");
                p$Char(pos, '{');
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@before");
                tpl.pSpacing(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            // The loop ends only by exception, so the closing spacing and brace are parsed inside
            // the catch after the failed line is rolled back; if either throws, the exception
            // leaves the inner catch and the outer catch rolls back the whole rule.
            try {
                while (true) {
                    pos.starting("@content");
                    pos.save();
                    tpl.pLine(pos);
                    pos.success();
                    pos.commit();
                }
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);

                try {
                    pos.starting("@after");
                    tpl.pSpacing(pos);
                    pos.success();
                } catch (ParseException f) {
                    pos.failure(f);
                    throw f;
                }

                try {
                    pos.starting("@");
                    p$Char(pos, '}');
                    pos.success();
                } catch (ParseException f) {
                    pos.failure(f);
                    throw f;
                }

                // This commit closes the save made at the start of the rule, and is reached only
                // after the closing brace has matched.
                pos.commit();
                pos.success();
            }
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:btext&gt; expected.");
    }

    /**
     * Wraps the raw text scan so that the consumed characters are labelled as the token's text.
     */
    public void pText(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:text");
            pos.save();

            try {
                pos.starting("@text");
                tpl.pText_1_0(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:text&gt; expected.");
    }

    /**
     * Scans characters one at a time until pStop would match at the current position, leaving the
     * stop sequence unconsumed. For "ab${x}" it takes "ab" and stops before "${".
     */
    public void pText_1_0(Pos pos) throws ParseException
    {

        // The start offset is used to detect an empty scan.
        int init = pos.offset();

        // consume characters until a stop sequence would match
        internal: do {
            // Lookahead: pStop is tried at the current position only to test for a match; whatever
            // it consumes is always rolled back.
            try {
                pos.starting("text");
                pos.save();
                tpl.pStop(pos);
                // A stop sequence matched, so the "text" attempt is closed as a failure with no
                // exception, and the rollback puts the stop characters back for the next token.
                pos.failure(null);
                pos.rollback();
            } catch (ParseException e) {
                pos.failure(e);
                pos.rollback();
                // No stop here: the attempt is rolled back, and more then advances past exactly
                // one character before the next test.
                pos.more();
                continue internal;
            }

            // If a stop sequence matched at the very first character, no text was taken, and the
            // rule throws so that pToken and pLine see a failure.
            if (init == pos.offset()) { throw new ParseException("! expected.", pos.location()); }
            return;
        } while (true);
    }

    /**
     * Defines where plain text must end. There are five ordered alternatives: a sigil followed by
     * '{', a sigil followed by '[', a lone '{' or '}', an end of line, or end of input.
     */
    public void pStop(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:stop");
            pos.save();

            // A sigil plus '{' is the start of a construct with no options; the brace is checked
            // here too, so a sigil on its own does not stop text.
            try {
                pos.starting("@");
                tpl.pStop_1_0(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@");
                p$Char(pos, '{');
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        // A sigil plus '[' is the start of a construct with an option list.
        try {
            pos.starting("tpl:stop");
            pos.save();

            try {
                pos.starting("@");
                tpl.pStop_2_0(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@");
                p$Char(pos, '[');
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        // Any brace ends text, so a closing brace can close the enclosing block or braced text,
        // and an opening brace can start braced text.
        try {
            pos.starting("tpl:stop");
            pos.save();

            try {
                pos.starting("@");
                tpl.pStop_3_0(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        // An end of line ends text, so each line's text is split off at the line break and pLine
        // can take the break as its optional end of line.
        try {
            pos.starting("tpl:stop");
            pos.save();

            try {
                pos.starting("@");
                u.pEol(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        // End of input, as matched by u.pEof, also ends text, so the scan in pText_1_0 stops at
        // the end of the input.
        try {
            pos.starting("tpl:stop");
            pos.save();

            try {
                pos.starting("@");
                u.pEof(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:stop&gt; expected.");
    }

    /**
     * Matches one character if it is one of the five construct sigils ? * $ ! +, and advances past
     * it; any other character throws.
     */
    public void pStop_1_0(Pos pos) throws ParseException
    {

        char c = pos.charAt();
        if (c == '?') {
            pos.more();
            return;
        }
        if (c == '*') {
            pos.more();
            return;
        }
        if (c == '$') {
            pos.more();
            return;
        }
        if (c == '!') {
            pos.more();
            return;
        }
        if (c == '+') {
            pos.more();
            return;
        }
        // The failure message includes the character that was found, which helps when reading
        // parse traces.
        throw new ParseException("<char pattern> expected, [" + c + "] found.", pos.location());
    }

    /**
     * Accepts the same five sigils as pStop_1_0; this is the copy used by the sigil-plus-bracket
     * alternative.
     */
    public void pStop_2_0(Pos pos) throws ParseException
    {

        char c = pos.charAt();
        if (c == '?') {
            pos.more();
            return;
        }
        if (c == '*') {
            pos.more();
            return;
        }
        if (c == '$') {
            pos.more();
            return;
        }
        if (c == '!') {
            pos.more();
            return;
        }
        if (c == '+') {
            pos.more();
            return;
        }
        throw new ParseException("<char pattern> expected, [" + c + "] found.", pos.location());
    }

    /**
     * Matches a single opening or closing brace and advances past it; any other character throws.
     */
    public void pStop_3_0(Pos pos) throws ParseException
    {

        char c = pos.charAt();
        if (c == '{') {
            pos.more();
            return;
        }
        if (c == '}') {
            pos.more();
            return;
        }
        throw new ParseException("<char pattern> expected, [" + c + "] found.", pos.location());
    }

    /**
     * Value-of token: "$", an optional option list, then one required block labelled as the block.
     */
    public void pValueOf(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:value_of");
            pos.save();

            try {
                pos.starting("@");
                p$Exact(pos, "$");
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            // Optional options: if pOptions throws, the rollback returns to just after the sigil,
            // and the rule goes on to the block.
            try {
                pos.starting("@opt");
                pos.save();
                tpl.pOptions(pos);
                pos.commit();
                pos.success();
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            try {
                pos.starting("@block");
                tpl.pBlock(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:value_of&gt; expected.");
    }

    /**
     * Loop token: "*", optional options, two required blocks (labelled what and block), then up to
     * two optional blocks (between and after). For "*{a}{b}{, }" the third block becomes the
     * between part and there is no after part.
     */
    public void pLoop(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:loop");
            pos.save();

            try {
                pos.starting("@");
                p$Exact(pos, "*");
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@opt");
                pos.save();
                tpl.pOptions(pos);
                pos.commit();
                pos.success();
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            try {
                pos.starting("@what");
                tpl.pBlock(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@block");
                tpl.pBlock(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            // The optional blocks are positional: a single extra block is always taken as between,
            // and after can only be present when between is.
            try {
                pos.starting("@between");
                pos.save();
                tpl.pBlock(pos);
                pos.commit();
                pos.success();
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            // A fourth block is taken as after; if no block follows, the attempt is rolled back
            // and the loop still succeeds.
            try {
                pos.starting("@after");
                pos.save();
                tpl.pBlock(pos);
                pos.commit();
                pos.success();
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:loop&gt; expected.");
    }

    /**
     * Conditional token: "?", optional options, a required test block and a required then block,
     * then an optional else block.
     */
    public void pIfThenElse(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:if_then_else");
            pos.save();

            try {
                pos.starting("@");
                p$Exact(pos, "?");
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@opt");
                pos.save();
                tpl.pOptions(pos);
                pos.commit();
                pos.success();
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            try {
                pos.starting("@test");
                tpl.pBlock(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@then");
                tpl.pBlock(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            // The else block is optional; a missing one is rolled back, so "?{t}{x}" is a complete
            // conditional.
            try {
                pos.starting("@else");
                pos.save();
                tpl.pBlock(pos);
                pos.commit();
                pos.success();
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:if_then_else&gt; expected.");
    }

    /**
     * Execute token: "!", optional options, then exactly one required block labelled what.
     */
    public void pExecute(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:execute");
            pos.save();

            try {
                pos.starting("@");
                p$Exact(pos, "!");
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@opt");
                pos.save();
                tpl.pOptions(pos);
                pos.commit();
                pos.success();
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            try {
                pos.starting("@what");
                tpl.pBlock(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:execute&gt; expected.");
    }

    /**
     * Apply token: "+", optional options, then exactly one required block labelled select.
     */
    public void pApply(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:apply");
            pos.save();

            try {
                pos.starting("@");
                p$Exact(pos, "+");
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@opt");
                pos.save();
                tpl.pOptions(pos);
                pos.commit();
                pos.success();
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            try {
                pos.starting("@select");
                tpl.pBlock(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:apply&gt; expected.");
    }

    /**
     * One required matcher followed by zero or more further matchers, each of which may be
     * preceded by the helper's spacing.
     */
    public void pMatcherUList(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:matcher_u_list");
            pos.save();

            try {
                pos.starting("@f");
                tpl.pMatcher(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            // Each repetition has its own save, so a failed trailing repetition, including any
            // spacing it took, is rolled back as a whole.
            try {
                while (true) {
                    pos.starting("@n");
                    pos.save();
                    tpl.pMatcherUList_1_1(pos);
                    pos.success();
                    pos.commit();
                }
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:matcher_u_list&gt; expected.");
    }

    /**
     * Optional spacing and then a required matcher. This rule makes no save of its own, so undoing
     * the spacing when the matcher is missing is left to the caller's save in pMatcherUList.
     */
    public void pMatcherUList_1_1(Pos pos) throws ParseException
    {
        try {
            pos.starting("@");
            pos.save();
            u.pSpacing(pos);
            pos.commit();
            pos.success();
        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        try {
            pos.starting("@tor");
            tpl.pMatcher(pos);
            pos.success();
        } catch (ParseException e) {
            pos.failure(e);
            throw e;
        }

    }

    /**
     * A comma-separated list of at least one option: one required option, then zero or more
     * comma-plus-option pairs.
     */
    public void pOptionUCommalist(Pos pos) throws ParseException
    {
        try {
            pos.starting("tpl:option_u_commalist");
            pos.save();

            try {
                pos.starting("@f");
                tpl.pOption(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                while (true) {
                    pos.starting("@n");
                    pos.save();
                    tpl.pOptionUCommalist_1_1(pos);
                    pos.success();
                    pos.commit();
                }
            } catch (ParseException e) {
                pos.rollback(e);
                pos.failure(e);
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:option_u_commalist&gt; expected.");
    }

    /**
     * Comma and option are both required, with no save at this level; a comma with no option after
     * it fails here, and the caller rolls the comma back, so the list ends before it.
     */
    public void pOptionUCommalist_1_1(Pos pos) throws ParseException
    {
        try {
            pos.starting("@");
            u.pSymbol(pos, ',');
            pos.success();
        } catch (ParseException e) {
            pos.failure(e);
            throw e;
        }

        try {
            pos.starting("@tor");
            tpl.pOption(pos);
            pos.success();
        } catch (ParseException e) {
            pos.failure(e);
            throw e;
        }

    }

    /**
     * Matches the character c, with spaces or tabs on either side, then an end of line if there is
     * one. The first alternative requires the end of line; when that fails, the second alternative
     * reparses the spacing and c without it.
     */
    public void pEolsymbol(Pos pos, char c) throws ParseException
    {
        try {
            pos.starting("tpl:eolsymbol");
            pos.save();

            try {
                pos.starting("@");
                tpl.pSpacing(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@tor");
                p$Char(pos, c);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@");
                tpl.pSpacing(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@");
                u.pEol(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        // Fallback without the end of line, used when c is followed by more content on the same
        // line, as in "{x}" where the text follows the brace directly.
        try {
            pos.starting("tpl:eolsymbol");
            pos.save();

            try {
                pos.starting("@");
                tpl.pSpacing(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@tor");
                p$Char(pos, c);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:eolsymbol&gt; expected.");
    }

    /**
     * Same two-alternative shape as the char version, but matches the whole string s with p$Exact
     * instead of a single character.
     */
    public void pEolsymbol(Pos pos, String s) throws ParseException
    {
        try {
            pos.starting("tpl:eolsymbol");
            pos.save();

            try {
                pos.starting("@");
                tpl.pSpacing(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@tor");
                p$Exact(pos, s);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@");
                tpl.pSpacing(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@");
                u.pEol(pos);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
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
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            try {
                pos.starting("@tor");
                p$Exact(pos, s);
                pos.success();
            } catch (ParseException e) {
                pos.failure(e);
                throw e;
            }

            pos.commit();
            pos.success();
            return;

        } catch (ParseException e) {
            pos.rollback(e);
            pos.failure(e);
        }

        pos.error("&lt;tpl:eolsymbol&gt; expected.");
    }
}
