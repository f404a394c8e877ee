/*
 * Adds generated rules to an AGPEG grammar AST when its GRAMMAR_AST callback runs. It first finds
 * each dynamic macro use inside a rule alternative. It copies the referenced ag:macro definition
 * through a stylesheet transform that turns it into a rule, and renames the copy for that rule and
 * macro. It then copies every ag:macro twice more, once for char calls and once for exact calls.
 * The pCall and pSignature fields carry the values for the copy being built, so both must be set
 * before transform is called.
 */
package net.dalleren.autogram.commons.agpeg.compile;

import java.util.List;

import net.dalleren.autogram.ast2.ASTWriting;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.Stylesheet;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;
import net.dalleren.autogram.ast2.stylesheet.transform.AddLoad;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStylesheet;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.commons.agpeg.AGPEGCallback;
import net.dalleren.autogram.commons.agpeg.AGPEGNodes;
import net.dalleren.autogram.commons.agpeg.compile.java.JavaNaming;

/**
 * A class visiting an AGPEG AST and adding new rules to it.
 * <p>
 * Each dynamic macro use found in a rule is resolved into its own rule, named after
 * the using rule and the macro. Each macro definition is also copied twice, once as a
 * char matching rule and once as an exact string matching rule.
 */
public class OldAGPEGMacroResolver extends AGPEGCallback<Object> {
	private INamingContext naming;
	/**
	 * Set by GRAMMAR_AST before each transform, and read both when the templates are built and,
	 * for macro reuses, while the transform runs.
	 */
	private String pCall;
	private String pSignature;
	
	public OldAGPEGMacroResolver(){
		this(new JavaNaming());
	}
	
	public OldAGPEGMacroResolver(INamingContext naming)
	{
		this.naming = naming;
	}
	
	private IASTNode transform(IASTNode node, boolean add)
	{
		TransformStylesheet transform = new TransformStylesheet();
		// Priority 0.5 lets the 1.0 templates below win, and every other node is copied unchanged
		// in the same mode.
		transform.addCopy("*", "__master_mode", 0.5);
		transform.addCreateNode(AGPEGNodes.RULE, "ag:macro", "__master_mode", 1.0);

		IStatement[] inners = {
				TransformStylesheet.fAddLoad("pCall", pCall),
				Stylesheet.fApplyTemplates("*","__master_mode"),
		};
		transform.addTemplate("ag:mreuse[not(@macro)]", "__master_mode", 1.0, TransformStylesheet.fCopy(inners));
		
		inners = new IStatement[]{
				new AddLoad("pCall", null) {
					@Override
					protected void addLoad(IASTNode contextNode, IASTNode top, String key, Object value)
					{
						String macro = contextNode.getAttrString("macro");
						// The rule argument is pCall as set for this copy. With JavaNaming and
						// macro m:char this gives m.pChar(pos,expected), and the rule argument is
						// ignored.
						value = naming.pSystemCall(pCall, new StringBuilder(String.valueOf(macro)).append("(pos,expected)").toString());
						ASTWriting.addLoadNode(top, key, value);
					}
				},
				Stylesheet.fApplyTemplates("*","__master_mode"),
		};
		
		transform.addTemplate("ag:mreuse[@macro]", "__master_mode", 1.0, TransformStylesheet.fCopy(inners));
		
		inners = new IStatement[]{
				TransformStylesheet.fAddLoad("pSignature", pSignature),
				TransformStylesheet.fAddLoad("additional", (add ? naming.additionnal() : "")),
				Stylesheet.fApplyTemplates("*","__master_mode"),
		};
		transform.addTemplate("ag:inner", "__master_mode", 1.0, TransformStylesheet.fCopy(inners));
		transform.addTemplate("ag:exclusion", "__master_mode", 1.0, TransformStylesheet.fCopy(inners));
		transform.addTemplate("ag:cpattern", "__master_mode", 1.0, TransformStylesheet.fCopy(inners));

		return (IASTNode) transform.execute(node);
	}
	
	
	@Override
	public Object GRAMMAR_AST(IASTNode node) throws Exception
	{
		IAST ast = node.getAST();
		String xpath = "ag:grammar/ag:rule/ag:alternative//ag:nonterminal[ag:isDynaMacroDef()]";
		XPath op = ast.query(xpath);
		List<IASTNode> nodes = op.list(node);
		for (IASTNode nont : nodes)
		{
			String qName = nont.getAttrString("qName");
			String macro  = nont.getAttrString("macro");
			
			// With JavaNaming, qName a:rule gives a.pRule(pos).
			pCall = new StringBuilder(String.valueOf(naming.pMethodCall(qName, null))).append("(pos)").toString();
			pSignature = naming.pMethodSignature(qName);
			
			IASTNode mac = ast.query(new StringBuilder("//ag:macro[@qName=\"").append(macro).append("\"]").toString()).first(ast);
			// A use that names an undefined macro stops the whole pass with an exception.
			if (mac == null) throw new Exception(new StringBuilder("Unknown macro ").append(macro).toString());
			IASTNode copy = transform(mac, false);
			
			// For example, rule a:rule using macro m:list is renamed this:a_rule_m_list.
			ASTWriting.setLoadValue(copy, "qName", naming.gRuleName(qName, macro));
			ASTWriting.addChild(ast.root(), copy);
		}

		xpath = "ag:grammar/ag:macro";
		nodes = ast.query(xpath).list(node);
		for (IASTNode macro : nodes)
		{
			String qName = macro.getAttrString("qName");
			
			pCall = naming.pCharCall();
			pSignature = naming.pSymbolMacroSignature(qName);
			IASTNode copy = transform(macro, true);
			ASTWriting.addLoadNode(copy, "pSignature", pSignature);
			// Only the first copy of each macro, the char call one, gets this flag.
			ASTWriting.addLoadNode(copy, "exactMacroRule", Boolean.TRUE);
			ASTWriting.addChild(ast.root(), copy);

			pCall = naming.pExactCall();
			pSignature = naming.pExactMacroSignature(qName);
			copy = transform(macro, true);
			ASTWriting.addLoadNode(copy, "pSignature", pSignature);
			ASTWriting.addChild(ast.root(), copy);
		}
		return null;
	}

}
