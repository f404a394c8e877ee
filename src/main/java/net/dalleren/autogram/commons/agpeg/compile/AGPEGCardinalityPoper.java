/*
 * Marks every reference to a rule that can match empty input as optional, then repeats this for
 * rules that become able to match empty input because of that change. A rule counts as able to
 * match empty input when it has an alternative whose ag children are all marked "?" or "*"; an
 * alternative with no ag children also qualifies. Nonterminal references inside rules are first
 * indexed by qName. A worklist of qualifying rules is then drained until no further rule
 * qualifies.
 */
package net.dalleren.autogram.commons.agpeg.compile;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.dalleren.autogram.ast2.ASTWriting;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.commons.agpeg.AGPEGCallback;
import net.dalleren.autogram.commons.agpeg.AGPEGNodes;

/**
 * Makes references to rules that may match nothing optional, propagating the change to enclosing rules.
 */
public class AGPEGCardinalityPoper extends AGPEGCallback<Object>
{
	@Override
	public Object GRAMMAR_AST(IASTNode n) throws Exception
	{
		IAST ast = n.getAST();
		Map<String, List<IASTNode>> ntIndex = new HashMap<String, List<IASTNode>>();
		Iterator<IASTNode> nts = ast.query("//ag:rule//ag:nonterminal").iterate(ast);
		while (nts.hasNext())
		{
			IASTNode nt = nts.next();
			String qName = nt.getAttrString("qName");
			List<IASTNode> ntlist = ntIndex.get(qName);
			if (ntlist == null)
			{
				ntlist = new ArrayList<IASTNode>();
				ntIndex.put(qName, ntlist);
			}
			ntlist.add(nt);
		}
		Comparator<IASTNode> c = new Comparator<IASTNode>()
		{
			public int compare(IASTNode o1, IASTNode o2)
			{
				String qName1 = o1.getAttrString("qName");
				String qName2 = o2.getAttrString("qName");
				return qName1.compareTo(qName2);
			}
		}; 
		// Both sets order and compare rules by qName, so two rule nodes with equal qName count as
		// one entry.
		TreeSet<IASTNode> toPropagate = new TreeSet<IASTNode>(c);
		TreeSet<IASTNode> propagated = new TreeSet<IASTNode>(c);
		String query = "//ag:rule[ag:alternative[not(ag:*[not(@cardinality) or @cardinality=\"+\"])]]";
		XPath xpath = ast.query(query);
		Iterator<IASTNode> rules = xpath.iterate(ast);
		while (rules.hasNext())
		{
			IASTNode rule = rules.next();
			toPropagate.add(rule);
		}
		while (!toPropagate.isEmpty())
		{
			IASTNode rule = toPropagate.first();
			toPropagate.remove(rule);
			propagated.add(rule);
			String qName = rule.getAttrString("qName");
			List<IASTNode> refs = ntIndex.get(qName);
			if (refs != null)
			{
				for (IASTNode ref : refs)
				{
					boolean changed = false;
					String cardinality = ref.getAttrString("cardinality");
					// "+" becomes "*" and a missing cardinality becomes "?". References already
					// "?" or "*" are left as is and do not count as a change, so they never
					// requeue their rule.
					if ("+".equals(cardinality))
					{
						ASTWriting.setLoadValue(ref, "cardinality", "*");
						changed = true;
					}
					else
					{
						if (cardinality == null)
						{
							ASTWriting.addLoadNode(ref, "cardinality", "?");
							changed = true;
						}
					}
					if (changed)
					{
						IASTNode prule = ref;
						// Climbs from the reference to its enclosing rule; the index query only
						// collects nonterminals that lie inside a rule, so the climb always ends
						// at a rule.
						while (!AGPEGNodes.RULE.equals(prule.type()))
						{
							prule = prule.getParent();
						}
						// Example: if A can match empty input and rule B's only alternative is [A,
						// c*], A's reference gets "?". The check then matches B, and B is queued
						// so its own references are rewritten in a later round.
						if (!propagated.contains(prule) && !toPropagate.contains(prule))
						{
							String check = ".[ag:alternative[not(ag:*[not(@cardinality) or @cardinality=\"+\"])]]";
							if (ast.matches(prule, check))
							{
								toPropagate.add(prule);
							}
						}
					}
				}
			}
		}
		return null;
	}
}
