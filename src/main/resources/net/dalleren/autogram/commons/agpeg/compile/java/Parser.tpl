// Parser.tpl: the PEG parser <G>Parser of a compiled grammar (AGPEGCompiler passes applied).
// A rule's value is built by the production copied under it (ag:rule/ag:production); the
// standard ones are in UTILS.ag: [agpeg:node] a semantic node <G>Nodes.<RULE> keyed by the token
// labels, [agpeg:load] a load node of tor:, [agpeg:keyload] a load node of value: keyed by key:,
// [agpeg:push] the tor: node with the other labels pushed as keys, [agpeg:list] the list first: and
// rest:, [agpeg:string] the matched text, [agpeg:ast] the tor: node of an _ast entry rule. The
// other form {Type} {before} {after} gives the return type, code run before the tokens and the
// returned expression (e.g. [agpeg:return] returns _tor). memo: true wraps _pX in the memoizing
// pX. A token labelled x: is the variable _x; _tor is declared in every alternative. Guards test
// the variable _alt_c.
§[match:'ag:grammar']{
package ${@package};

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Memoization;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
*{ag:use}{import ${@package}.${@parser};
}*{ag:import}{import ${@qName};
}

/**
 * Parser of the "${@prefix}" language, generated from the ${@name} grammar.
 */
public class ${@name}Parser extends ${@extends} {

    private ${@name}Parser ${@prefix} = this;
*{ag:use}{    private ${@parser} ${@prefix} = new ${@parser}(this);
}
    public ${@name}Parser() {
        super();
    }

    public ${@name}Parser(PEGParser parent) {
        super(parent);
    }

    @Override
    public PEGParser getParser(String subgrammarName) {
        if (parent != null) return parent.getParser(subgrammarName);
*{ag:use}{        if ("${@prefix}".equals(subgrammarName)) return ${@prefix};
}
        return this;
    }
+[mode:'rule']{ag:rule}
}
}

// One method per rule; memoized rules get the pX wrapper around _pX.
§[match:'ag:rule', mode:'rule']{
?{ag:production/@memo}{+[mode:'memo']{.}}

    public final ${@return} ?{ag:production/@memo}{_}${@pName}(Pos pos) throws ParseException {
        char _alt_c;
?{.[ag:isSimple(.)]}{+[mode:'simple']{ag:alternative}}{+[mode:'alt']{ag:alternative}
?{ag:altelse}{        return (${@return}) ${ag:altelse/ag:*/@pCall}(pos);
}{        return (${@return}) pos.error("<${@qName}> expected, " + pos.charAt() + " found.");
}}
    }
}

§[match:'ag:rule', mode:'memo']{

    public final ${@return} ${@pName}(Pos pos) throws ParseException {
        Memoization __mem = pos.getMemoization("${@qName}");
        if (__mem == null) {
            int __start = pos.offset();
            try {
                ${@return} __prod = _${@pName}(pos);
                pos.memoize(__start, "${@qName}", __prod);
                return __prod;
            } catch (ParseException e) {
                pos.memoize(__start, "${@qName}", e);
                throw e;
            }
        }
        Object __prod = __mem.getProduction();
        if (__prod instanceof ParseException) throw (ParseException) __prod;
        pos.jump(__mem);
        return (${@return}) __prod;
    }
}

// The only alternative of a rule: guarded block, or a bare block without a guard. An alternative
// that can match nothing keeps no guard.
§[match:'ag:alternative', mode:'simple']{
?{.[@guard and ag:*/.[not(@cardinality) or @cardinality="+"]]}{        _alt_c = pos.charAt();
        if (${@guard}) {
+[mode:'body']{.}
        }
        throw new ParseException("<${../@qName}> expected, " + pos.charAt() + " found.", pos.location());
}{        {
+[mode:'body']{.}
        }
}
}

// One of several alternatives: tried in order, a failure rolls back to the next one.
§[match:'ag:alternative', mode:'alt']{
?{.[@guard and ag:*/.[not(@cardinality) or @cardinality="+"]]}{        _alt_c = pos.charAt();
        if (${@guard}) try {
            pos.save();
+[mode:'body']{.}
        } catch (ParseException e) {
            pos.rollback(e);
        }
}{        try {
            pos.save();
+[mode:'body']{.}
        } catch (ParseException e) {
            pos.rollback(e);
        }
}
}

§[match:'ag:alternative', mode:'body']{
            int __start = pos.offset();
            Object _tor = null;
?{.[../ag:production/@before and not(../ag:production/@before="")]}{            ${../ag:production/@before} // before
}+[mode:'token']{ag:*}
?{..[not(ag:isSimple(.))]}{            pos.commit();
}            return +[mode:'prod']{.};
}

// The value built by the rule's production.
§[match:'ag:alternative', mode:'prod']{
?{../ag:production/@node}{ASTFactory.semanticNode(pos.location(__start), ${/ag:grammar/@name}Nodes.${../@uRuleName}, new String[] {*{ag:*/@prefix/..}{"${@prefix}"}{, }}*{ag:*/@prefix/..}{, _${@prefix}})}
?{../ag:production/@load}{ASTFactory.loadNode(pos.location(__start), _tor)}
?{../ag:production/@keyload}{ASTFactory.loadNode(pos.location(__start), (String) _key, _value)}
?{../ag:production/@push}{ASTFactory.push(new String[] {*{ag:*/.[@prefix="tor"]/preceding-sibling::ag:*/@prefix/..}{"${@prefix}"}{, }}, new Object[] {*{ag:*/.[@prefix="tor"]/preceding-sibling::ag:*/@prefix/..}{_${@prefix}}{, }}, (IASTNode) _tor, new String[] {*{ag:*/.[@prefix="tor"]/following-sibling::ag:*/@prefix/..}{"${@prefix}"}{, }}, new Object[] {*{ag:*/.[@prefix="tor"]/following-sibling::ag:*/@prefix/..}{_${@prefix}}{, }})}
?{../ag:production/@list}{toList(_first, (List<Object>) _rest)}
?{../ag:production/@string}{pos.diff(__start)}
?{../ag:production/@ast}{(IASTNode) _tor}
?{../ag:production/@after}{${../ag:production/@after}}
}

// Tokens. A labelled token other than tor: declares its variable first.
§[match:'*', mode:'decl']{
?{.[@prefix and not(@prefix="tor")]}{            Object _${@prefix} = null;
}
}

§[match:'*', mode:'var']{?{@prefix}{_${@prefix} = }}

§[match:'ag:nonterminal', mode:'call']{${@pCall}(pos)}
§[match:'ag:symbol', mode:'call']{${@pCall}(pos, '${@value}')}
§[match:'ag:exact', mode:'call']{${@pCall}(pos, "${@value}")}
§[match:'ag:keyword', mode:'call']{${@pCall}(pos, "${@value}")}

§[match:'*', mode:'token']{
+[mode:'decl']{.}            +[mode:'var']{.}+[mode:'call']{.};
}

§[match:'*[@cardinality="?"]', mode:'token', priority:'1.5']{
+[mode:'decl']{.}
?{@guard}{            _alt_c = pos.charAt();
            if (${@guard}) {
                try {
                    pos.save();
                    +[mode:'var']{.}+[mode:'call']{.};
                    pos.commit();
                } catch (ParseException e) {
                    pos.rollback();
                }
            }
}{            try {
                pos.save();
                +[mode:'var']{.}+[mode:'call']{.};
                pos.commit();
            } catch (ParseException e) {
                pos.rollback();
            }
}
}

§[match:'*[@cardinality="*" or @cardinality="+"]', mode:'token', priority:'1.5']{
+[mode:'decl']{.}
            {
                List<Object> __list = new ArrayList<Object>();
?{.[@cardinality="+"]}{                __list.add(+[mode:'call']{.});
}                while (true) {
?{@guard}{                    _alt_c = pos.charAt();
                    if (!(${@guard})) break;
}                    try {
                        pos.save();
                        __list.add(+[mode:'call']{.});
                        pos.commit();
                    } catch (ParseException e) {
                        pos.rollback();
                        break;
                    }
                }
?{@prefix}{                _${@prefix} = __list;
}            }
}

// A character pattern is tested inline; repeated, its value is the matched text.
§[match:'ag:cpattern', mode:'token', priority:'2.0']{
+[mode:'decl']{.}
?{.[not(@cardinality)]}{            _alt_c = pos.charAt();
            if (!(+[mode:'ctest']{.})) throw new ParseException("<cpattern> expected.", pos.location());
            pos.more();
?{@prefix}{            _${@prefix} = _alt_c;
}}?{.[@cardinality="?"]}{            _alt_c = pos.charAt();
            if (+[mode:'ctest']{.}) {
                pos.more();
?{@prefix}{                _${@prefix} = _alt_c;
}            }
}?{.[@cardinality="*" or @cardinality="+"]}{            {
                int __s = pos.offset();
                while (true) {
                    _alt_c = pos.charAt();
                    if (!(+[mode:'ctest']{.})) break;
                    pos.more();
                }
?{.[@cardinality="+"]}{                if (__s == pos.offset()) throw new ParseException("<cpattern> expected.", pos.location());
}?{@prefix}{                _${@prefix} = pos.diff(__s);
}            }
}
}

§[match:'ag:cpattern', mode:'ctest']{*{ag:*}{+[mode:'ctest']{.}}{ || }}
§[match:'ag:pattern_group', mode:'ctest']{_alt_c >= '${@begin}' && _alt_c <= '${@end}'}
§[match:'ag:pattern_char', mode:'ctest']{_alt_c == '${@char}'}

// An exclusion takes one character where its token does not match (nor the end of input); a
// token match right after an escape character that is not itself escaped counts as content. Its
// value is the text taken.
§[match:'ag:exclusion', mode:'token', priority:'2.0']{
+[mode:'decl']{.}
            {
                int __s = pos.offset();
?{.[@cardinality="*" or @cardinality="+"]}{                while (true) {
+[mode:'exclude']{.}
                    if (__stop) break;
                    pos.more();
                }
?{.[@cardinality="+"]}{                if (__s == pos.offset()) throw new ParseException("!+[mode:'what']{ag:*} expected, " + pos.charAt() + " found.", pos.location());
}}{+[mode:'exclude']{.}
                if (!__stop) pos.more();
?{.[not(@cardinality)]}{                else throw new ParseException("!+[mode:'what']{ag:*} expected, " + pos.charAt() + " found.", pos.location());
}}?{@prefix}{                _${@prefix} = pos.diff(__s);
}            }
}

// The excluded token as the grammar writes it, within a Java string.
§[match:'ag:nonterminal', mode:'what']{<${@qName}>}
§[match:'ag:symbol', mode:'what']{'?{.[@value='"']}{\"}{?{.[@value="\'"]}{\\'}{${@value}}}'}
§[match:'ag:exact', mode:'what']{\"${@value}\"}
§[match:'ag:keyword', mode:'what']{${@value}}

§[match:'ag:exclusion', mode:'exclude']{
                    boolean __stop = pos.isEof();
                    boolean __look = !__stop;
?{ag:*/@guard}{                    _alt_c = pos.charAt();
                    __look = __look && (${ag:*/@guard});
}                    if (__look) {
                        pos.save();
                        try {
                            +[mode:'call']{ag:*};
                            __stop = true;
                        } catch (ParseException e) {
                        }
                        pos.rollback();
                    }
?{@escape}{                    if (__stop && !pos.isEof() && pos.isEscaped('${@escape}')) __stop = false;
}
}
