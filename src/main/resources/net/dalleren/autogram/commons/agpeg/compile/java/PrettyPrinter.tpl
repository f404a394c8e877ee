// PrettyPrinter.tpl: <G>PrettyPrinter, a recogniser of the grammar that marks each step on its Pos.
§[match:'ag:grammar']{
package ${@package};

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
*{ag:use}{import ${@package}.${@name}PrettyPrinter;
}

/**
 * Recogniser of the "${@prefix}" grammar. It builds no value: each rule, alternative and token is a
 * step bracketed by pos.starting(name) and pos.success() or pos.failure(e), so that a
 * PrettyPrinterPos collects the text that each step consumed.
 */
public class ${@name}PrettyPrinter extends PEGParser {

	private ${@name}PrettyPrinter ${@prefix} = this;
*{ag:use}{	private ${@name}PrettyPrinter ${@prefix} = new ${@name}PrettyPrinter(this);
}

	public ${@name}PrettyPrinter() {
		super();
	}

	public ${@name}PrettyPrinter(PEGParser parent) {
		super(parent);
	}

	@Override
	public PEGParser getParser(String prefix) {
		if (parent != null) {
			return parent.getParser(prefix);
		}
*{ag:use}{		if ("${@prefix}".equals(prefix)) {
			return ${@prefix};
		}
}
		return this;
	}
+[mode:'rule']{ag:rule}
}
}

// A rule tries its alternatives in order; a system rule ($_ name) overrides the PEGParser method.
§[match:'ag:rule', mode:'rule']{

?{.[@pName ~= 'p[$].*']}{	@Override
	public Object}{	public void} ${@pName}(Pos pos) throws ParseException {
+[mode:'alt']{ag:alternative}
		?{.[@pName ~= 'p[$].*']}{return }pos.error("<${@qName}> expected.");
	}
+[mode:'helper']{ag:alternative//ag:*/@pName/..}
}

§[match:'ag:alternative', mode:'alt']{
		try {
			pos.starting("${../@qName}");
			pos.save();
*{ag:*}{+[mode:'token']{.}}
			pos.commit();
			pos.success();
			return?{..[@pName ~= 'p[$].*']}{ null};
		} catch (ParseException e) {
			pos.rollback(e);
			pos.failure(e);
		}
}

// A token by its cardinality: once, optional, zero or more, one or more.
§[match:'*', mode:'token']{?{.[@cardinality = '?']}{+[mode:'opt']{.}}{?{.[@cardinality = '*']}{+[mode:'star']{.}}{?{.[@cardinality = '+']}{+[mode:'one']{.}+[mode:'star']{.}}{+[mode:'one']{.}}}}}

§[match:'*', mode:'one']{
			try {
				pos.starting("@${@prefix}");
				+[mode:'call']{.}
				pos.success();
			} catch (ParseException e) {
				pos.failure(e);
				throw e;
			}
}

§[match:'*', mode:'opt']{
			try {
				pos.starting("@${@prefix}");
				pos.save();
				+[mode:'call']{.}
				pos.commit();
				pos.success();
			} catch (ParseException e) {
				pos.rollback(e);
				pos.failure(e);
			}
}

§[match:'*', mode:'star']{
			try {
				for (;;) {
					pos.starting("@${@prefix}");
					pos.save();
					+[mode:'call']{.}
					pos.commit();
					pos.success();
				}
			} catch (ParseException e) {
				pos.rollback(e);
				pos.failure(e);
			}
}

§[match:'ag:nonterminal', mode:'call']{${@pCall}(pos);
}
§[match:'ag:cpattern', mode:'call']{${@pCall}(pos);
}
§[match:'ag:exclusion', mode:'call']{${@pCall}(pos);
}
§[match:'ag:symbol', mode:'call']{${@pCall}(pos, '${@value}');
}
§[match:'ag:exact', mode:'call']{${@pCall}(pos, "${@value}");
}
§[match:'ag:keyword', mode:'call']{${@pCall}(pos, "${@value}");
}

// A char pattern consumes one char of its set.
§[match:'ag:cpattern', mode:'helper']{

	public void ${@pName}(Pos pos) throws ParseException {
		char c = pos.charAt();
		if (*{ag:*}{?{@char}{c == '${@char}'}{c >= '${@begin}' && c <= '${@end}'}}{ || }) {
			pos.more();
			return;
		}
		pos.error("<char pattern> expected, [" + c + "] found.");
	}
}

// An exclusion consumes one char where its token does not match (or matches after an unescaped escape char),
// never the end of input.
§[match:'ag:exclusion', mode:'helper']{

	public void ${@pName}(Pos pos) throws ParseException {
		boolean found = true;
		pos.starting("!");
		pos.save();
		try {
			+[mode:'call']{ag:*}
		} catch (ParseException e) {
			found = false;
		}
		pos.rollback();
		pos.failure(null);
		if (pos.isEof() || found?{@escape}{ && !pos.isEscaped('${@escape}')}) {
			pos.error("<exclusion> expected.");
		}
		pos.more();
	}
}
