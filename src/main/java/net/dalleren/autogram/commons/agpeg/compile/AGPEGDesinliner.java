/*
 * Moves each inline ag:inner block into a rule of its own and replaces the block with a
 * nonterminal referring to that rule, keeping the block's prefix and cardinality. It first adds to
 * the grammar a PRODUCTION named agpeg:return, which every generated rule names as its pattern.
 * Each round handles only blocks lying directly in a top-level rule's alternative. Blocks nested
 * deeper are copied into the new rule and become top-level for the next round, so the loop ends
 * once none are left.
 */
package net.dalleren.autogram.commons.agpeg.compile;

import java.util.List;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.ASTWriting;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStatement;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStylesheet;
import net.dalleren.autogram.ast2.utils.MemoryLocation;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.commons.agpeg.AGPEGCallback;
import net.dalleren.autogram.commons.agpeg.AGPEGNodes;

public class AGPEGDesinliner extends AGPEGCallback<Object>
{
	class Transformer extends TransformStylesheet
	{
		public Transformer()
		{
			String COPY_MODE = "copy";
			// Copy mode duplicates any node at priority 0.5. The ag:inner template builds a RULE
			// holding one ALTERNATIVE that contains copies of the block's ag children.
			addCopy("*", COPY_MODE, 0.5);

			final IStatement create = fCreateNode(AGPEGNodes.RULE, new IStatement[]{new TransformStatement()
				{
					@Override
					public Object execute(IASTNode contextNode, IASTNode topNode)
					{
						String qName = getInnerName(contextNode);
						ASTWriting.addLoadNode(topNode, "qName", qName);
						ASTWriting.addLoadNode(topNode, "pattern", "agpeg:return");
						return null;
					}
				}, fCreateNode(AGPEGNodes.ALTERNATIVE, new IStatement[]{fApplyTemplates("ag:*", COPY_MODE)
					})});

			addTemplate("ag:inner", "__master_mode", 1.0, create);
		}
	}

	@Override
	public Object GRAMMAR_AST(IASTNode node) throws Exception
	{
		IAST ast = node.getAST();

		IASTNode grammar = ast.root();
		ASTWriting.addChild(grammar, ASTFactory.semanticNode(MemoryLocation.instance(), AGPEGNodes.PRODUCTION, new String[]{"qName", "return", "before", "after"}, "agpeg:return", "Object", "", "_tor"));

		// repeat until no inner block is left, nested ones become top-level after each round
		String query = "/ag:grammar/ag:rule/ag:alternative/ag:inner";
		while (true)
		{
			XPath xpath = ast.query(query);
			List<IASTNode> inners = xpath.list(ast);
			if (inners.size() <= 0)
			{
				break;
			}
			for (IASTNode inner : inners)
			{
				IASTNode rule = (IASTNode) new Transformer().execute(inner);
				grammar.addChild(rule);

				String qName = rule.getAttrString("qName");
				String cardinality = inner.getAttrString("cardinality");
				String prefix = inner.getAttrString("prefix");
				IASTNode nt = ASTFactory.semanticNode(inner.location(), AGPEGNodes.NONTERMINAL, new String[]{"qName", "prefix", "cardinality"}, qName, prefix, cardinality);

				ASTWriting.replaceNode(inner, nt);
			}
		}
		return null;
	}

	/**
	 * Names the new rule after the enclosing rule plus each level's position. Example: a block at
	 * position 2 in an alternative at position 0 of rule g:expr gives g:expr_0_2.
	 */
	private String getInnerName(IASTNode inner)
	{
		String suffix = "";
		while (!AGPEGNodes.RULE.equals(inner.type()))
		{
			suffix = "_" + inner.position() + suffix;
			inner = inner.getParent();
		}
		suffix = inner.getAttrString("qName") + suffix;
		return suffix;
	}
}
