// PrettyPrinter.tpl (PHP): <G>PrettyPrinter, a recogniser of the grammar that marks each step on its
// Pos, the PHP counterpart of the Java PrettyPrinter.tpl.
§[match:'ag:grammar']{
<?php
// Recogniser of the "${@prefix}" grammar. It builds no value: each rule, alternative and token is a
// step bracketed by $pos->starting(name) and $pos->success() or $pos->failure($e), so that a
// recording position collects the text that each step consumed.

class ${@name}PrettyPrinter extends PEGParser {

	private $${@prefix};
*{ag:use}{	private $${@prefix};
}

	public function __construct($parent = null) {
		parent::__construct($parent);
		$this->${@prefix} = $this;
*{ag:use}{		$this->${@prefix} = new ${@name}PrettyPrinter($this);
}
	}

	public function getParser($prefix) {
		if ($this->parent !== null) {
			return $this->parent->getParser($prefix);
		}
*{ag:use}{		if ($prefix === '${@prefix}') {
			return $this->${@prefix};
		}
}
		return $this;
	}
+[mode:'rule']{ag:rule}
}
}

// A rule tries its alternatives in order; a system rule ($_ name) overrides the runtime primitive.
§[match:'ag:rule', mode:'rule']{

	public function ${@pName}${@pSignature} {
+[mode:'alt']{ag:alternative}
		$pos->error('<${@qName}> expected.');
	}
+[mode:'helper']{ag:alternative//ag:*/@pName/..}
}

§[match:'ag:alternative', mode:'alt']{
		try {
			$pos->starting('${../@qName}');
			$pos->save();
*{ag:*}{+[mode:'token']{.}}
			$pos->commit();
			$pos->success();
			return;
		} catch (ParseException $e) {
			$pos->rollback($e);
			$pos->failure($e);
		}
}

// A token by its cardinality: once, optional, zero or more, one or more.
§[match:'*', mode:'token']{?{.[@cardinality = '?']}{+[mode:'opt']{.}}{?{.[@cardinality = '*']}{+[mode:'star']{.}}{?{.[@cardinality = '+']}{+[mode:'one']{.}+[mode:'star']{.}}{+[mode:'one']{.}}}}}

§[match:'*', mode:'one']{
			try {
				$pos->starting('@${@prefix}');
				+[mode:'call']{.}
				$pos->success();
			} catch (ParseException $e) {
				$pos->failure($e);
				throw $e;
			}
}

§[match:'*', mode:'opt']{
			try {
				$pos->starting('@${@prefix}');
				$pos->save();
				+[mode:'call']{.}
				$pos->commit();
				$pos->success();
			} catch (ParseException $e) {
				$pos->rollback($e);
				$pos->failure($e);
			}
}

§[match:'*', mode:'star']{
			try {
				for (;;) {
					$pos->starting('@${@prefix}');
					$pos->save();
					+[mode:'call']{.}
					$pos->commit();
					$pos->success();
				}
			} catch (ParseException $e) {
				$pos->rollback($e);
				$pos->failure($e);
			}
}

§[match:'ag:nonterminal', mode:'call']{${@pCall}($pos);
}
§[match:'ag:cpattern', mode:'call']{${@pCall}($pos);
}
§[match:'ag:exclusion', mode:'call']{${@pCall}($pos);
}
§[match:'ag:symbol', mode:'call']{${@pCall}($pos, "${@value}");
}
§[match:'ag:exact', mode:'call']{${@pCall}($pos, "${@value}");
}
§[match:'ag:keyword', mode:'call']{${@pCall}($pos, '${@value}');
}

// A char pattern consumes one char of its set.
§[match:'ag:cpattern', mode:'helper']{

	public function ${@pName}${@pSignature} {
		$c = $pos->charAt();
		if (*{ag:*}{?{@char}{$c == "${@char}"}{$c >= "${@begin}" && $c <= "${@end}"}}{ || }) {
			$pos->more();
			return;
		}
		$pos->error('<char pattern> expected, [' . $c . '] found.');
	}
}

// An exclusion consumes one char where its token does not match (or matches after an unescaped escape char).
§[match:'ag:exclusion', mode:'helper']{

	public function ${@pName}${@pSignature} {
		$found = true;
		$pos->starting('!');
		$pos->save();
		try {
			+[mode:'call']{ag:*}
		} catch (ParseException $e) {
			$found = false;
		}
		$pos->rollback();
		$pos->failure(null);
		if ($found?{@escape}{ && !$pos->isEscaped("${@escape}")}) {
			$pos->error('<exclusion> expected.');
		}
		$pos->more();
	}
}
