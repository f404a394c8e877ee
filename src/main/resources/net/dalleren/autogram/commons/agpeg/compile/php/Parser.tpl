// Parser.tpl (PHP): the PEG parser <G>Parser of a compiled grammar, the PHP counterpart of the
// Java Parser.tpl, with PhpNaming's names: rules pX(&$pos), memoized bodies pX_(&$pos), calls
// $this->u->pX($pos), primitives $this->_pChar/_pExact/_pKeyword, guards over $_alt_c.
// Production kinds as in the Java template; Java code cannot run in PHP, so a production's @before
// is left out and a Java @after other than _tor becomes the runtime's javaValue, which converts
// the token values to the production's return type.
// qNames, which may hold a dollar sign, are single-quoted; exact strings are double-quoted as in
// Java, their dollar signs escaped by PhpNaming.exactString.
§[match:'ag:grammar']{
<?php
// Parser of the "${@prefix}" language, generated from the ${@name} grammar (${@package}).
// It needs the PHP runtime of the generator (PEGParser, Pos, ParseException, ASTFactory) and
// ${@name}Nodes*{ag:use}{, ${@parser}}.

class ${@name}Parser extends ${@extends} {

    private $${@prefix};
*{ag:use}{    private $${@prefix};
}

    public function __construct($parent = null) {
        parent::__construct($parent);
        $this->${@prefix} = $this;
*{ag:use}{        $this->${@prefix} = new ${@parser}($this);
}
    }

    public function getParser($subgrammarName) {
        if ($this->parent !== null) return $this->parent->getParser($subgrammarName);
*{ag:use}{        if ($subgrammarName === '${@prefix}') return $this->${@prefix};
}
        return $this;
    }
+[mode:'rule']{ag:rule}
}
}

// One method per rule; memoized rules get the pX wrapper around pX_.
§[match:'ag:rule', mode:'rule']{
?{ag:production/@memo}{+[mode:'memo']{.}}

    public function ${@pName}?{ag:production/@memo}{_}${@pSignature} {
?{.[ag:isSimple(.)]}{+[mode:'simple']{ag:alternative}}{+[mode:'alt']{ag:alternative}
?{ag:altelse}{        return ${ag:altelse/ag:*/@pCall}($pos);
}{        return $pos->error('<${@qName}> expected, ' . $pos->charAt() . ' found.');
}}
    }
}

§[match:'ag:rule', mode:'memo']{

    public function ${@pName}${@pSignature} {
        $__mem = $pos->getMemoization('${@qName}');
        if ($__mem === null) {
            $__start = $pos->offset();
            try {
                $__prod = $this->${@pName}_($pos);
                $pos->memoize($__start, '${@qName}', $__prod);
                return $__prod;
            } catch (ParseException $e) {
                $pos->memoize($__start, '${@qName}', $e);
                throw $e;
            }
        }
        $__prod = $__mem->getProduction();
        if ($__prod instanceof ParseException) throw $__prod;
        $pos->jump($__mem);
        return $__prod;
    }
}

// The only alternative of a rule: guarded block, or a bare block without a guard. An alternative
// that can match nothing keeps no guard.
§[match:'ag:alternative', mode:'simple']{
?{.[@guard and ag:*/.[not(@cardinality) or @cardinality="+"]]}{        $_alt_c = $pos->charAt();
        if (${@guard}) {
+[mode:'body']{.}
        }
        throw new ParseException('<${../@qName}> expected, ' . $pos->charAt() . ' found.', $pos->location());
}{        {
+[mode:'body']{.}
        }
}
}

// One of several alternatives: tried in order, a failure rolls back to the next one.
§[match:'ag:alternative', mode:'alt']{
?{.[@guard and ag:*/.[not(@cardinality) or @cardinality="+"]]}{        $_alt_c = $pos->charAt();
        if (${@guard}) {
            try {
                $pos->save();
+[mode:'body']{.}
            } catch (ParseException $e) {
                $pos->rollback($e);
            }
        }
}{        try {
            $pos->save();
+[mode:'body']{.}
        } catch (ParseException $e) {
            $pos->rollback($e);
        }
}
}

§[match:'ag:alternative', mode:'body']{
            $__start = $pos->offset();
            $_tor = null;
+[mode:'token']{ag:*}
?{..[not(ag:isSimple(.))]}{            $pos->commit();
}            return +[mode:'prod']{.};
}

// The value built by the rule's production.
§[match:'ag:alternative', mode:'prod']{
?{../ag:production/@node}{ASTFactory::semanticNode($pos->location($__start), ${/ag:grammar/@name}Nodes::${../@uRuleName}, array(*{ag:*/@prefix/..}{'${@prefix}'}{, }), array(*{ag:*/@prefix/..}{$_${@prefix}}{, }))}
?{../ag:production/@load}{ASTFactory::loadNode($pos->location($__start), $_tor)}
?{../ag:production/@keyload}{ASTFactory::loadNode($pos->location($__start), $_value, $_key)}
?{../ag:production/@push}{ASTFactory::push(array(*{ag:*/.[@prefix="tor"]/preceding-sibling::ag:*/@prefix/..}{'${@prefix}'}{, }), array(*{ag:*/.[@prefix="tor"]/preceding-sibling::ag:*/@prefix/..}{$_${@prefix}}{, }), $_tor, array(*{ag:*/.[@prefix="tor"]/following-sibling::ag:*/@prefix/..}{'${@prefix}'}{, }), array(*{ag:*/.[@prefix="tor"]/following-sibling::ag:*/@prefix/..}{$_${@prefix}}{, }))}
?{../ag:production/@list}{$this->toList($_first, $_rest)}
?{../ag:production/@string}{$pos->diff($__start)}
?{../ag:production/@ast}{$_tor}
?{../ag:production/@after}{?{../ag:production/.[@after="_tor"]}{$_tor}{$this->javaValue('${../ag:production/@return}', $_tor*{ag:*/@prefix/..}{, $_${@prefix}})}}
}

// Tokens. A labelled token other than tor: sets its variable to null first.
§[match:'*', mode:'decl']{
?{.[@prefix and not(@prefix="tor")]}{            $_${@prefix} = null;
}
}

§[match:'*', mode:'var']{?{@prefix}{$_${@prefix} = }}

§[match:'ag:nonterminal', mode:'call']{${@pCall}($pos)}
§[match:'ag:symbol', mode:'call']{${@pCall}($pos, "${@value}")}
§[match:'ag:exact', mode:'call']{${@pCall}($pos, "${@value}")}
§[match:'ag:keyword', mode:'call']{${@pCall}($pos, '${@value}')}

§[match:'*', mode:'token']{
+[mode:'decl']{.}            +[mode:'var']{.}+[mode:'call']{.};
}

§[match:'*[@cardinality="?"]', mode:'token', priority:'1.5']{
+[mode:'decl']{.}
?{@guard}{            $_alt_c = $pos->charAt();
            if (${@guard}) {
                try {
                    $pos->save();
                    +[mode:'var']{.}+[mode:'call']{.};
                    $pos->commit();
                } catch (ParseException $e) {
                    $pos->rollback();
                }
            }
}{            try {
                $pos->save();
                +[mode:'var']{.}+[mode:'call']{.};
                $pos->commit();
            } catch (ParseException $e) {
                $pos->rollback();
            }
}
}

§[match:'*[@cardinality="*" or @cardinality="+"]', mode:'token', priority:'1.5']{
+[mode:'decl']{.}
            $__list = array();
?{.[@cardinality="+"]}{            $__list[] = +[mode:'call']{.};
}            while (true) {
?{@guard}{                $_alt_c = $pos->charAt();
                if (!(${@guard})) break;
}                try {
                    $pos->save();
                    $__list[] = +[mode:'call']{.};
                    $pos->commit();
                } catch (ParseException $e) {
                    $pos->rollback();
                    break;
                }
            }
?{@prefix}{            $_${@prefix} = $__list;
}
}

// A character pattern is tested inline; repeated, its value is the matched text.
§[match:'ag:cpattern', mode:'token', priority:'2.0']{
+[mode:'decl']{.}
?{.[not(@cardinality)]}{            $_alt_c = $pos->charAt();
            if (!(+[mode:'ctest']{.})) throw new ParseException('<cpattern> expected.', $pos->location());
            $pos->more();
?{@prefix}{            $_${@prefix} = $_alt_c;
}}?{.[@cardinality="?"]}{            $_alt_c = $pos->charAt();
            if (+[mode:'ctest']{.}) {
                $pos->more();
?{@prefix}{                $_${@prefix} = $_alt_c;
}            }
}?{.[@cardinality="*" or @cardinality="+"]}{            $__s = $pos->offset();
            while (true) {
                $_alt_c = $pos->charAt();
                if (!(+[mode:'ctest']{.})) break;
                $pos->more();
            }
?{.[@cardinality="+"]}{            if ($__s == $pos->offset()) throw new ParseException('<cpattern> expected.', $pos->location());
}?{@prefix}{            $_${@prefix} = $pos->diff($__s);
}}
}

§[match:'ag:cpattern', mode:'ctest']{*{ag:*}{+[mode:'ctest']{.}}{ || }}
§[match:'ag:pattern_group', mode:'ctest']{$_alt_c >= "${@begin}" && $_alt_c <= "${@end}"}
§[match:'ag:pattern_char', mode:'ctest']{$_alt_c == "${@char}"}

// An exclusion takes one character where its token does not match (nor the end of input); a
// token match right after an escape character that is not itself escaped counts as content. Its
// value is the text taken.
§[match:'ag:exclusion', mode:'token', priority:'2.0']{
+[mode:'decl']{.}
            $__s = $pos->offset();
?{.[@cardinality="*" or @cardinality="+"]}{            while (true) {
+[mode:'exclude']{.}
                if ($__stop) break;
                $pos->more();
            }
?{.[@cardinality="+"]}{            if ($__s == $pos->offset()) throw new ParseException('!<${ag:*/@qName}> expected, ' . $pos->charAt() . ' found.', $pos->location());
}}{+[mode:'exclude']{.}
            if (!$__stop) $pos->more();
?{.[not(@cardinality)]}{            else throw new ParseException('!<${ag:*/@qName}> expected, ' . $pos->charAt() . ' found.', $pos->location());
}}?{@prefix}{            $_${@prefix} = $pos->diff($__s);
}
}

§[match:'ag:exclusion', mode:'exclude']{
                $__stop = $pos->isEof();
                $__look = !$__stop;
?{ag:*/@guard}{                $_alt_c = $pos->charAt();
                $__look = $__look && (${ag:*/@guard});
}                if ($__look) {
                    $pos->save();
                    try {
                        +[mode:'call']{ag:*};
                        $__stop = true;
                    } catch (ParseException $e) {
                    }
                    $pos->rollback();
                }
?{@escape}{                if ($__stop && !$pos->isEof() && $pos->isEscaped("${@escape}")) $__stop = false;
}
}
