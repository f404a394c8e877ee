/*
 * Parses template text into a UNIT node whose tokens are raw text leaves and five bracketed
 * constructs, each opened by a marker character ('$', '*', '+', '?' or '!') plus '{' and closed by
 * '}', with constructs nesting freely. pUnit and the construct wrappers memoize their
 * underscore-prefixed bodies by start offset, storing either the node or the thrown exception. The
 * bodies gather tokens through pToken, which tries the construct for the current character and
 * otherwise falls back to pString. Each attempt is bracketed by save and then commit or rollback
 * on the Pos, so a failed branch leaves the position where it started. The depth field is shared
 * by all constructs and pString and decides whether a '}' ends text, so every construct body
 * raises it after its opener and lowers it on each way out.
 */
package examples.wtpl;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Memoization;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.commons.agpeg.UTILSParser;

public class WTPLParser extends PEGParser {
    /**
     * Rule calls go through this self-reference, so nested rules run on this same instance and
     * share its depth counter.
     */
    private WTPLParser wtpl = this;
    /**
     * Helper parser built with this instance as its parent; getParser hands it out for the prefix
     * "u" only when this parser has no parent of its own.
     */
    private UTILSParser u = new UTILSParser(this);
    /**
     * How many constructs are open at the position: pString stops at a '}' only inside one. A
     * construct that fails once opened lowers it again before the failure propagates.
     */
    private int depth = 0;

    public WTPLParser() {}
    /**
     * With a parent set, getParser forwards every prefix lookup to it, so this instance's own u is
     * never returned.
     */
    public WTPLParser(PEGParser parent) {super(parent);}

    @Override
    public PEGParser getParser(String prefix){
        // Resolution order is parent first, then the "u" prefix, then this parser for any other
        // prefix; for example, without a parent, getParser("x") returns this.
        if(parent != null) {
            return parent.getParser(prefix);
        }
        if("u".equals(prefix)) {
            return u;
        }
        return this;
    }

    public final IASTNode pUnit(Pos pos) throws ParseException{
        // The first call at an offset runs _pUnit and stores its outcome under "wtpl:unit" at that
        // start offset; a later call at the same offset replays the stored outcome without parsing
        // again.
        Memoization memo = pos.getMemoization("wtpl:unit");
        if(memo == null) {
            int start = pos.offset();
            try {
                IASTNode production = _pUnit(pos);
                pos.memoize(start, "wtpl:unit", production);
                return production;
            } catch(ParseException ex) {
                // Failures are memoized as well, so a second attempt at this offset rethrows the
                // same exception object.
                pos.memoize(start, "wtpl:unit", ex);
                throw ex;
            }
        }
        else {
            Object production = memo.getProduction();
            if(production instanceof ParseException) {
                throw (ParseException)production;
            }

            // jump moves the position to where the memoized parse ended, as if the rule had just
            // consumed that text again.
            pos.jump(memo);
            return (IASTNode)production;
        }
    }

    // unit: token+
    public final IASTNode _pUnit(Pos pos) throws ParseException{
        int start = pos.offset();
        List<Object> tokens = new ArrayList<Object>();

        // token+
        // token
        {
            // At least one token is required; this call sits outside any try, so its failure goes
            // straight to the caller.
            tokens.add(wtpl.pToken(pos));
        }

        // token+
        while(!pos.isEof()) {
            try {
                pos.save();
                Object token = null;

                token = wtpl.pToken(pos);
                tokens.add(token);

                pos.commit();

                continue;
            } catch(ParseException ex) {
                pos.rollback();
            }

            break;
        }

        // The node spans from start to the current position and lists the tokens, in source order,
        // under the single name "token".
        return ASTFactory.semanticNode(pos.location(start), WTPLNodes.UNIT, new String[]{"token"}, tokens);
    }

    // token: valueof | loop | include | if | execute | string
    public final Object pToken(Pos pos) throws ParseException{
        char c = 0;
        // Each construct is tried only when the current character is its marker. A failed attempt
        // rolls back to this same character, so at most one of the five switches below can match
        // before plain text is tried.
        c = pos.charAt();

        switch (c ) {
            case '$': {
                try {
                    pos.save();
                    Object result = null;

                    result = wtpl.pValueof(pos);

                    pos.commit();
                    return result;
                } catch(ParseException ex) {
                    // Restores the position saved above and hands over the failure; control then
                    // falls through to the remaining alternatives.
                    pos.rollback(ex);
                }
                break;
            }
            default:
        }

        c = pos.charAt();

        switch (c ) {
            case '*': {
                try {
                    pos.save();
                    Object result = null;

                    result = wtpl.pLoop(pos);

                    pos.commit();
                    return result;
                } catch(ParseException ex) {
                    pos.rollback(ex);
                }
                break;
            }
            default:
        }

        c = pos.charAt();

        switch (c ) {
            case '+': {
                try {
                    pos.save();
                    Object result = null;

                    result = wtpl.pInclude(pos);

                    pos.commit();
                    return result;
                } catch(ParseException ex) {
                    pos.rollback(ex);
                }
                break;
            }
            default:
        }

        c = pos.charAt();

        switch (c ) {
            case '?': {
                try {
                    pos.save();
                    Object result = null;

                    result = wtpl.pIf(pos);

                    pos.commit();
                    return result;
                } catch(ParseException ex) {
                    pos.rollback(ex);
                }
                break;
            }
            default:
        }

        c = pos.charAt();

        switch (c ) {
            case '!': {
                try {
                    pos.save();
                    Object result = null;

                    result = wtpl.pExecute(pos);

                    pos.commit();
                    return result;
                } catch(ParseException ex) {
                    pos.rollback(ex);
                }
                break;
            }
            default:
        }

        // Plain text is the last alternative. After a failed construct it starts at the same
        // marker, and in "+x" the construct fails at p$Exact, while pString takes '+' as text
        // because no '{' follows.
        try {
            pos.save();
            Object result = null;

            result = wtpl.pString(pos);

            pos.commit();
            return result;
        }
        catch(ParseException ex) {
            pos.rollback(ex);
        }

        // Reached only when plain text also fails, which happens at an unescaped marker-plus-'{'
        // that did not parse as a construct, at a '}' inside a construct or at the end of input.
        return pos.error(new StringBuilder("<wtpl:token> expected, ").append(pos.charAt()).append(" found.").toString());
    }

    // valueof: "${" token+ "}"
    public final IASTNode pValueof(Pos pos) throws ParseException{
        // Same memoization as pUnit, under the key "wtpl:valueof".
        Memoization memo = pos.getMemoization("wtpl:valueof");
        if(memo == null) {
            int start = pos.offset();
            try {
                IASTNode production = _pValueof(pos);
                pos.memoize(start, "wtpl:valueof", production);
                return production;
            } catch(ParseException ex) {
                pos.memoize(start, "wtpl:valueof", ex);
                throw ex;
            }
        }
        else {
            Object production = memo.getProduction();
            if(production instanceof ParseException) {
                throw (ParseException)production;
            }

            pos.jump(memo);
            return (IASTNode)production;
        }
    }

    // valueof: "${" token+ "}"
    public final IASTNode _pValueof(Pos pos) throws ParseException{
        char c = 0;
        c = pos.charAt();

        // The marker test makes a call at any other character fail at once with the message below.
        if(c == '$') {
            int start = pos.offset();

            // "${"
            p$Exact(pos, "${");
            // Raised only after the opener matched, so a failed "${" leaves depth unchanged; from
            // here on, every exit lowers it again.
            depth++;

            // token+
            List<Object> tokens = new ArrayList<Object>();

            // token
            {
                try {
                    // The first token is mandatory; on "${}" pString sees the '}' at once with
                    // depth 1 and consumes nothing.
                    tokens.add(wtpl.pToken(pos));
                } catch(ParseException ex) {
                    // Lowering the counter before rethrowing keeps it balanced when the construct
                    // is abandoned.
                    depth--;
                    throw ex;
                }
            }

            // token+
            while(!pos.isEof()) {
                // Further tokens are collected until one fails or input ends; the failed attempt
                // is rolled back, so the closing '}' is still ahead when the loop stops.
                try {
                    pos.save();
                    Object token = null;

                    token = wtpl.pToken(pos);
                    tokens.add(token);

                    pos.commit();

                    continue;
                } catch(ParseException ex) {
                    pos.rollback();
                }

                break;
            }
            // Lowered before the closing brace is matched, so depth is already restored if p$Char
            // throws; the text inside was scanned with the raised value, which made pString stop
            // at this '}'.
            depth--;

            p$Char(pos, '}');

            return ASTFactory.semanticNode(pos.location(start), WTPLNodes.VALUEOF, new String[]{"token"}, tokens);
        }

        throw new ParseException(new StringBuilder("<wtpl:valueof> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
    }

    // loop: "*{" token+ "}"
    public final IASTNode pLoop(Pos pos) throws ParseException{
        // Same memoization as pUnit, under the key "wtpl:loop".
        Memoization memo = pos.getMemoization("wtpl:loop");
        if(memo == null) {
            int start = pos.offset();
            try {
                IASTNode production = _pLoop(pos);
                pos.memoize(start, "wtpl:loop", production);
                return production;
            } catch(ParseException ex) {
                pos.memoize(start, "wtpl:loop", ex);
                throw ex;
            }
        }
        else {
            Object production = memo.getProduction();
            if(production instanceof ParseException) {
                throw (ParseException)production;
            }

            pos.jump(memo);
            return (IASTNode)production;
        }
    }

    // loop: "*{" token+ "}"
    public final IASTNode _pLoop(Pos pos) throws ParseException{
        char c = 0;
        c = pos.charAt();

        // Same shape as _pValueof with opener "*{" and node type LOOP.
        if(c == '*') {
            int start = pos.offset();

            // "*{"
            p$Exact(pos, "*{");
            // Nesting trace for "*{?{x}}": depth goes 0 to 1 here and 1 to 2 at "?{". 'x' stops at
            // the first '}' and the if lowers to 1 and takes that '}'. The next token attempt at
            // the second '}' finds no text, and the loop lowers to 0 and takes it.
            depth++;

            // token+
            List<Object> tokens = new ArrayList<Object>();

            // token
            {
                try {
                    tokens.add(wtpl.pToken(pos));
                } catch(ParseException ex) {
                    // Balances the increment above when the mandatory first token fails.
                    depth--;
                    throw ex;
                }
            }

            // token+
            while(!pos.isEof()) {
                try {
                    pos.save();
                    Object token = null;

                    token = wtpl.pToken(pos);
                    tokens.add(token);

                    pos.commit();

                    continue;
                } catch(ParseException ex) {
                    pos.rollback();
                }

                break;
            }
            // Restored before the closing '}' is matched, for the same reason as in _pValueof.
            depth--;

            p$Char(pos, '}');

            return ASTFactory.semanticNode(pos.location(start), WTPLNodes.LOOP, new String[]{"token"}, tokens);
        }

        throw new ParseException(new StringBuilder("<wtpl:loop> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
    }

    // include: "+{" token+ "}"
    public final IASTNode pInclude(Pos pos) throws ParseException{
        // Same memoization as pUnit, under the key "wtpl:include".
        Memoization memo = pos.getMemoization("wtpl:include");
        if(memo == null) {
            int start = pos.offset();
            try {
                IASTNode production = _pInclude(pos);
                pos.memoize(start, "wtpl:include", production);
                return production;
            } catch(ParseException ex) {
                pos.memoize(start, "wtpl:include", ex);
                throw ex;
            }
        }
        else {
            Object production = memo.getProduction();
            if(production instanceof ParseException) {
                throw (ParseException)production;
            }

            pos.jump(memo);
            return (IASTNode)production;
        }
    }

    // include: "+{" token+ "}"
    public final IASTNode _pInclude(Pos pos) throws ParseException{
        char c = 0;
        c = pos.charAt();

        // Same shape as _pValueof with opener "+{" and node type INCLUDE.
        if(c == '+') {
            int start = pos.offset();

            // "+{"
            p$Exact(pos, "+{");
            // From here on, both the first-token failure and the normal exit lower depth again.
            depth++;

            // token+
            List<Object> tokens = new ArrayList<Object>();

            // token
            {
                try {
                    tokens.add(wtpl.pToken(pos));
                } catch(ParseException ex) {
                    depth--;
                    throw ex;
                }
            }

            // token+
            while(!pos.isEof()) {
                try {
                    pos.save();
                    Object token = null;

                    token = wtpl.pToken(pos);
                    tokens.add(token);

                    pos.commit();

                    continue;
                } catch(ParseException ex) {
                    pos.rollback();
                }

                break;
            }
            // Lowered before p$Char, so an unclosed include still leaves the counter balanced.
            depth--;

            p$Char(pos, '}');

            return ASTFactory.semanticNode(pos.location(start), WTPLNodes.INCLUDE, new String[]{"token"}, tokens);
        }

        throw new ParseException(new StringBuilder("<wtpl:include> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
    }

    // if: "?{" token+ "}"
    public final IASTNode pIf(Pos pos) throws ParseException{
        // Same memoization as pUnit, under the key "wtpl:if".
        Memoization memo = pos.getMemoization("wtpl:if");
        if(memo == null) {
            int start = pos.offset();
            try {
                IASTNode production = _pIf(pos);
                pos.memoize(start, "wtpl:if", production);
                return production;
            } catch(ParseException ex) {
                pos.memoize(start, "wtpl:if", ex);
                throw ex;
            }
        }
        else {
            Object production = memo.getProduction();
            if(production instanceof ParseException) {
                throw (ParseException)production;
            }

            pos.jump(memo);
            return (IASTNode)production;
        }
    }

    // if: "?{" token+ "}"
    public final IASTNode _pIf(Pos pos) throws ParseException{
        char c = 0;
        c = pos.charAt();

        // Same shape as _pValueof with opener "?{" and node type IF.
        if(c == '?') {
            int start = pos.offset();

            // "?{"
            p$Exact(pos, "?{");
            // Counted as an open construct, so a '}' in the nested text ends that text.
            depth++;

            // token+
            List<Object> tokens = new ArrayList<Object>();

            // token
            {
                try {
                    tokens.add(wtpl.pToken(pos));
                } catch(ParseException ex) {
                    depth--;
                    throw ex;
                }
            }

            // token+
            while(!pos.isEof()) {
                try {
                    pos.save();
                    Object token = null;

                    token = wtpl.pToken(pos);
                    tokens.add(token);

                    pos.commit();

                    continue;
                } catch(ParseException ex) {
                    pos.rollback();
                }

                break;
            }
            // Lowered before the closing brace is matched, whether or not p$Char then succeeds.
            depth--;

            p$Char(pos, '}');

            return ASTFactory.semanticNode(pos.location(start), WTPLNodes.IF, new String[]{"token"}, tokens);
        }

        throw new ParseException(new StringBuilder("<wtpl:if> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
    }

    // execute: "!{" token+ "}"
    public final IASTNode pExecute(Pos pos) throws ParseException{
        // Same memoization as pUnit, under the key "wtpl:execute".
        Memoization memo = pos.getMemoization("wtpl:execute");
        if(memo == null) {
            int start = pos.offset();
            try {
                IASTNode production = _pExecute(pos);
                pos.memoize(start, "wtpl:execute", production);
                return production;
            } catch(ParseException ex) {
                pos.memoize(start, "wtpl:execute", ex);
                throw ex;
            }
        }
        else {
            Object production = memo.getProduction();
            if(production instanceof ParseException) {
                throw (ParseException)production;
            }

            pos.jump(memo);
            return (IASTNode)production;
        }
    }

    // execute: "!{" token+ "}"
    public final IASTNode _pExecute(Pos pos) throws ParseException{
        char c = 0;
        c = pos.charAt();

        // Same shape as _pValueof with opener "!{" and node type EXECUTE.
        if(c == '!') {
            int start = pos.offset();

            // "!{"
            p$Exact(pos, "!{");
            // Counted as an open construct, so a '}' in the nested text ends that text.
            depth++;

            // token+
            List<Object> tokens = new ArrayList<Object>();

            // token
            {
                try {
                    tokens.add(wtpl.pToken(pos));
                } catch(ParseException ex) {
                    depth--;
                    throw ex;
                }
            }

            // token+
            while(!pos.isEof()) {
                try {
                    pos.save();
                    Object token = null;

                    token = wtpl.pToken(pos);
                    tokens.add(token);

                    pos.commit();

                    continue;
                } catch(ParseException ex) {
                    pos.rollback();
                }

                break;
            }
            // Lowered before the closing brace is matched, whether or not p$Char then succeeds.
            depth--;

            p$Char(pos, '}');

            return ASTFactory.semanticNode(pos.location(start), WTPLNodes.EXECUTE, new String[]{"token"}, tokens);
        }

        throw new ParseException(new StringBuilder("<wtpl:execute> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
    }

    // string: (!stop !"}" /./)+, where a stop with a backslash before it is text, and so is a "}"
    // outside a construct
    public final IASTNode pString(Pos pos) throws ParseException{
        char c = 0;
        c = pos.charAt();

        int start = pos.offset();

        // (!stop !"}" /./)+
        {
            // Compared with the offset after the scan, to reject a match that consumed nothing.
            int startOffset = pos.offset();

            while(!pos.isEof()) {
                c = pos.charAt();

                // Only the five marker characters need the stop lookahead; every other character
                // is decided by itself.
                switch (c ) {
                    case '!':
                    case '$':
                    case '*':
                    case '+':
                    case '?': {
                        try {
                            // pStop serves only as a lookahead: the position is rolled back
                            // whether it succeeds or fails, so none of the stop is consumed here.
                            pos.save();

                            // stop
                            wtpl.pStop(pos);

                            pos.rollback();

                            // When the marker has a backslash before it, the stop is treated as
                            // text. Only the marker character is consumed and scanning continues.
                            if(pos.previousIs('\\')) {
                                pos.more();

                                continue;
                            }
                        } catch(ParseException ex) {
                            pos.rollback();
                            // Not a stop, for example '$' followed by 'a', so the marker itself is
                            // ordinary text.
                            pos.more();

                            continue;
                        }
                        // An unescaped stop such as "${": leaves the switch and ends the scan
                        // before the marker, so pToken can parse the construct next.
                        break;
                    }
                    case '}':
                        // Inside a construct the '}' is left for the construct's closing match; in
                        // "${ab}" the scan returns "ab" with depth 1.
                        if(depth > 0) {
                            break;
                        }
                        // outside a construct a '}' is text: falls through
                    default:
                        // any other character belongs to the string
                        pos.more();
                        continue;
                }

                // This break is reached only at an unescaped stop or a '}' inside a construct, and
                // the position stays just before it.
                break;
            }

            // An empty scan, at a stop, at a '}' inside a construct or at end of input, is a
            // failure, which keeps the token loops from repeating without consuming anything.
            if(startOffset == pos.offset()) {
                throw new ParseException(new StringBuilder("!<wtpl:stop> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
            }
        }

        // Returns the raw consumed text, including any backslashes, as a load node: the factory
        // takes no plain value inside the token list.
        return ASTFactory.loadNode(pos.location(start), pos.diff(start));
    }

    // stop: [+*!$?] cpattern "{"
    public final String pStop(Pos pos) throws ParseException{
        // Matches a marker followed by '{' and returns those two characters; pString calls it only
        // to look ahead and rolls it back.
        char c = 0;
        c = pos.charAt();

        switch (c ) {
            case '!':
            case '$':
            case '*':
            case '+':
            case '?': {
                break;
            }
            // Any other character fails before start is taken, with the position untouched.
            default: throw new ParseException(new StringBuilder("<wtpl:stop> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
        }

        int start = pos.offset();

        // [+*!$?] cpattern "{"
        {

            c = pos.charAt();

            switch (c ) {
                case '+':
                case '*':
                case '$':
                case '?':
                case '!': {
                    break;
                }

                default: throw new ParseException("<cpattern> expected.", pos.location());
            }

            // Consumes the marker so that '{' is tested at the next character; a missing '{'
            // throws from p$Char, which pString treats as plain text.
            pos.more();

            // "{"
            p$Char(pos, '{');
        }

        // The consumed text, for example "?{".
        return pos.diff(start);
    }
}
