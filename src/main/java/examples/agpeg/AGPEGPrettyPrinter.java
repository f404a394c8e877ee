/*
 * Recognizes a grammar-description language by recursive descent: a package line, a grammar header
 * with an optional "extends" clause, "using" imports, and a body of rules, macros and productions.
 * Each element has a method that takes the shared Pos cursor, names itself with pos.starting,
 * brackets its work with pos.save and then pos.commit or pos.rollback, and records pos.success or
 * pos.failure for each step. Identifiers, symbols, strings, spacing and the end check come from
 * the helper in u; single characters, exact text and keywords come from inherited p$ methods.
 * Entry is pGrammarAst. Alternatives are tried in order, and repetitions stop at the first failed
 * attempt.
 */
package examples.agpeg;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;

public class AGPEGPrettyPrinter extends PEGParser {

    /**
     * Points at this same instance, so ag.pRule(pos) and pRule(pos) reach the same method; the ag.
     * form only marks calls into this grammar's own rules, as opposed to u. calls into the helper.
     */
    private AGPEGPrettyPrinter ag = this;
    /**
     * Helper parser built as an anonymous subclass with this instance passed to its constructor.
     * Every u.pIdentifier, u.pSymbol, u.pSpacing, u.pSString, u.pDString, u.pEof and similar call
     * below goes through it, and getParser returns it for the name "u" when there is no parent.
     */
    private UTILSPrettyPrinter u = new UTILSPrettyPrinter(this){};

    /**
     * Instance creation.
     */
    public AGPEGPrettyPrinter() {
        super();
    }

    /**
     * Instance creation with a parent parser.
     */
    public AGPEGPrettyPrinter(PEGParser parent) {
        super(parent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PEGParser getParser(String name) {
        // Resolution goes to the parent first whenever one is set, so a nested parser answers
        // nothing by itself. Without a parent, only the exact name "u" selects the helper; any
        // other name, including null (because "u".equals(null) is false), yields this parser.
        if (parent != null) { return parent.getParser(name);}
        if ("u".equals(name)) {return u;}
        return this;
    }

    /**
     * A qualified name: identifier characters, a colon, an optional literal "$_", then more
     * identifier characters. Rulename, pattern, prodname, macroname and every macro suffix reuse
     * it, so changing it changes all bracketed names at once.
     */
    public void pQName(Pos pos) throws ParseException {
        try {
            pos.starting("ag:qName");
            // This save opens the rule's checkpoint. It is matched by the commit after the last
            // step on success or by the rollback in the outer catch on failure, so each path
            // closes it exactly once.
            pos.save();

            try {
                pos.starting("@");
                u.pIdentifierChars(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                // Rethrowing sends a failed mandatory step to the outer catch, which abandons the
                // whole rule rather than going on to the next step.
                throw ex;
            }

            try {
                pos.starting("@");
                p$Char(pos, ':');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                // An inner save around an optional step nests a second checkpoint inside the
                // rule's own. A failure is rolled back to that inner point and not rethrown, so
                // parsing resumes at the following identifier characters.
                pos.save();
                p$Exact(pos, "$_");
                pos.commit();
                pos.success();
            } catch (ParseException ex) {
                pos.rollback(ex);
                pos.failure(ex);
            }

            try {
                pos.starting("@");
                u.pIdentifierChars(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            // A failure of any mandatory step lands here. The rule's checkpoint is rolled back,
            // the failure is recorded, and reporting is handed to pos.error with this rule's
            // message.
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:qName&gt; expected.");
        }
    }

    /**
     * Grammar name: a single identifier from the helper, wrapped so that a failure carries the
     * "ag:grammarName" message instead of the helper's own.
     */
    public void pGrammarName(Pos pos) throws ParseException {
        try {
            pos.starting("ag:grammarName");
            pos.save();

            try {
                pos.starting("@tor");
                u.pIdentifier(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:grammarName&gt; expected.");
        }
    }

    /**
     * Dotted qualified name for a grammar being imported by pUse. The dotted form is read by
     * u.pDotQIdentifier, the same helper pGrammar uses for the package name.
     */
    public void pGrammarQName(Pos pos) throws ParseException {
        try {
            pos.starting("ag:grammarQName");
            pos.save();

            try {
                pos.starting("@tor");
                u.pDotQIdentifier(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:grammarQName&gt; expected.");
        }
    }

    /**
     * Pattern reference written as an opening '[', a qualified name, and a closing ']'. The
     * opening bracket is matched as a bare character, while the closing one goes through
     * u.pSymbol. pRule and pMacro require one after their terminating ';'.
     */
    public void pPattern(Pos pos) throws ParseException {
        try {
            pos.starting("ag:pattern");
            pos.save();

            try {
                pos.starting("@");
                p$Char(pos, '[');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@tor");
                ag.pQName(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, ']');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:pattern&gt; expected.");
        }
    }

    /**
     * Root entry point: one grammar followed by the helper's end check. Text left over after the
     * grammar's closing '}' makes the second step fail, and that failure rolls back the whole
     * parse.
     */
    public void pGrammarAst(Pos pos) throws ParseException {
        try {
            pos.starting("ag:grammar_ast");
            pos.save();

            try {
                // The "@root" tag marks the grammar step as the one whose result stands for the
                // whole input.
                pos.starting("@root");
                ag.pGrammar(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                u.pEof(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:grammar_ast&gt; expected.");
        }
    }

    /**
     * Full grammar layout, in this order: optional leading spacing, "package" and a dotted name,
     * ';', "grammar" and its name, "as" and a prefix identifier, an optional "extends" clause,
     * '{', the uses, one or more definitions, '}'. Every step except the spacing and "extends" is
     * mandatory, so a missing piece anywhere fails the whole grammar.
     */
    public void pGrammar(Pos pos) throws ParseException {
        try {
            pos.starting("ag:grammar");
            pos.save();

            try {
                pos.starting("@");
                pos.save();
                // Leading spacing is optional. A failure here is rolled back and swallowed, so
                // input that starts directly with "package" is accepted.
                u.pSpacing(pos);
                pos.commit();
                pos.success();
            } catch (ParseException ex) {
                pos.rollback(ex);
                pos.failure(ex);
            }

            try {
                pos.starting("@");
                p$Keyword(pos, "package");
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@package");
                u.pDotQIdentifier(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, ';');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                p$Keyword(pos, "grammar");
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@name");
                ag.pGrammarName(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                p$Keyword(pos, "as");
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@prefix");
                u.pIdentifier(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            // The extends clause is optional. pGrammar_1_8 has no checkpoint of its own, so the
            // save and rollback here are what undo a partly matched "extends" keyword that has no
            // identifier after it.
            try {
                pos.starting("@extends");
                pos.save();
                ag.pGrammar_1_8(pos);
                pos.commit();
                pos.success();
            } catch (ParseException ex) {
                pos.rollback(ex);
                pos.failure(ex);
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, '{');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@use");
                // Uses are not wrapped in a local save because pUses already tolerates an empty
                // import list. For input such as "{ <a:b> ::= ... }", this step consumes nothing
                // and parsing moves on to the definitions.
                ag.pUses(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@def");
                // At least one definition is required. pAgDefinitionUList fails if the first
                // definition fails, so a grammar body holding only uses is rejected at this point.
                pAgDefinitionUList(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, '}');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:grammar&gt; expected.");
        }
    }

    /**
     * Matches the keyword "extends" and an identifier. It deliberately opens no checkpoint and
     * reports no rule failure, relying on the caller's save and rollback around it and simply
     * rethrowing the first failed step.
     */
    public void pGrammar_1_8(Pos pos) throws ParseException {
            try {
                pos.starting("@");
                p$Keyword(pos, "extends");
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@tor");
                u.pIdentifier(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
    }
    /**
     * A definition is an ordered choice of rule, macro and production. Their openings differ: a
     * rule begins with '<' through pRulename, a macro with '{' through pMacroname, and a
     * production with '[' through pProdname. In most inputs only one alternative gets past its
     * first character.
     */
    public void pDefinition(Pos pos) throws ParseException {
        try {
            pos.starting("ag:definition");
            pos.save();

            try {
                pos.starting("@tor");
                ag.pRule(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            // The first alternative's checkpoint is rolled back before the second opens its own,
            // so the macro attempt starts from the same position the rule attempt did. The same
            // nesting repeats once more for production.
            pos.rollback(ex);
            pos.failure(ex);
            try {
                pos.starting("ag:definition");
                pos.save();

                try {
                    pos.starting("@tor");
                    ag.pMacro(pos);
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }
                pos.commit();
                pos.success();
            } catch (ParseException ex1) {
                pos.rollback(ex1);
                pos.failure(ex1);
                try {
                    pos.starting("ag:definition");
                    pos.save();

                    try {
                        pos.starting("@tor");
                        ag.pProduction(pos);
                        pos.success();
                    } catch (ParseException ex2) {
                        pos.failure(ex2);
                        throw ex2;
                    }
                    pos.commit();
                    pos.success();
                } catch (ParseException ex2) {
                    pos.rollback(ex2);
                    pos.failure(ex2);
                    // Reached only after all three alternatives have failed. The message reported
                    // is the generic definition one, not the message of whichever alternative got
                    // furthest.
                    pos.error("&lt;ag:definition&gt; expected.");
                }
            }
        }
    }

    /**
     * Zero or more "using" clauses. The whole list is one optional step, so an empty list, or a
     * first clause that fails, leaves pUses itself successful with the cursor restored.
     */
    public void pUses(Pos pos) throws ParseException {
        try {
            pos.starting("ag:uses");
            pos.save();

            try {
                pos.starting("@tor");
                pos.save();
                // One inner save covers the entire list. If the first use fails, everything the
                // list consumed is rolled back together; once one use has matched, later failures
                // are absorbed inside pAgUseUList.
                pAgUseUList(pos);
                pos.commit();
                pos.success();
            } catch (ParseException ex) {
                pos.rollback(ex);
                pos.failure(ex);
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:uses&gt; expected.");
        }
    }

    /**
     * Two forms of import. The first is "using" qualified-name "as" prefix ';'. The second is the
     * same head followed by an override block in braces instead of the ';'. The forms share their
     * first four steps, so the fallback re-parses those steps from the restored checkpoint.
     */
    public void pUse(Pos pos) throws ParseException {
        try {
            pos.starting("ag:use");
            pos.save();

            try {
                pos.starting("@");
                p$Keyword(pos, "using");
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@qName");
                ag.pGrammarQName(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                p$Keyword(pos, "as");
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@prefix");
                u.pIdentifier(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, ';');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            // Reached when the short form fails, most often because a '{' stands where ';' was
            // expected. After this rollback the head is read again from the beginning by the
            // second alternative.
            pos.rollback(ex);
            pos.failure(ex);
            try {
                pos.starting("ag:use");
                pos.save();

                try {
                    pos.starting("@");
                    p$Keyword(pos, "using");
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }

                try {
                    pos.starting("@qName");
                    ag.pGrammarQName(pos);
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }

                try {
                    pos.starting("@");
                    p$Keyword(pos, "as");
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }

                try {
                    pos.starting("@prefix");
                    u.pIdentifier(pos);
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }

                try {
                    // An override body takes the place of the semicolon. It contains definitions
                    // in the same form as the grammar body.
                    pos.starting("@override");
                    ag.pOverride(pos);
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }
                pos.commit();
                pos.success();
            } catch (ParseException ex1) {
                pos.rollback(ex1);
                pos.failure(ex1);
                pos.error("&lt;ag:use&gt; expected.");
            }
        }
    }

    /**
     * Braced block of replacement definitions for an imported grammar: '{', one or more
     * definitions through the same list helper pGrammar uses, then '}'. An empty "{ }" fails,
     * because the list needs at least one definition.
     */
    public void pOverride(Pos pos) throws ParseException {
        try {
            pos.starting("ag:override");
            pos.save();

            try {
                pos.starting("@");
                u.pSymbol(pos, '{');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@tor");
                pAgDefinitionUList(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, '}');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:override&gt; expected.");
        }
    }

    /**
     * A rule is a bracketed rulename, the three-character symbol "::=", one or more alternatives
     * separated by '|', a ';', and then a mandatory bracketed pattern. For example, the shape is
     * "<p:a> ::= alts ; [p:b]". Leaving out the trailing pattern fails the rule, and pDefinition
     * then goes on to try macro and production.
     */
    public void pRule(Pos pos) throws ParseException {
        try {
            pos.starting("ag:rule");
            pos.save();

            try {
                pos.starting("@qName");
                ag.pRulename(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                // This overload of u.pSymbol takes a String, so the whole "::=" token is tested in
                // one call rather than character by character.
                u.pSymbol(pos, "::=");
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@alt");
                pAgAlternativeUBarlist(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, ';');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@pattern");
                ag.pPattern(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:rule&gt; expected.");
        }
    }

    /**
     * Rule name in angle brackets: the '<' is a bare character test with no spacing before the
     * qualified name, and the closing '>' goes through u.pSymbol.
     */
    public void pRulename(Pos pos) throws ParseException {
        try {
            pos.starting("ag:rulename");
            pos.save();

            try {
                pos.starting("@");
                p$Char(pos, '<');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@tor");
                ag.pQName(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, '>');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:rulename&gt; expected.");
        }
    }

    public void pAlternative(Pos pos) throws ParseException {
        try {
            pos.starting("ag:alternative");
            pos.save();

            try {
                pos.starting("@token");
                pAgTokenUList(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:alternative&gt; expected.");
        }
    }

    /**
     * A token has four parts: an optional "prefix:" label, one required right-hand element from
     * pRtoken, an optional cardinality mark, and optional trailing spacing. Only the pRtoken step
     * rethrows, so a token fails exactly when its element fails.
     */
    public void pToken(Pos pos) throws ParseException {
        try {
            pos.starting("ag:token");
            pos.save();

            // The optional label is identifier characters followed by ':'. If the characters match
            // but no colon follows, the rollback returns to the saved point, and pRtoken starts
            // reading from where the token began.
            try {
                pos.starting("@prefix");
                pos.save();
                ag.pToken_1_0(pos);
                pos.commit();
                pos.success();
            } catch (ParseException ex) {
                pos.rollback(ex);
                pos.failure(ex);
            }

            try {
                pos.starting("@push");
                ag.pRtoken(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@cardinality");
                pos.save();
                pAgCardinalityUSymbol(pos);
                pos.commit();
                pos.success();
            } catch (ParseException ex) {
                pos.rollback(ex);
                pos.failure(ex);
            }

            // Consuming trailing spacing here, and again as the optional head of each list
            // element, lets tokens stand separated by whitespace without any explicit separator.
            try {
                pos.starting("@");
                pos.save();
                u.pSpacing(pos);
                pos.commit();
                pos.success();
            } catch (ParseException ex) {
                pos.rollback(ex);
                pos.failure(ex);
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:token&gt; expected.");
        }
    }

    /**
     * Label part of a token: identifier characters, then a colon. Like pGrammar_1_8, it has no
     * checkpoint of its own and depends on the save and rollback that pToken places around the
     * call.
     */
    public void pToken_1_0(Pos pos) throws ParseException {
            try {
                pos.starting("@tor");
                u.pIdentifierChars(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                p$Char(pos, ':');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
    }

    /**
     * The right-hand element is an ordered choice of eight forms: nonterminal, keyword, symbol,
     * exact string, parenthesised inner list, macro reuse, character pattern and exclusion.
     * Several of these can begin with '<', so every failed attempt is rolled back to this rule's
     * entry point before the next one reads the same character. Reordering the forms changes which
     * of them claims an ambiguous input.
     */
    public void pRtoken(Pos pos) throws ParseException {
        try {
            pos.starting("ag:rtoken");
            pos.save();

            try {
                pos.starting("@tor");
                ag.pNonterminal(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            // Each fallback opens a fresh checkpoint at the same input position. The nesting depth
            // grows by one per alternative, and only the innermost catch reports the rtoken
            // message.
            pos.rollback(ex);
            pos.failure(ex);
            try {
                pos.starting("ag:rtoken");
                pos.save();

                try {
                    pos.starting("@tor");
                    ag.pKeyword(pos);
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }
                pos.commit();
                pos.success();
            } catch (ParseException ex1) {
                pos.rollback(ex1);
                pos.failure(ex1);
                try {
                    pos.starting("ag:rtoken");
                    pos.save();

                    try {
                        pos.starting("@tor");
                        ag.pSymbol(pos);
                        pos.success();
                    } catch (ParseException ex2) {
                        pos.failure(ex2);
                        throw ex2;
                    }
                    pos.commit();
                    pos.success();
                } catch (ParseException ex2) {
                    pos.rollback(ex2);
                    pos.failure(ex2);
                    try {
                        pos.starting("ag:rtoken");
                        pos.save();

                        try {
                            pos.starting("@tor");
                            ag.pExact(pos);
                            pos.success();
                        } catch (ParseException ex3) {
                            pos.failure(ex3);
                            throw ex3;
                        }
                        pos.commit();
                        pos.success();
                    } catch (ParseException ex3) {
                        pos.rollback(ex3);
                        pos.failure(ex3);
                        try {
                            pos.starting("ag:rtoken");
                            pos.save();

                            try {
                                pos.starting("@tor");
                                ag.pInner(pos);
                                pos.success();
                            } catch (ParseException ex4) {
                                pos.failure(ex4);
                                throw ex4;
                            }
                            pos.commit();
                            pos.success();
                        } catch (ParseException ex4) {
                            pos.rollback(ex4);
                            pos.failure(ex4);
                            try {
                                pos.starting("ag:rtoken");
                                pos.save();

                                try {
                                    pos.starting("@tor");
                                    ag.pMreuse(pos);
                                    pos.success();
                                } catch (ParseException ex5) {
                                    pos.failure(ex5);
                                    throw ex5;
                                }
                                pos.commit();
                                pos.success();
                            } catch (ParseException ex5) {
                                pos.rollback(ex5);
                                pos.failure(ex5);
                                try {
                                    pos.starting("ag:rtoken");
                                    pos.save();

                                    try {
                                        pos.starting("@tor");
                                        ag.pCpattern(pos);
                                        pos.success();
                                    } catch (ParseException ex6) {
                                        pos.failure(ex6);
                                        throw ex6;
                                    }
                                    pos.commit();
                                    pos.success();
                                } catch (ParseException ex6) {
                                    pos.rollback(ex6);
                                    pos.failure(ex6);
                                    try {
                                        pos.starting("ag:rtoken");
                                        pos.save();

                                        try {
                                            pos.starting("@tor");
                                            // pExclusion calls back into pRtoken after its '!' and
                                            // optional escape, so exclusions can nest, as in
                                            // "!!<a:b>". Each level begins with its own '!', which
                                            // makes every level consume input before it recurses.
                                            ag.pExclusion(pos);
                                            pos.success();
                                        } catch (ParseException ex7) {
                                            pos.failure(ex7);
                                            throw ex7;
                                        }
                                        pos.commit();
                                        pos.success();
                                    } catch (ParseException ex7) {
                                        pos.rollback(ex7);
                                        pos.failure(ex7);
                                        pos.error("&lt;ag:rtoken&gt; expected.");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Wraps the single-character test in a rule checkpoint and gives it the "ag:cardinality"
     * message, because pCardinality_1_0 itself neither saves nor reports.
     */
    public void pCardinality(Pos pos) throws ParseException {
        try {
            pos.starting("ag:cardinality");
            pos.save();

            try {
                pos.starting("@tor");
                ag.pCardinality_1_0(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:cardinality&gt; expected.");
        }
    }
    /**
     * Character class for cardinality marks, examined directly on the cursor. '?', '*' and '+' are
     * each consumed with one pos.more(); any other character throws. For example, if the cursor is
     * on 'x', the message is "<char pattern> expected, [x] found." and carries pos.location().
     */
    public void pCardinality_1_0(Pos pos) throws ParseException {
        // The character is read without moving the cursor, so on the throwing path no input has
        // been consumed, and the caller's rollback has nothing to undo.
        char ch = pos.charAt();
        // a char pattern
        if (ch == '?') {
            pos.more();
        } else if (ch == '*') {
            pos.more();
        } else if (ch == '+') {
            pos.more();
        } else {
            throw new ParseException("<char pattern> expected, [" + ch + "] found.", pos.location());
        }
    }
    /**
     * A nonterminal reference: '<', a qualified name, an optional macro argument, then '>'. Both
     * angle brackets are bare character tests, so no spacing is allowed right after '<' or before
     * '>'.
     */
    public void pNonterminal(Pos pos) throws ParseException {
        try {
            pos.starting("ag:nonterminal");
            pos.save();

            try {
                pos.starting("@");
                p$Char(pos, '<');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@qName");
                ag.pQName(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            // The macro argument is optional. If the required inline space is present but no
            // qualified name follows it, the rollback also gives back the spaces, so the following
            // '>' test starts right after the first name.
            try {
                pos.starting("@macro");
                pos.save();
                ag.pNonterminal_1_2(pos);
                pos.commit();
                pos.success();
            } catch (ParseException ex) {
                pos.rollback(ex);
                pos.failure(ex);
            }

            try {
                pos.starting("@");
                p$Char(pos, '>');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:nonterminal&gt; expected.");
        }
    }

    /**
     * Macro argument shared in form by nonterminals, keywords, symbols, exact strings and macro
     * reuse: at least one inline space, any number of further spaces, then a qualified name. The
     * leading space is what separates this name from the one before it inside the brackets.
     */
    public void pNonterminal_1_2(Pos pos) throws ParseException {
        try {
            pos.starting("@");
            u.pInlineSpace(pos);
            pos.success();
        } catch (ParseException ex) {
            pos.failure(ex);
            throw ex;
        }

        // further spaces until the first failure, then the name
        try {
            // This loop has no exit condition. It ends only when u.pInlineSpace throws, and each
            // successful iteration commits its own checkpoint so that the spaces it consumed are
            // kept.
            for (;;) {
                pos.starting("@");
                pos.save();
                u.pInlineSpace(pos);
                pos.commit();
                pos.success();
            }
        } catch (ParseException ex) {
            // Rollback undoes only the attempt that failed, leaving all earlier spaces consumed.
            // The mandatory qualified name is then read inside this catch, because the loop's
            // exception is the normal way out of the loop.
            pos.rollback(ex);
            pos.failure(ex);
            try {
                pos.starting("@tor");
                ag.pQName(pos);
                pos.success();
            } catch (ParseException ex1) {
                pos.failure(ex1);
                throw ex1;
            }
        }
    }
    /**
     * A keyword is either a bare uppercase word from u.pUpperCaseWord, or the same word inside
     * angle brackets with an optional macro argument. The bare form is tried first, so the
     * bracketed form is reached only when the element starts with something else, such as '<'.
     */
    public void pKeyword(Pos pos) throws ParseException {
        try {
            pos.starting("ag:keyword");
            pos.save();

            try {
                pos.starting("@value");
                u.pUpperCaseWord(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            // For input such as "<ABC a:b>", the bare attempt fails at the '<', and this second
            // checkpoint starts again at that '<'. The word is read, then the macro through
            // pKeyword_2_2, then '>'.
            try {
                pos.starting("ag:keyword");
                pos.save();

                try {
                    pos.starting("@");
                    p$Char(pos, '<');
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }

                try {
                    pos.starting("@value");
                    u.pUpperCaseWord(pos);
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }

                try {
                    pos.starting("@macro");
                    pos.save();
                    ag.pKeyword_2_2(pos);
                    pos.commit();
                    pos.success();
                } catch (ParseException ex1) {
                    pos.rollback(ex1);
                    pos.failure(ex1);
                }

                try {
                    pos.starting("@");
                    p$Char(pos, '>');
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }
                pos.commit();
                pos.success();
            } catch (ParseException ex1) {
                pos.rollback(ex1);
                pos.failure(ex1);
                pos.error("&lt;ag:keyword&gt; expected.");
            }
        }
    }

    /**
     * Macro argument inside a bracketed keyword. It follows the same steps as pNonterminal_1_2:
     * one required inline space, any number of further spaces, then a qualified name.
     */
    public void pKeyword_2_2(Pos pos) throws ParseException {
        try {
            pos.starting("@");
            u.pInlineSpace(pos);
            pos.success();
        } catch (ParseException ex) {
            pos.failure(ex);
            throw ex;
        }

        // further spaces until the first failure, then the name
        try {
            for (;;) {
                pos.starting("@");
                pos.save();
                u.pInlineSpace(pos);
                pos.commit();
                pos.success();
            }
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            try {
                pos.starting("@tor");
                ag.pQName(pos);
                pos.success();
            } catch (ParseException ex1) {
                pos.failure(ex1);
                throw ex1;
            }
        }
    }
    /**
     * Three forms of symbol, tried in order: a value from u.pSString; a single character between
     * '[' and ']'; and a u.pSString value inside angle brackets with an optional macro argument.
     * The second and third forms are separated by their first character, '[' versus '<'.
     */
    public void pSymbol(Pos pos) throws ParseException {
        try {
            pos.starting("ag:symbol");
            pos.save();

            try {
                pos.starting("@value");
                u.pSString(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            try {
                pos.starting("ag:symbol");
                pos.save();

                try {
                    pos.starting("@");
                    p$Char(pos, '[');
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }

                try {
                    pos.starting("@value");
                    // The value of the bracketed form comes from the one-argument p$Char, which is
                    // distinct from the two-argument p$Char(pos, c) test used for the brackets.
                    ag.p$Char(pos);
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }

                try {
                    pos.starting("@");
                    p$Char(pos, ']');
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }
                pos.commit();
                pos.success();
            } catch (ParseException ex1) {
                pos.rollback(ex1);
                pos.failure(ex1);
                try {
                    pos.starting("ag:symbol");
                    pos.save();

                    try {
                        pos.starting("@");
                        p$Char(pos, '<');
                        pos.success();
                    } catch (ParseException ex2) {
                        pos.failure(ex2);
                        throw ex2;
                    }

                    try {
                        pos.starting("@value");
                        u.pSString(pos);
                        pos.success();
                    } catch (ParseException ex2) {
                        pos.failure(ex2);
                        throw ex2;
                    }

                    try {
                        pos.starting("@macro");
                        pos.save();
                        ag.pSymbol_3_2(pos);
                        pos.commit();
                        pos.success();
                    } catch (ParseException ex2) {
                        pos.rollback(ex2);
                        pos.failure(ex2);
                    }

                    try {
                        pos.starting("@");
                        p$Char(pos, '>');
                        pos.success();
                    } catch (ParseException ex2) {
                        pos.failure(ex2);
                        throw ex2;
                    }
                    pos.commit();
                    pos.success();
                } catch (ParseException ex2) {
                    pos.rollback(ex2);
                    pos.failure(ex2);
                    pos.error("&lt;ag:symbol&gt; expected.");
                }
            }
        }
    }

    /**
     * Macro argument after a bracketed symbol value: a required inline space, then optional
     * further spaces, then a qualified name, in the same way as the other macro-suffix methods.
     */
    public void pSymbol_3_2(Pos pos) throws ParseException {
        try {
            pos.starting("@");
            u.pInlineSpace(pos);
            pos.success();
        } catch (ParseException ex) {
            pos.failure(ex);
            throw ex;
        }

        // further spaces until the first failure, then the name
        try {
            for (;;) {
                pos.starting("@");
                pos.save();
                u.pInlineSpace(pos);
                pos.commit();
                pos.success();
            }
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            try {
                pos.starting("@tor");
                ag.pQName(pos);
                pos.success();
            } catch (ParseException ex1) {
                pos.failure(ex1);
                throw ex1;
            }
        }
    }
    /**
     * Exact-string element: a u.pDString value, either on its own or inside angle brackets with an
     * optional macro argument. The structure mirrors pKeyword and pSymbol, with only the value
     * reader differing.
     */
    public void pExact(Pos pos) throws ParseException {
        try {
            pos.starting("ag:exact");
            pos.save();

            try {
                pos.starting("@value");
                u.pDString(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            try {
                pos.starting("ag:exact");
                pos.save();

                try {
                    pos.starting("@");
                    p$Char(pos, '<');
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }

                try {
                    pos.starting("@value");
                    u.pDString(pos);
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }

                try {
                    pos.starting("@macro");
                    pos.save();
                    ag.pExact_2_2(pos);
                    pos.commit();
                    pos.success();
                } catch (ParseException ex1) {
                    pos.rollback(ex1);
                    pos.failure(ex1);
                }

                try {
                    pos.starting("@");
                    p$Char(pos, '>');
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }
                pos.commit();
                pos.success();
            } catch (ParseException ex1) {
                pos.rollback(ex1);
                pos.failure(ex1);
                pos.error("&lt;ag:exact&gt; expected.");
            }
        }
    }

    /**
     * Macro argument for the bracketed exact-string form. The loop-then-name sequence matches
     * pNonterminal_1_2, so a change to the argument syntax has to be made in all five copies.
     */
    public void pExact_2_2(Pos pos) throws ParseException {
        try {
            pos.starting("@");
            u.pInlineSpace(pos);
            pos.success();
        } catch (ParseException ex) {
            pos.failure(ex);
            throw ex;
        }

        // further spaces until the first failure, then the name
        try {
            for (;;) {
                pos.starting("@");
                pos.save();
                u.pInlineSpace(pos);
                pos.commit();
                pos.success();
            }
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            try {
                pos.starting("@tor");
                ag.pQName(pos);
                pos.success();
            } catch (ParseException ex1) {
                pos.failure(ex1);
                throw ex1;
            }
        }
    }
    /**
     * Parenthesised group: '(' then a token list, then ')'. Because the list comes from
     * pAgTokenUList, which pAlternative also uses, groups can hold any element, including further
     * groups, and nest to any depth.
     */
    public void pInner(Pos pos) throws ParseException {
        try {
            pos.starting("ag:inner");
            pos.save();

            try {
                pos.starting("@");
                p$Char(pos, '(');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@token");
                pAgTokenUList(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                p$Char(pos, ')');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:inner&gt; expected.");
        }
    }
    /**
     * Character pattern: '[' then one or more pattern tokens, then ']'. For input "[a-z_]", the
     * loop takes tokens until pPatternToken fails at the ']' (pPatternChar refuses that
     * character), and the closing bracket is then matched inside the catch.
     */
    public void pCpattern(Pos pos) throws ParseException {
        try {
            pos.starting("ag:cpattern");
            pos.save();

            try {
                pos.starting("@");
                p$Char(pos, '[');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@token");
                ag.pPatternToken(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            // further tokens until the first failure, then the closing bracket
            try {
                // Like the space loops, this loop ends only by an exception. Each token that
                // matches is committed on its own, so earlier tokens stay consumed when a later
                // one fails.
                for (;;) {
                    pos.starting("@token");
                    pos.save();
                    ag.pPatternToken(pos);
                    pos.commit();
                    pos.success();
                }
            } catch (ParseException ex) {
                pos.rollback(ex);
                pos.failure(ex);
                try {
                    pos.starting("@");
                    p$Char(pos, ']');
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }
                pos.commit();
                pos.success();
            }
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:cpattern&gt; expected.");
        }
    }
    /**
     * A pattern token is a range group or a single character, with the group tried first. That
     * lets a begin-dash-end run be taken as one token before the single-character alternative gets
     * a chance at its first character.
     */
    public void pPatternToken(Pos pos) throws ParseException {
        try {
            pos.starting("ag:pattern_token");
            pos.save();

            try {
                pos.starting("@tor");
                ag.pPatternGroup(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            try {
                pos.starting("ag:pattern_token");
                pos.save();

                try {
                    pos.starting("@tor");
                    ag.pPatternChar(pos);
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }
                pos.commit();
                pos.success();
            } catch (ParseException ex1) {
                pos.rollback(ex1);
                pos.failure(ex1);
                pos.error("&lt;ag:pattern_token&gt; expected.");
            }
        }
    }
    public void pPatternGroup(Pos pos) throws ParseException {
        try {
            pos.starting("ag:pattern_group");
            pos.save();

            try {
                pos.starting("@begin");
                u.pChar(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                p$Char(pos, '-');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@end");
                u.pChar(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:pattern_group&gt; expected.");
        }
    }
    /**
     * Single character inside a pattern, read through u.p$Not with ']' as its argument. Refusing
     * the closing bracket is what ends the token loop in pCpattern.
     */
    public void pPatternChar(Pos pos) throws ParseException {
        try {
            pos.starting("ag:pattern_char");
            pos.save();

            try {
                pos.starting("@char");
                u.p$Not(pos, ']');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:pattern_char&gt; expected.");
        }
    }
    /**
     * Exclusion: '!', an optional escape of one character in braces, then a required element from
     * pRtoken. The escape step's save and rollback cover pExclusion_1_1, which opens no checkpoint
     * of its own.
     */
    public void pExclusion(Pos pos) throws ParseException {
        try {
            pos.starting("ag:exclusion");
            pos.save();

            try {
                pos.starting("@");
                p$Char(pos, '!');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@escape");
                pos.save();
                ag.pExclusion_1_1(pos);
                pos.commit();
                pos.success();
            } catch (ParseException ex) {
                pos.rollback(ex);
                pos.failure(ex);
            }

            try {
                pos.starting("@token");
                ag.pRtoken(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:exclusion&gt; expected.");
        }
    }
    /**
     * Escape part of an exclusion: '{', one character from u.pChar, '}'. Any missing piece
     * rethrows to pExclusion, which then rolls back to just after the '!'.
     */
    public void pExclusion_1_1(Pos pos) throws ParseException {
            try {
                pos.starting("@");
                p$Char(pos, '{');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@tor");
                u.pChar(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                p$Char(pos, '}');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
    }
    /**
     * A macro definition has the same steps as pRule, including "::=", the '|'-separated
     * alternatives, the ';' and the mandatory trailing pattern. It differs only in that its name
     * is written in braces, through pMacroname.
     */
    public void pMacro(Pos pos) throws ParseException {
        try {
            pos.starting("ag:macro");
            pos.save();

            try {
                pos.starting("@qName");
                ag.pMacroname(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, "::=");
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@alt");
                pAgAlternativeUBarlist(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, ';');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@pattern");
                ag.pPattern(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:macro&gt; expected.");
        }
    }
    /**
     * Macro name in braces: '{' as a bare character, a qualified name, and '}' through u.pSymbol.
     * Its opening brace is what pDefinition relies on to tell a macro from a rule.
     */
    public void pMacroname(Pos pos) throws ParseException {
        try {
            pos.starting("ag:macroname");
            pos.save();

            try {
                pos.starting("@");
                p$Char(pos, '{');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@tor");
                ag.pQName(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, '}');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:macroname&gt; expected.");
        }
    }
    /**
     * Macro reuse in two forms: the literal text "{T}" on its own, or "<{T}" with an optional
     * macro argument and a closing '>'. Both forms are tested with p$Exact, so the characters must
     * match exactly with nothing between them.
     */
    public void pMreuse(Pos pos) throws ParseException {
        try {
            pos.starting("ag:mreuse");
            pos.save();

            try {
                pos.starting("@");
                p$Exact(pos, "{T}");
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            try {
                pos.starting("ag:mreuse");
                pos.save();

                try {
                    pos.starting("@");
                    // This form is reached only after the bare "{T}" has failed, for example when
                    // the element starts with '<'. The three characters "<{T}" are tested as one
                    // piece.
                    p$Exact(pos, "<{T}");
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }

                try {
                    pos.starting("@macro");
                    pos.save();
                    ag.pMreuse_2_1(pos);
                    pos.commit();
                    pos.success();
                } catch (ParseException ex1) {
                    pos.rollback(ex1);
                    pos.failure(ex1);
                }

                try {
                    pos.starting("@");
                    p$Char(pos, '>');
                    pos.success();
                } catch (ParseException ex1) {
                    pos.failure(ex1);
                    throw ex1;
                }
                pos.commit();
                pos.success();
            } catch (ParseException ex1) {
                pos.rollback(ex1);
                pos.failure(ex1);
                pos.error("&lt;ag:mreuse&gt; expected.");
            }
        }
    }

    /**
     * Macro argument for the bracketed reuse form: at least one inline space, further spaces, then
     * a qualified name, as in the other suffix methods.
     */
    public void pMreuse_2_1(Pos pos) throws ParseException {
        try {
            pos.starting("@");
            u.pInlineSpace(pos);
            pos.success();
        } catch (ParseException ex) {
            pos.failure(ex);
            throw ex;
        }

        // further spaces until the first failure, then the name
        try {
            for (;;) {
                pos.starting("@");
                pos.save();
                u.pInlineSpace(pos);
                pos.commit();
                pos.success();
            }
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            try {
                pos.starting("@tor");
                ag.pQName(pos);
                pos.success();
            } catch (ParseException ex1) {
                pos.failure(ex1);
                throw ex1;
            }
        }
    }
    public void pProduction(Pos pos) throws ParseException {
        try {
            pos.starting("ag:production");
            pos.save();

            try {
                pos.starting("@qName");
                ag.pProdname(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, "::=");
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@return");
                ag.pJavablock(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@before");
                ag.pJavablock(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@after");
                ag.pJavablock(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, ';');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:production&gt; expected.");
        }
    }
    /**
     * Production name in square brackets. This has the same form as pPattern, but pPattern only
     * follows a rule's ';', while here the name starts a definition.
     */
    public void pProdname(Pos pos) throws ParseException {
        try {
            pos.starting("ag:prodname");
            pos.save();

            try {
                pos.starting("@");
                p$Char(pos, '[');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@tor");
                ag.pQName(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, ']');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:prodname&gt; expected.");
        }
    }
    /**
     * Brace-delimited block: '{', then u.p$Block with the pair "{}", then a closing '}' through
     * u.pSymbol. The inner helper is given the opening and closing characters.
     */
    public void pJavablock(Pos pos) throws ParseException {
        try {
            pos.starting("ag:javablock");
            pos.save();

            try {
                pos.starting("@");
                p$Char(pos, '{');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@tor");
                u.p$Block(pos, "{}");
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                u.pSymbol(pos, '}');
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;ag:javablock&gt; expected.");
        }
    }
    /**
     * One or more definitions. The first is read directly and rethrows on failure; further ones
     * are read by pAgDefinitionUList_1_1 inside an open loop. The list succeeds once the first
     * definition has matched, however many later attempts fail.
     */
    public void pAgDefinitionUList(Pos pos) throws ParseException {
        try {
            pos.starting("this:ag_definition_u_list");
            pos.save();

            try {
                pos.starting("@f");
                ag.pDefinition(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            // further elements until the first failure
            try {
                // Each iteration opens its own checkpoint, so a definition that fails partway is
                // undone alone, and the definitions before it remain consumed.
                for (;;) {
                    pos.starting("@n");
                    pos.save();
                    pAgDefinitionUList_1_1(pos);
                    pos.success();
                    pos.commit();
                }
            } catch (ParseException ex) {
                pos.rollback(ex);
                pos.failure(ex);
                pos.commit();
                pos.success();
            }
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;this:ag_definition_u_list&gt; expected.");
        }
    }

    /**
     * One later list element: optional spacing, then a definition. The spacing failure is
     * swallowed, but a missing definition rethrows, and the list loop takes that as its signal to
     * stop.
     */
    public void pAgDefinitionUList_1_1(Pos pos) throws ParseException {
        try {
            pos.starting("@");
            pos.save();
            u.pSpacing(pos);
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
        }

        try {
            pos.starting("@tor");
            ag.pDefinition(pos);
            pos.success();
        } catch (ParseException ex) {
            pos.failure(ex);
            throw ex;
        }
        
    }
    /**
     * One or more "using" clauses, built the same way as the definition list: the first use is
     * mandatory, and later ones are read in an open loop until one fails, with the failed attempt
     * rolled back.
     */
    public void pAgUseUList(Pos pos) throws ParseException {
        try {
            pos.starting("this:ag_use_u_list");
            pos.save();

            try {
                pos.starting("@f");
                ag.pUse(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            // further elements until the first failure
            try {
                for (;;) {
                    pos.starting("@n");
                    pos.save();
                    pAgUseUList_1_1(pos);
                    pos.success();
                    pos.commit();
                }
            } catch (ParseException ex) {
                pos.rollback(ex);
                pos.failure(ex);
                pos.commit();
                pos.success();
            }
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;this:ag_use_u_list&gt; expected.");
        }
    }

    /**
     * Later list element for uses: optional spacing, then a mandatory pUse, whose failure ends the
     * enclosing loop.
     */
    public void pAgUseUList_1_1(Pos pos) throws ParseException {
        try {
            pos.starting("@");
            pos.save();
            u.pSpacing(pos);
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
        }

        try {
            pos.starting("@tor");
            ag.pUse(pos);
            pos.success();
        } catch (ParseException ex) {
            pos.failure(ex);
            throw ex;
        }
        
    }
    /**
     * Alternatives separated by '|': one alternative, then repeated bar-and-alternative pairs. For
     * "a | b | c", the loop commits two pairs and stops when no further '|' is found. A trailing
     * "|" with nothing after it is rolled back and left for the following ';' test to reject.
     */
    public void pAgAlternativeUBarlist(Pos pos) throws ParseException {
        try {
            pos.starting("this:ag_alternative_u_barlist");
            pos.save();

            try {
                pos.starting("@f");
                ag.pAlternative(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            // further elements until the first failure
            try {
                for (;;) {
                    pos.starting("@n");
                    pos.save();
                    pAgAlternativeUBarlist_1_1(pos);
                    pos.success();
                    pos.commit();
                }
            } catch (ParseException ex) {
                pos.rollback(ex);
                pos.failure(ex);
                pos.commit();
                pos.success();
            }
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;this:ag_alternative_u_barlist&gt; expected.");
        }
    }

    /**
     * The separator is a mandatory '|' read through u.pSymbol. Unlike the other list elements, it
     * has no optional spacing step before it.
     */
    public void pAgAlternativeUBarlist_1_1(Pos pos) throws ParseException {
        try {
            pos.starting("@");
            u.pSymbol(pos, '|');
            pos.success();
        } catch (ParseException ex) {
            pos.failure(ex);
            throw ex;
        }

        try {
            pos.starting("@tor");
            ag.pAlternative(pos);
            pos.success();
        } catch (ParseException ex) {
            pos.failure(ex);
            throw ex;
        }
        
    }
    /**
     * One or more tokens, read until the next token fails. Tokens need no separator, because
     * pToken consumes its own trailing spacing and each later element may skip spacing first.
     */
    public void pAgTokenUList(Pos pos) throws ParseException {
        try {
            pos.starting("this:ag_token_u_list");
            pos.save();

            try {
                pos.starting("@f");
                ag.pToken(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            // further elements until the first failure
            try {
                for (;;) {
                    pos.starting("@n");
                    pos.save();
                    pAgTokenUList_1_1(pos);
                    pos.success();
                    pos.commit();
                }
            } catch (ParseException ex) {
                pos.rollback(ex);
                pos.failure(ex);
                pos.commit();
                pos.success();
            }
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;this:ag_token_u_list&gt; expected.");
        }
    }

    /**
     * Later token element: optional spacing, then a mandatory pToken. This is where a '|', ';' or
     * ')' ends the token run, because pRtoken cannot start with them.
     */
    public void pAgTokenUList_1_1(Pos pos) throws ParseException {
        try {
            pos.starting("@");
            pos.save();
            u.pSpacing(pos);
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
        }

        try {
            pos.starting("@tor");
            ag.pToken(pos);
            pos.success();
        } catch (ParseException ex) {
            pos.failure(ex);
            throw ex;
        }
        
    }
    /**
     * Cardinality mark followed by optional spacing. The mark is mandatory here, so pToken's
     * optional step around this call is what makes the whole mark optional.
     */
    public void pAgCardinalityUSymbol(Pos pos) throws ParseException {
        try {
            pos.starting("this:ag_cardinality_u_symbol");
            pos.save();

            try {
                pos.starting("@tor");
                ag.pCardinality(pos);
                pos.success();
            } catch (ParseException ex) {
                pos.failure(ex);
                throw ex;
            }

            try {
                pos.starting("@");
                pos.save();
                u.pSpacing(pos);
                pos.commit();
                pos.success();
            } catch (ParseException ex) {
                pos.rollback(ex);
                pos.failure(ex);
            }
            pos.commit();
            pos.success();
        } catch (ParseException ex) {
            pos.rollback(ex);
            pos.failure(ex);
            pos.error("&lt;this:ag_cardinality_u_symbol&gt; expected.");
        }
    }
}
