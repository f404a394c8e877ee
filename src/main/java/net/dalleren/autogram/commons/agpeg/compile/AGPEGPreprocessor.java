/*
 * Decorates an AGPEG grammar tree in place with the derived attributes a code generator reads:
 * method names, calls, signatures, return types and escaped literals. All of them are computed
 * through an INamingContext, which is JavaNaming for the no-argument constructor. Each overridden
 * visit method loads attributes onto its node and then recurses into the children, and node types
 * without an override only recurse, so one walk from the root covers the tree. The results are
 * discarded, because concat returns null.
 */
package net.dalleren.autogram.commons.agpeg.compile;

import java.util.List;

import net.dalleren.autogram.ast2.ASTWriting;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.utils.ASTPositioning;
import net.dalleren.autogram.commons.agpeg.AGPEGCallback;
import net.dalleren.autogram.commons.agpeg.AGPEGNodes;
import net.dalleren.autogram.commons.agpeg.compile.java.JavaNaming;

/**
 * Fonction d'installation de noeuds constants
 * en fonction des nodes ...
 */
class AGPEGPreprocessor extends AGPEGCallback<Object> {

	private INamingContext naming;

	public AGPEGPreprocessor() {
		this(new JavaNaming());
	}

	public AGPEGPreprocessor(INamingContext naming) {
		this.naming = naming;
	}
	
	@Override
	protected Object concat(List<Object> list) {
		return null;
	}
	
	@Override
	protected Object nonOverrided(IASTNode node) throws Exception {
		return super.recurseOnChildren(node);
	}

	@Override
	public Object GRAMMAR(IASTNode node) throws Exception {
		String ext = node.getAttrString("extends");
		if (ext == null) {
			// "PEGParser" is installed as the superclass only when the grammar names none.
			ASTWriting.addLoadNode(node, "extends", "PEGParser");
		}
		return super.recurseOnChildren(node);
	}

	@Override
	public Object USE(IASTNode node) throws Exception {
		String qName = node.getAttrString("qName");
		// The qName is split at its last dot. For example, "a.b.Expr" gives package "a.b", name
		// "Expr" and parser "ExprParser".
		int index = qName.lastIndexOf('.');
		String pkg = qName.substring(0, index);
		String name = qName.substring(index + 1);
		String parser = qName.substring(index + 1) + "Parser";
		ASTWriting.addLoadNode(node, "package", pkg);
		ASTWriting.addLoadNode(node, "name", name);
		ASTWriting.addLoadNode(node, "parser", parser);
		return super.recurseOnChildren(node);
	}
	
	/**
	 * Shared by rules and macros. A pSignature that is already present is kept. The return
	 * attribute is taken from the production whose qName equals the node's pattern attribute, with
	 * "Object" passed as the fallback value.
	 */
	public void installRuleBaseAttrs(IASTNode node) throws Exception {
		String qName = node.getAttrString("qName");
		ASTWriting.addLoadNode(node, "uRuleName", naming.upperName(qName));
		// The angle brackets are entity-escaped, e.g. "&lt;expr&gt;".
		ASTWriting.addLoadNode(node, "gRuleName", "&lt;"+qName+"&gt;");
		String pRuleName = naming.pMethodName(qName);
		ASTWriting.addLoadNode(node, "pName", pRuleName);
		String pSignature = node.getAttrString("pSignature");
		if (pSignature == null) {
			pSignature = naming.pMethodSignature(qName);
			ASTWriting.addLoadNode(node, "pSignature", pSignature);
		}
		// Type de retour de la production associée au pattern
		IAST ast = ASTPositioning.getAST(node);
		String pattern = node.getAttrString("pattern");
		String xpath = "//ag:production[@qName=\"" + pattern + "\"]/@return";
		String rt = ast.query(xpath).loadString(ast, "Object");
		ASTWriting.addLoadNode(node, "return", rt);
	}

	@Override
	public Object RULE(IASTNode node) throws Exception {
		installRuleBaseAttrs(node);
		return super.recurseOnChildren(node);
	}

	@Override
	public Object MACRO(IASTNode node) throws Exception {
		installRuleBaseAttrs(node);
		return super.recurseOnChildren(node);
	}

	@Override
	public Object NONTERMINAL(IASTNode node) throws Exception {
		String qName = node.getAttrString("qName");
		String macro = node.getAttrString("macro");
		String pCall = naming.pMethodCall(qName, macro);
		ASTWriting.addLoadNode(node, "pCall", pCall);
		return super.recurseOnChildren(node);
	}

	/**
	 * Builds a method-name suffix from the positions along the path up to the enclosing
	 * alternative, whose parent must carry the rule's qName. Example: a node at position 2, under
	 * a child at position 1 of an alternative at position 0, gives "_0_1_2". This makes pName and
	 * pCall distinct for every inner element of the rule.
	 */
	private void installPAttrs(IASTNode node) throws Exception {
		
		// Suffixe construit à partir des positions jusqu'à l'alternative
		String suffix = "";
		IASTNode alt = node;
		while (!AGPEGNodes.ALTERNATIVE.equals(alt.type())) {
			suffix = "_" + alt.position() + suffix;
			alt = alt.getParent();
		}
		suffix = "_" + alt.position() + suffix;
		IASTNode rule = alt.getParent();
		String qName = rule.getAttrString("qName");

		String macro = node.getAttrString("macro");
		String pName = naming.pMethodName(qName, macro) + suffix;
		ASTWriting.addLoadNode(node, "pName", pName);
		
		String pCall = naming.pMethodCall(qName, macro) + suffix;
		ASTWriting.addLoadNode(node, "pCall", pCall);
		
		String pSignature = node.getAttrString("pSignature");
		if (pSignature == null) {
			pSignature = naming.pMethodSignature(qName);
			ASTWriting.addLoadNode(node, "pSignature", pSignature);
		}
		
		String add = node.getAttrString("additional");
		// An empty "additional" attribute is installed when none exists, so later readers always
		// find a value.
		if (add == null) {
			add = "";
			ASTWriting.addLoadNode(node, "additional", add);
		}
	}

	@Override
	public Object INNER(IASTNode node) throws Exception {
		installPAttrs(node);
		return super.recurseOnChildren(node);
	}

	@Override
	public Object CPATTERN(IASTNode node) throws Exception {
		installPAttrs(node);
		return super.recurseOnChildren(node);
	}
	
	@Override
	public Object EXCLUSION(IASTNode node) throws Exception {
		installPAttrs(node);
		String escape = node.getAttrString("escape");
		// The escape attribute is rewritten with the naming context's backslash escaping.
		if (escape != null) {
			escape = backslashes(escape);
			ASTWriting.setLoadValue(node, "escape", escape);
		}
		return super.recurseOnChildren(node);
	}

	/**
	 * Combines the system matcher name ("exact", "keyword" or "char" in the shown callers) with
	 * the node's macro to form pCall.
	 */
	public void installExactPAttr(String pCall, IASTNode node) {
		String macro = node.getAttrString("macro");
		pCall = naming.pSystemCall(pCall, macro);
		ASTWriting.addLoadNode(node, "pCall", pCall);
	}
	
	@Override
	public Object EXACT(IASTNode node) throws Exception {
		installExactPAttr("exact", node);
		ASTWriting.setLoadValue(node, "value", naming.exactString(node.getAttrString("value")));
		return super.recurseOnChildren(node);
	}
	
	@Override
	public Object KEYWORD(IASTNode node) throws Exception {
		installExactPAttr("keyword", node);
		// on lowercase
		String value = node.getAttrString("value");
		// Keyword values are stored lowercased.
		ASTWriting.setLoadValue(node, "value", value.toLowerCase());
		return super.recurseOnChildren(node);
	}

	@Override
	public Object SYMBOL(IASTNode node) throws Exception {
		installExactPAttr("char", node);
		String value = node.getAttrString("value");
		ASTWriting.setLoadValue(node, "value", backslashes(value));
		return super.recurseOnChildren(node);
	}

	@Override
	public Object PATTERN_CHAR(IASTNode node) throws Exception {
		String ch = node.getAttrString("char");
		ASTWriting.setLoadValue(node, "char", backslashes(ch));
		return super.recurseOnChildren(node);
	}

	@Override
	public Object PATTERN_GROUP(IASTNode node) throws Exception {
		String begin = node.getAttrString("begin");
		ASTWriting.setLoadValue(node, "begin", backslashes(begin));
		String end = node.getAttrString("end");
		ASTWriting.setLoadValue(node, "end", backslashes(end));
		return super.recurseOnChildren(node);
	}

	/**
	 * Escaping is delegated to the naming context. It is applied to symbol values, pattern
	 * characters, group bounds and exclusion escapes.
	 */
	private String backslashes(String text) {
		return naming.backslashes(text);
	}

}
