package net.dalleren.autogram.commons.tpl;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.Memoization;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.commons.agpeg.UTILSParser;

public class TPLParser extends PEGParser {
	private TPLParser tpl = this;
	/* subgrammars */ 
	private UTILSParser u = new UTILSParser(this) {};

	/* EXPRESSION_API */ 
	public TPLParser()
	{
		super();
	}
	public TPLParser(PEGParser parent)
	{
		super(parent);
	}
	public PEGParser getParser(String ns)
	{
		if (parent != null){
			return parent.getParser(ns);
		}
		else if ("u".equals(ns)){
			return u;
		}
		return this;
	}

	/* COPY */ 
	public final String pSpacing(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if ((!(s=='\t') && !(s==' '))) {
			throw new ParseException(new StringBuilder("<tpl:spacing> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
		}
		int offset=pos.offset();
		while (true){
			s = pos.charAt();
			if ((!(s==' ') && !(s=='\t'))) {
				break;
			}
			pos.more();
		}
		return pos.diff(offset);
	}

	/* EXPRESSION */ 
	public final IASTNode pStylesheetAst(Pos pos) throws ParseException {
		Object pAST = null;
		try{
			pos.save();
			pAST = tpl.pStylesheet(pos);
			pos.commit();
		}catch(ParseException e){
			pos.rollback();
		}
		u.pEof(pos);
		return (IASTNode)pAST;
	}
	public final IASTNode pStylesheet(Pos pos) throws ParseException {
		Memoization m = pos.getMemoization("tpl:stylesheet");
		if (m!=null){
			Object prod = m.getProduction();
			if (prod instanceof ParseException){
				throw (ParseException)prod;
			}
			else{
				pos.jump(m);
				return (IASTNode)prod;
			}
		}
		int offset = pos.offset();
		try{
			IASTNode prod = _pStylesheet(pos);
			pos.memoize(offset, "tpl:stylesheet", prod);
			return prod;
		}catch(ParseException pex){
			pos.memoize(offset, "tpl:stylesheet", pex);
			throw pex;
			
		}
	}
	public final IASTNode _pStylesheet(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		s = pos.charAt();
		if (((((((s=='\t') || (s=='\n')) || (s=='\r')) || (s==' ')) || (s=='/')) || (s=='§'))) {
			try{
				pos.save();
				int offset=pos.offset();
				s = pos.charAt();
				if (((((((s=='\t') || (s=='\n')) || (s=='\r')) || (s==' ')) || (s=='/')))) {
					try{
						pos.save();
						u.pSpacing(pos);
						pos.commit();
					}catch(ParseException e){
						pos.rollback();
					}
				}
				Object pmatcher = null;
				pmatcher = tpl.pTplMatcherUList(pos);
				s = pos.charAt();
				if (((((((s=='\t') || (s=='\n')) || (s=='\r')) || (s==' ')) || (s=='/')))) {
					try{
						pos.save();
						u.pSpacing(pos);
						pos.commit();
					}catch(ParseException e){
						pos.rollback();
					}
				}
				pos.commit();
				Object value = ASTFactory.semanticNode(pos.location(offset), TPLNodes.STYLESHEET, new String[] {"matcher"}, pmatcher);
				return (IASTNode)value;
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		try{
			pos.save();
			int offset=pos.offset();
			s = pos.charAt();
			if (((((((s=='\t') || (s=='\n')) || (s=='\r')) || (s==' ')) || (s=='/')))) {
				try{
					pos.save();
					u.pSpacing(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			Object ptemplate = null;
			try{
				pos.save();
				ptemplate = tpl.pTemplate(pos);
				pos.commit();
			}catch(ParseException e){
				pos.rollback();
			}
			s = pos.charAt();
			if (((((((s=='\t') || (s=='\n')) || (s=='\r')) || (s==' ')) || (s=='/')))) {
				try{
					pos.save();
					u.pSpacing(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			pos.commit();
			Object value = ASTFactory.semanticNode(pos.location(offset), TPLNodes.STYLESHEET, new String[] {"template"}, ptemplate);
			return (IASTNode)value;
		}catch(ParseException pex){
			pos.rollback(pex);
			return (IASTNode)pos.error(new StringBuilder("<tpl:stylesheet> expected, ").append(pos.charAt()).append(" found.").toString());
			
		}
	}
	public final IASTNode pMatcher(Pos pos) throws ParseException {
		Memoization m = pos.getMemoization("tpl:matcher");
		if (m!=null){
			Object prod = m.getProduction();
			if (prod instanceof ParseException){
				throw (ParseException)prod;
			}
			else{
				pos.jump(m);
				return (IASTNode)prod;
			}
		}
		int offset = pos.offset();
		try{
			IASTNode prod = _pMatcher(pos);
			pos.memoize(offset, "tpl:matcher", prod);
			return prod;
		}catch(ParseException pex){
			pos.memoize(offset, "tpl:matcher", pex);
			throw pex;
			
		}
	}
	public final IASTNode _pMatcher(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if ((s=='§')) {
			int offset=pos.offset();
			p$Char(pos, '§');
			Object popt = null;
			popt = tpl.pOptions(pos);
			Object pbody = null;
			pbody = tpl.pBlock(pos);
			Object value = ASTFactory.semanticNode(pos.location(offset), TPLNodes.MATCHER, new String[] {"opt","body"}, popt,pbody);
			return (IASTNode)value;
		}
		throw new ParseException(new StringBuilder("<tpl:matcher> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}
	public final IASTNode pOptions(Pos pos) throws ParseException {
		Memoization m = pos.getMemoization("tpl:options");
		if (m!=null){
			Object prod = m.getProduction();
			if (prod instanceof ParseException){
				throw (ParseException)prod;
			}
			else{
				pos.jump(m);
				return (IASTNode)prod;
			}
		}
		int offset = pos.offset();
		try{
			IASTNode prod = _pOptions(pos);
			pos.memoize(offset, "tpl:options", prod);
			return prod;
		}catch(ParseException pex){
			pos.memoize(offset, "tpl:options", pex);
			throw pex;
			
		}
	}
	public final IASTNode _pOptions(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if ((s=='[')) {
			int offset=pos.offset();
			tpl.pSy$91USymbol(pos);
			Object ptor = null;
			ptor = tpl.pTplOptionUCommalist(pos);
			tpl.pSy$93TplEolsymbol(pos);
			Object value = ASTFactory.semanticNode(pos.location(offset), TPLNodes.OPTIONS, new String[] {"tor"}, ptor);
			return (IASTNode)value;
		}
		throw new ParseException(new StringBuilder("<tpl:options> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}
	public final IASTNode pOption(Pos pos) throws ParseException {
		Memoization m = pos.getMemoization("tpl:option");
		if (m!=null){
			Object prod = m.getProduction();
			if (prod instanceof ParseException){
				throw (ParseException)prod;
			}
			else{
				pos.jump(m);
				return (IASTNode)prod;
			}
		}
		int offset = pos.offset();
		try{
			IASTNode prod = _pOption(pos);
			pos.memoize(offset, "tpl:option", prod);
			return prod;
		}catch(ParseException pex){
			pos.memoize(offset, "tpl:option", pex);
			throw pex;
			
		}
	}
	public final IASTNode _pOption(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if ((s=='#') || (s=='$') || (s>='0' && s<='9') || (s>='A' && s<='Z') || (s=='_') || (s>='a' && s<='z')) {
			int offset=pos.offset();
			Object pprop = null;
			pprop = u.pIdentifier(pos);
			tpl.pSy$58USymbol(pos);
			Object pval = null;
			pval = u.pSString(pos);
			Object value = ASTFactory.loadNode(pos.location(offset), (String)pprop, pval);
			return (IASTNode)value;
		}
		throw new ParseException(new StringBuilder("<tpl:option> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}
	public final Object pBlock(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if (((((s=='\t') || (s==' ')) || (s=='{')) || (s=='{'))) {
			tpl.pSy$123TplEolsymbol(pos);
			Object tor = null;
			try{
				pos.save();
				tor = tpl.pTemplate(pos);
				pos.commit();
			}catch(ParseException e){
				pos.rollback();
			}
			tpl.pSy$125TplEolsymbol(pos);
			return tor;
		}
		throw new ParseException(new StringBuilder("<tpl:block> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}
	public final IASTNode pTemplateAst(Pos pos) throws ParseException {
		Object pAST = null;
		try{
			pos.save();
			pAST = tpl.pTemplate(pos);
			pos.commit();
		}catch(ParseException e){
			pos.rollback();
		}
		u.pEof(pos);
		return (IASTNode)pAST;
	}
	public final IASTNode pTemplate(Pos pos) throws ParseException {
		Memoization m = pos.getMemoization("tpl:template");
		if (m!=null){
			Object prod = m.getProduction();
			if (prod instanceof ParseException){
				throw (ParseException)prod;
			}
			else{
				pos.jump(m);
				return (IASTNode)prod;
			}
		}
		int offset = pos.offset();
		try{
			IASTNode prod = _pTemplate(pos);
			pos.memoize(offset, "tpl:template", prod);
			return prod;
		}catch(ParseException pex){
			pos.memoize(offset, "tpl:template", pex);
			throw pex;
			
		}
	}
	public final IASTNode _pTemplate(Pos pos) throws ParseException {
		int offset=pos.offset();
		List cont = new ArrayList();
		while (true){
			try{
				pos.save();
				cont.add(tpl.pLine(pos));
				pos.commit();
			}catch(ParseException e){
				pos.rollback();
				break;
			}
		}
		Object value = ASTFactory.semanticNode(pos.location(offset), TPLNodes.TEMPLATE, new String[] {"content"}, cont);
		return (IASTNode)value;
	}
	public final IASTNode pLine(Pos pos) throws ParseException {
		Memoization m = pos.getMemoization("tpl:line");
		if (m!=null){
			Object prod = m.getProduction();
			if (prod instanceof ParseException){
				throw (ParseException)prod;
			}
			else{
				pos.jump(m);
				return (IASTNode)prod;
			}
		}
		int offset = pos.offset();
		try{
			IASTNode prod = _pLine(pos);
			pos.memoize(offset, "tpl:line", prod);
			return prod;
		}catch(ParseException pex){
			pos.memoize(offset, "tpl:line", pex);
			throw pex;
			
		}
	}
	public final IASTNode _pLine(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		try{
			pos.save();
			int offset=pos.offset();
			Object pspaces = null;
			s = pos.charAt();
			if (((s=='\t') || (s==' '))) {
				try{
					pos.save();
					pspaces = tpl.pSpacing(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			List ptokens = new ArrayList();
			ptokens.add(tpl.pToken(pos));
			while (true){
				try{
					pos.save();
					ptokens.add(tpl.pToken(pos));
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
					break;
				}
			}
			Object pEoL = null;
			s = pos.charAt();
			if (((s=='\n') || (s=='\r'))) {
				try{
					pos.save();
					pEoL = u.pEol(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			pos.commit();
			Object value = ASTFactory.semanticNode(pos.location(offset), TPLNodes.LINE, new String[] {"spaces","token","eol"}, pspaces,ptokens,pEoL);
			return (IASTNode)value;
		}catch(ParseException pex){
			pos.rollback(pex);
		}
		s = pos.charAt();
		if (((((s=='\t') || (s=='\n')) || (s=='\r')) || (s==' '))) {
			try{
				pos.save();
				int offset=pos.offset();
				Object pspaces = null;
				s = pos.charAt();
				if (((s=='\t') || (s==' '))) {
					try{
						pos.save();
						pspaces = tpl.pSpacing(pos);
						pos.commit();
					}catch(ParseException e){
						pos.rollback();
					}
				}
				Object pEoL = null;
				pEoL = u.pEol(pos);
				pos.commit();
				Object value = ASTFactory.semanticNode(pos.location(offset), TPLNodes.LINE, new String[] {"spaces","eol"}, pspaces,pEoL);
				return (IASTNode)value;
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		return (IASTNode)pos.error(new StringBuilder("<tpl:line> expected, ").append(pos.charAt()).append(" found.").toString());
	}
	public final Object pToken(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		s = pos.charAt();
		if ((s=='$')) {
			try{
				pos.save();
				Object tor = null;
				tor = tpl.pValueOf(pos);
				pos.commit();
				return tor;
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		s = pos.charAt();
		if ((s=='*')) {
			try{
				pos.save();
				Object tor = null;
				tor = tpl.pLoop(pos);
				pos.commit();
				return tor;
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		s = pos.charAt();
		if ((s=='?')) {
			try{
				pos.save();
				Object tor = null;
				tor = tpl.pIfThenElse(pos);
				pos.commit();
				return tor;
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		s = pos.charAt();
		if ((s=='!')) {
			try{
				pos.save();
				Object tor = null;
				tor = tpl.pExecute(pos);
				pos.commit();
				return tor;
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		s = pos.charAt();
		if ((s=='+')) {
			try{
				pos.save();
				Object tor = null;
				tor = tpl.pApply(pos);
				pos.commit();
				return tor;
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		s = pos.charAt();
		if ((s=='{')) {
			try{
				pos.save();
				Object tor = null;
				tor = tpl.pBtext(pos);
				pos.commit();
				return tor;
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		try{
			pos.save();
			Object tor = null;
			tor = tpl.pText(pos);
			pos.commit();
			return tor;
		}catch(ParseException pex){
			pos.rollback(pex);
			return pos.error(new StringBuilder("<tpl:token> expected, ").append(pos.charAt()).append(" found.").toString());
			
		}
	}
	public final IASTNode pBtext(Pos pos) throws ParseException {
		Memoization m = pos.getMemoization("tpl:btext");
		if (m!=null){
			Object prod = m.getProduction();
			if (prod instanceof ParseException){
				throw (ParseException)prod;
			}
			else{
				pos.jump(m);
				return (IASTNode)prod;
			}
		}
		int offset = pos.offset();
		try{
			IASTNode prod = _pBtext(pos);
			pos.memoize(offset, "tpl:btext", prod);
			return prod;
		}catch(ParseException pex){
			pos.memoize(offset, "tpl:btext", pex);
			throw pex;
			
		}
	}
	public final IASTNode _pBtext(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if ((s=='{')) {
			int offset=pos.offset();
			p$Char(pos, '{');
			Object before = null;
			s = pos.charAt();
			if (((s=='\t') || (s==' '))) {
				try{
					pos.save();
					before = tpl.pSpacing(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			List cont = new ArrayList();
			while (true){
				try{
					pos.save();
					cont.add(tpl.pLine(pos));
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
					break;
				}
			}
			Object after = null;
			s = pos.charAt();
			if (((s=='\t') || (s==' '))) {
				try{
					pos.save();
					after = tpl.pSpacing(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			p$Char(pos, '}');
			Object value = ASTFactory.semanticNode(pos.location(offset), TPLNodes.BTEXT, new String[] {"before","content","after"}, before,cont,after);
			return (IASTNode)value;
		}
		throw new ParseException(new StringBuilder("<tpl:btext> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}
	public final IASTNode pText(Pos pos) throws ParseException {
		Memoization m = pos.getMemoization("tpl:text");
		if (m!=null){
			Object prod = m.getProduction();
			if (prod instanceof ParseException){
				throw (ParseException)prod;
			}
			else{
				pos.jump(m);
				return (IASTNode)prod;
			}
		}
		int offset = pos.offset();
		try{
			IASTNode prod = _pText(pos);
			pos.memoize(offset, "tpl:text", prod);
			return prod;
		}catch(ParseException pex){
			pos.memoize(offset, "tpl:text", pex);
			throw pex;
			
		}
	}
	public final IASTNode _pText(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		int offset=pos.offset();
		String value = null;
		StringBuffer sb = new StringBuffer();
		int tOf = pos.offset();
		while (true){
			s = pos.charAt();
			if ((((((((((((s=='\u0000') || (s=='\n')) || (s=='\r')) || (s=='!')) || (s=='$')) || (s=='*')) || (s=='+')) || (s=='?')) || (s=='{')) || (s=='}')))) {
				// look ahead for a stop without consuming it
				try{
					pos.save();
					tpl.pStop(pos);
					pos.rollback();
				}catch(ParseException e){
					pos.rollback();
					sb.append(pos.charAt());
					pos.more();
					continue;
				}
				if (tOf==pos.offset()){throw new ParseException(new StringBuilder("!<tpl:stop> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());}
				value=sb.toString();
				Object return$ = ASTFactory.semanticNode(pos.location(offset), TPLNodes.TEXT, new String[] {"text"}, value);
				return (IASTNode)return$;
			}
			sb.append(pos.charAt());
			pos.more();
		}
	}
	public final String pStop(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		s = pos.charAt();
		if (((((s=='!') || (s=='$')) || (s=='*')) || (s=='+')) || (s=='?')) {
			try{
				pos.save();
				int offset=pos.offset();
				s = pos.charAt();
				if (((((s=='?') || (s=='*')) || (s=='$')) || (s=='!')) || (s=='+')) {
					pos.more();
				}else{
					throw new ParseException("<cpattern> expected.", pos.location());
				}
				p$Char(pos, '{');
				pos.commit();
				return pos.diff(offset);
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		s = pos.charAt();
		if (((((s=='!') || (s=='$')) || (s=='*')) || (s=='+')) || (s=='?')) {
			try{
				pos.save();
				int offset=pos.offset();
				s = pos.charAt();
				if (((((s=='?') || (s=='*')) || (s=='$')) || (s=='!')) || (s=='+')) {
					pos.more();
				}else{
					throw new ParseException("<cpattern> expected.", pos.location());
				}
				p$Char(pos, '[');
				pos.commit();
				return pos.diff(offset);
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		s = pos.charAt();
		if (((s=='{') || (s=='}'))) {
			try{
				pos.save();
				int offset=pos.offset();
				s = pos.charAt();
				if (((s=='{') || (s=='}'))) {
					pos.more();
				}else{
					throw new ParseException("<cpattern> expected.", pos.location());
				}
				pos.commit();
				return pos.diff(offset);
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		s = pos.charAt();
		if (((s=='\n') || (s=='\r'))) {
			try{
				pos.save();
				int offset=pos.offset();
				u.pEol(pos);
				pos.commit();
				return pos.diff(offset);
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		s = pos.charAt();
		if ((s=='\0')) {
			try{
				pos.save();
				int offset=pos.offset();
				u.pEof(pos);
				pos.commit();
				return pos.diff(offset);
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		return (String)pos.error(new StringBuilder("<tpl:stop> expected, ").append(pos.charAt()).append(" found.").toString());
	}
	public final IASTNode pValueOf(Pos pos) throws ParseException {
		Memoization m = pos.getMemoization("tpl:value_of");
		if (m!=null){
			Object prod = m.getProduction();
			if (prod instanceof ParseException){
				throw (ParseException)prod;
			}
			else{
				pos.jump(m);
				return (IASTNode)prod;
			}
		}
		int offset = pos.offset();
		try{
			IASTNode prod = _pValueOf(pos);
			pos.memoize(offset, "tpl:value_of", prod);
			return prod;
		}catch(ParseException pex){
			pos.memoize(offset, "tpl:value_of", pex);
			throw pex;
			
		}
	}
	public final IASTNode _pValueOf(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if ((s=='$')) {
			int offset=pos.offset();
			p$Char(pos, '$');
			Object popt = null;
			s = pos.charAt();
			if ((s=='[')) {
				try{
					pos.save();
					popt = tpl.pOptions(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			Object pblock = null;
			pblock = tpl.pBlock(pos);
			Object value = ASTFactory.semanticNode(pos.location(offset), TPLNodes.VALUE_OF, new String[] {"opt","block"}, popt,pblock);
			return (IASTNode)value;
		}
		throw new ParseException(new StringBuilder("<tpl:value_of> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}
	public final IASTNode pLoop(Pos pos) throws ParseException {
		Memoization m = pos.getMemoization("tpl:loop");
		if (m!=null){
			Object prod = m.getProduction();
			if (prod instanceof ParseException){
				throw (ParseException)prod;
			}
			else{
				pos.jump(m);
				return (IASTNode)prod;
			}
		}
		int offset = pos.offset();
		try{
			IASTNode prod = _pLoop(pos);
			pos.memoize(offset, "tpl:loop", prod);
			return prod;
		}catch(ParseException pex){
			pos.memoize(offset, "tpl:loop", pex);
			throw pex;
			
		}
	}
	public final IASTNode _pLoop(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if ((s=='*')) {
			int offset=pos.offset();
			p$Char(pos, '*');
			Object popt = null;
			s = pos.charAt();
			if ((s=='[')) {
				try{
					pos.save();
					popt = tpl.pOptions(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			Object pwhat = null;
			pwhat = tpl.pBlock(pos);
			Object pblock = null;
			pblock = tpl.pBlock(pos);
			Object pbetween = null;
			s = pos.charAt();
			if ((((s=='\t') || (s==' ')) || (s=='{'))) {
				try{
					pos.save();
					pbetween = tpl.pBlock(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			Object pafter = null;
			s = pos.charAt();
			if ((((s=='\t') || (s==' ')) || (s=='{'))) {
				try{
					pos.save();
					pafter = tpl.pBlock(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			Object value = ASTFactory.semanticNode(pos.location(offset), TPLNodes.LOOP, new String[] {"opt","what","block","between","after"}, popt,pwhat,pblock,pbetween,pafter);
			return (IASTNode)value;
		}
		throw new ParseException(new StringBuilder("<tpl:loop> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}
	public final IASTNode pIfThenElse(Pos pos) throws ParseException {
		Memoization m = pos.getMemoization("tpl:if_then_else");
		if (m!=null){
			Object prod = m.getProduction();
			if (prod instanceof ParseException){
				throw (ParseException)prod;
			}
			else{
				pos.jump(m);
				return (IASTNode)prod;
			}
		}
		int offset = pos.offset();
		try{
			IASTNode prod = _pIfThenElse(pos);
			pos.memoize(offset, "tpl:if_then_else", prod);
			return prod;
		}catch(ParseException pex){
			pos.memoize(offset, "tpl:if_then_else", pex);
			throw pex;
			
		}
	}
	public final IASTNode _pIfThenElse(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if ((s=='?')) {
			int offset=pos.offset();
			p$Char(pos, '?');
			Object popt = null;
			s = pos.charAt();
			if ((s=='[')) {
				try{
					pos.save();
					popt = tpl.pOptions(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			Object ptest = null;
			ptest = tpl.pBlock(pos);
			Object pthen = null;
			pthen = tpl.pBlock(pos);
			Object pelse = null;
			s = pos.charAt();
			if ((((s=='\t') || (s==' ')) || (s=='{'))) {
				try{
					pos.save();
					pelse = tpl.pBlock(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			Object value = ASTFactory.semanticNode(pos.location(offset), TPLNodes.IF_THEN_ELSE, new String[] {"opt","test","then","else"}, popt,ptest,pthen,pelse);
			return (IASTNode)value;
		}
		throw new ParseException(new StringBuilder("<tpl:if_then_else> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}
	public final IASTNode pExecute(Pos pos) throws ParseException {
		Memoization m = pos.getMemoization("tpl:execute");
		if (m!=null){
			Object prod = m.getProduction();
			if (prod instanceof ParseException){
				throw (ParseException)prod;
			}
			else{
				pos.jump(m);
				return (IASTNode)prod;
			}
		}
		int offset = pos.offset();
		try{
			IASTNode prod = _pExecute(pos);
			pos.memoize(offset, "tpl:execute", prod);
			return prod;
		}catch(ParseException pex){
			pos.memoize(offset, "tpl:execute", pex);
			throw pex;
			
		}
	}
	public final IASTNode _pExecute(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if ((s=='!')) {
			int offset=pos.offset();
			p$Char(pos, '!');
			Object popt = null;
			s = pos.charAt();
			if ((s=='[')) {
				try{
					pos.save();
					popt = tpl.pOptions(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			Object pwhat = null;
			pwhat = tpl.pBlock(pos);
			Object value = ASTFactory.semanticNode(pos.location(offset), TPLNodes.EXECUTE, new String[] {"opt","what"}, popt,pwhat);
			return (IASTNode)value;
		}
		throw new ParseException(new StringBuilder("<tpl:execute> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}
	public final IASTNode pApply(Pos pos) throws ParseException {
		Memoization m = pos.getMemoization("tpl:apply");
		if (m!=null){
			Object prod = m.getProduction();
			if (prod instanceof ParseException){
				throw (ParseException)prod;
			}
			else{
				pos.jump(m);
				return (IASTNode)prod;
			}
		}
		int offset = pos.offset();
		try{
			IASTNode prod = _pApply(pos);
			pos.memoize(offset, "tpl:apply", prod);
			return prod;
		}catch(ParseException pex){
			pos.memoize(offset, "tpl:apply", pex);
			throw pex;
			
		}
	}
	public final IASTNode _pApply(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if ((s=='+')) {
			int offset=pos.offset();
			p$Char(pos, '+');
			Object popt = null;
			s = pos.charAt();
			if ((s=='[')) {
				try{
					pos.save();
					popt = tpl.pOptions(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			Object pselect = null;
			pselect = tpl.pBlock(pos);
			Object value = ASTFactory.semanticNode(pos.location(offset), TPLNodes.APPLY, new String[] {"opt","select"}, popt,pselect);
			return (IASTNode)value;
		}
		throw new ParseException(new StringBuilder("<tpl:apply> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}

	/* REPETITION */ 
	public final List<?> pTplMatcherUList(Pos pos) throws ParseException {
		Memoization m = pos.getMemoization("tpl:tpl_matcher_u_list");
		if (m!=null){
			Object prod = m.getProduction();
			if (prod instanceof ParseException){
				throw (ParseException)prod;
			}
			else{
				pos.jump(m);
				return (List)prod;
			}
		}
		int offset = pos.offset();
		try{
			List<?> prod = _pTplMatcherUList(pos);
			pos.memoize(offset, "tpl:tpl_matcher_u_list", prod);
			return prod;
		}catch(ParseException pex){
			pos.memoize(offset, "tpl:tpl_matcher_u_list", pex);
			throw pex;
			
		}
	}
	public final List<?> _pTplMatcherUList(Pos pos) throws ParseException {
		char s = pos.charAt();
		if ((s=='§')) {
			Object first = null;
			first = tpl.pMatcher(pos);
			List rest = new ArrayList();
			while (true){
				s = pos.charAt();
				if (((((((s=='\t') || (s=='\n')) || (s=='\r')) || (s==' ')) || (s=='/')) || (s=='§'))) {
					try{
						pos.save();
						rest.add(tpl.pTplMatcherUList11(pos));
						pos.commit();
					}catch(ParseException e){
						pos.rollback();
						break;
					}
				}
				else{
					break;
				}
			}
			return toList(first, rest);
		}
		throw new ParseException(new StringBuilder("<tpl:tpl_matcher_u_list> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}
	public final List<?> pTplOptionUCommalist(Pos pos) throws ParseException {
		Memoization m = pos.getMemoization("tpl:tpl_option_u_commalist");
		if (m!=null){
			Object prod = m.getProduction();
			if (prod instanceof ParseException){
				throw (ParseException)prod;
			}
			else{
				pos.jump(m);
				return (List)prod;
			}
		}
		int offset = pos.offset();
		try{
			List<?> prod = _pTplOptionUCommalist(pos);
			pos.memoize(offset, "tpl:tpl_option_u_commalist", prod);
			return prod;
		}catch(ParseException pex){
			pos.memoize(offset, "tpl:tpl_option_u_commalist", pex);
			throw pex;
			
		}
	}
	public final List<?> _pTplOptionUCommalist(Pos pos) throws ParseException {
		char s = pos.charAt();
		if ((s=='#') || (s=='$') || (s>='0' && s<='9') || (s>='A' && s<='Z') || (s=='_') || (s>='a' && s<='z')) {
			Object first = null;
			first = tpl.pOption(pos);
			List rest = new ArrayList();
			while (true){
				s = pos.charAt();
				if ((s==',')) {
					try{
						pos.save();
						rest.add(tpl.pTplOptionUCommalist11(pos));
						pos.commit();
					}catch(ParseException e){
						pos.rollback();
						break;
					}
				}
				else{
					break;
				}
			}
			return toList(first, rest);
		}
		throw new ParseException(new StringBuilder("<tpl:tpl_option_u_commalist> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}

	/* TERMINAL  COMPACT*/
	public final Object pSy$44USymbol(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if ((s==',')) {
			Object tor = null;
			tor = p$Char(pos, ',');
			s = pos.charAt();
			if (((((((s=='\t') || (s=='\n')) || (s=='\r')) || (s==' ')) || (s=='/')))) {
				try{
					pos.save();
					u.pSpacing(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			return tor;
		}
		throw new ParseException(new StringBuilder("<tpl:sy$44_u_symbol> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}
	public final Object pSy$58USymbol(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if ((s==':')) {
			Object tor = null;
			tor = p$Char(pos, ':');
			s = pos.charAt();
			if (((((((s=='\t') || (s=='\n')) || (s=='\r')) || (s==' ')) || (s=='/')))) {
				try{
					pos.save();
					u.pSpacing(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			return tor;
		}
		throw new ParseException(new StringBuilder("<tpl:sy$58_u_symbol> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}
	public final Object pSy$91USymbol(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if ((s=='[')) {
			Object tor = null;
			tor = p$Char(pos, '[');
			s = pos.charAt();
			if (((((((s=='\t') || (s=='\n')) || (s=='\r')) || (s==' ')) || (s=='/')))) {
				try{
					pos.save();
					u.pSpacing(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			return tor;
		}
		throw new ParseException(new StringBuilder("<tpl:sy$91_u_symbol> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}
	public final Object pSy$93TplEolsymbol(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		s = pos.charAt();
		if (((((s=='\t') || (s==' ')) || (s==']')) || (s==']'))) {
			try{
				pos.save();
				s = pos.charAt();
				if (((s=='\t') || (s==' '))) {
					try{
						pos.save();
						tpl.pSpacing(pos);
						pos.commit();
					}catch(ParseException e){
						pos.rollback();
					}
				}
				Object tor = null;
				tor = p$Char(pos, ']');
				s = pos.charAt();
				if (((s=='\t') || (s==' '))) {
					try{
						pos.save();
						tpl.pSpacing(pos);
						pos.commit();
					}catch(ParseException e){
						pos.rollback();
					}
				}
				u.pEol(pos);
				pos.commit();
				return tor;
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		s = pos.charAt();
		if (((((s=='\t') || (s==' ')) || (s==']')) || (s==']'))) {
			try{
				pos.save();
				s = pos.charAt();
				if (((s=='\t') || (s==' '))) {
					try{
						pos.save();
						tpl.pSpacing(pos);
						pos.commit();
					}catch(ParseException e){
						pos.rollback();
					}
				}
				Object tor = null;
				tor = p$Char(pos, ']');
				pos.commit();
				return tor;
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		return pos.error(new StringBuilder("<tpl:sy$93_tpl_eolsymbol> expected, ").append(pos.charAt()).append(" found.").toString());
	}
	public final Object pSy$123TplEolsymbol(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		s = pos.charAt();
		if (((((s=='\t') || (s==' ')) || (s=='{')) || (s=='{'))) {
			try{
				pos.save();
				s = pos.charAt();
				if (((s=='\t') || (s==' '))) {
					try{
						pos.save();
						tpl.pSpacing(pos);
						pos.commit();
					}catch(ParseException e){
						pos.rollback();
					}
				}
				Object tor = null;
				tor = p$Char(pos, '{');
				s = pos.charAt();
				if (((s=='\t') || (s==' '))) {
					try{
						pos.save();
						tpl.pSpacing(pos);
						pos.commit();
					}catch(ParseException e){
						pos.rollback();
					}
				}
				u.pEol(pos);
				pos.commit();
				return tor;
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		s = pos.charAt();
		if (((((s=='\t') || (s==' ')) || (s=='{')) || (s=='{'))) {
			try{
				pos.save();
				s = pos.charAt();
				if (((s=='\t') || (s==' '))) {
					try{
						pos.save();
						tpl.pSpacing(pos);
						pos.commit();
					}catch(ParseException e){
						pos.rollback();
					}
				}
				Object tor = null;
				tor = p$Char(pos, '{');
				pos.commit();
				return tor;
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		return pos.error(new StringBuilder("<tpl:sy$123_tpl_eolsymbol> expected, ").append(pos.charAt()).append(" found.").toString());
	}
	public final Object pSy$125TplEolsymbol(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		s = pos.charAt();
		if (((((s=='\t') || (s==' ')) || (s=='}')) || (s=='}'))) {
			try{
				pos.save();
				s = pos.charAt();
				if (((s=='\t') || (s==' '))) {
					try{
						pos.save();
						tpl.pSpacing(pos);
						pos.commit();
					}catch(ParseException e){
						pos.rollback();
					}
				}
				Object tor = null;
				tor = p$Char(pos, '}');
				s = pos.charAt();
				if (((s=='\t') || (s==' '))) {
					try{
						pos.save();
						tpl.pSpacing(pos);
						pos.commit();
					}catch(ParseException e){
						pos.rollback();
					}
				}
				u.pEol(pos);
				pos.commit();
				return tor;
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		s = pos.charAt();
		if (((((s=='\t') || (s==' ')) || (s=='}')) || (s=='}'))) {
			try{
				pos.save();
				s = pos.charAt();
				if (((s=='\t') || (s==' '))) {
					try{
						pos.save();
						tpl.pSpacing(pos);
						pos.commit();
					}catch(ParseException e){
						pos.rollback();
					}
				}
				Object tor = null;
				tor = p$Char(pos, '}');
				pos.commit();
				return tor;
			}catch(ParseException pex){
				pos.rollback(pex);
			}
		}
		return pos.error(new StringBuilder("<tpl:sy$125_tpl_eolsymbol> expected, ").append(pos.charAt()).append(" found.").toString());
	}

	/* SUBEXPRESSION */ 
	public final Object pTplMatcherUList11(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if (((((((s=='\t') || (s=='\n')) || (s=='\r')) || (s==' ')) || (s=='/')) || (s=='§'))) {
			s = pos.charAt();
			if (((((((s=='\t') || (s=='\n')) || (s=='\r')) || (s==' ')) || (s=='/')))) {
				try{
					pos.save();
					u.pSpacing(pos);
					pos.commit();
				}catch(ParseException e){
					pos.rollback();
				}
			}
			Object tor = null;
			tor = tpl.pMatcher(pos);
			return tor;
		}
		throw new ParseException(new StringBuilder("<tpl:tpl_matcher_u_list_1_1> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}
	public final Object pTplOptionUCommalist11(Pos pos) throws ParseException {
		char s;
		s = pos.charAt();
		if ((s==',')) {
			tpl.pSy$44USymbol(pos);
			Object tor = null;
			tor = tpl.pOption(pos);
			return tor;
		}
		throw new ParseException(new StringBuilder("<tpl:tpl_option_u_commalist_1_1> expected, ").append(pos.charAt()).append(" found.").toString(), pos.location());
	}

}
