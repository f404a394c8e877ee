/*
 * Computes, for each grammar node, the set of characters a match of that node can start with, and
 * caches it on the node under the fCharSet attribute. GRAMMAR_AST runs two traversals from the
 * grammar. The first computes sets rule by rule, following nonterminal references and reusing
 * cached sets. The second revisits each rule once to give sets to nodes the first pass skipped,
 * such as children after the first mandatory element. The visiting set is replaced at the start of
 * each pass: it means "in progress" in the first pass and "already done" in the second.
 */
package net.dalleren.autogram.commons.agpeg.compile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.dalleren.autogram.ast2.ASTWriting;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.commons.agpeg.AGPEGCallback;
import net.dalleren.autogram.commons.agpeg.AGPEGNodes;
import net.dalleren.autogram.commons.agpeg.compile.java.JavaNaming;
import net.dalleren.autogram.utils.CharSet;
import net.dalleren.autogram.utils.NamingUtils;
import net.dalleren.javautils.robust.exceptions.CoreException;

public class AGPEGCharSetAnalyser extends AGPEGCallback<CharSet>
{
	public static final String CHARSET_KEY = "fCharSet";
	
	private AGPEGIndex index;
	private HashSet<IASTNode> visiting;
	/**
	 * False during the computing pass and true during the completing pass; several visit methods
	 * branch on it.
	 */
	private boolean conclude;
	
	private CharSet visitedSet(IASTNode node)
	{
		return (CharSet) node.getAttr(CHARSET_KEY);
	}

	/**
	 * Caches the set on the node and removes the node from visiting, which in the first pass ends
	 * a rule's in-progress state.
	 */
	private CharSet visited(IASTNode node, CharSet set)
	{
		ASTWriting.addLoadNode(node, CHARSET_KEY, set);
		visiting.remove(node);
		return set;
	}

	private boolean isVisiting(IASTNode node)
	{
		return visiting.contains(node);
	}

	private void markVisiting(IASTNode node)
	{
		visiting.add(node);
	}

	/**
	 * Merges sets: a single entry is returned as is, equal sets are collapsed through a HashSet,
	 * and two or more distinct sets are united.
	 */
	@Override
	protected CharSet concat(List<CharSet> list)
	{
		if (list.size() == 1)
		{
			return list.get(0);
		}

		Set<CharSet> distinct = new HashSet<CharSet>();
		for (CharSet c : list)
		{
			distinct.add(c);
		}
		if (distinct.size() == 1)
		{
			return (CharSet) distinct.toArray()[0];
		}
		CharSet[] sets = new CharSet[distinct.size()];
		distinct.toArray(sets);
		return CharSet.union(sets);
	}

	@Override
	public CharSet GRAMMAR_AST(IASTNode node) throws Exception
	{
		index = AGPEGIndex.factor(node.getAST());
		// first pass computes the sets, second pass completes the remaining nodes
		conclude = false;
		visiting = new HashSet<IASTNode>();
		makeCall(node.childAt(0));

		conclude = true;
		visiting = new HashSet<IASTNode>();
		makeCall(node.childAt(0));
		
		return null;
	}

	@Override
	public CharSet GRAMMAR(IASTNode node) throws Exception
	{
		for (IASTNode child : node.children())
		{
			IASTType type = child.type();
			if (AGPEGNodes.RULE.equals(type) || AGPEGNodes.USE.equals(type))
			{
				makeCall(child);
			}
		}
		return null;
	}

	@Override
	public CharSet USE(IASTNode node) throws Exception
	{
		for (IASTNode child : node.children())
		{
			IASTType type = child.type();
			if (AGPEGNodes.RULE.equals(type) || AGPEGNodes.USE.equals(type))
			{
				makeCall(child);
			}
		}
		return null;
	}

	/**
	 * Any node kind without an override in this class raises a CoreException.
	 */
	@Override
	protected CharSet nonOverrided(IASTNode node) throws Exception
	{
		throw new CoreException("Unexpected call on USE.");
	}

	/**
	 * Collects the sets of the leading ag children up to and including the first one with no
	 * cardinality or "+", since later children cannot start the match. Example: for children [a?,
	 * b*, c, d] the result is the union of the sets of a, b and c. The first pass stops at c,
	 * while the completing pass still visits d so it gets a set, but leaves it out of the result.
	 * Children outside the ag namespace are skipped.
	 */
	private CharSet recurseOnPotentials(IASTNode node) throws Exception
	{
		String namespace = AGPEGNodes.GRAMMAR.namespace();

		List<CharSet> list = new ArrayList<CharSet>();

		boolean append = true;

		for (IASTNode child : node.children())
		{
			IASTType type = child.type();
			if (!namespace.equals(type.namespace()))
			{
				continue;
			}
			CharSet cs = makeCall(child);
			if (append)
			{
				list.add(cs);
			}
			String cardinality = child.getAttrString("cardinality");
			if ((cardinality == null) || "+".equals(cardinality))
			{
				append = false;

				if (!conclude)
				{
					break;
				}
			}
		}
		return concat(list);
	}

	/**
	 * In the first pass, reaching a rule that is still in progress means it is reached again
	 * before any character is consumed, which is reported as an invalid recursive rule; finished
	 * rules return their cached set. In the completing pass a rule is marked and never unmarked,
	 * so each rule is descended into once and recursion ends.
	 */
	@Override
	public CharSet RULE(IASTNode node) throws Exception
	{
		if (!conclude)
		{
			if (isVisiting(node))
			{
				throw new Exception("Invalid recursive rule " + node);
			}
			CharSet set = visitedSet(node);
			if (set != null)
			{
				return set;
			}

			markVisiting(node);
			set = recurseOnChildren(node);

			return visited(node, set);
		}

		if (!isVisiting(node))
		{
			markVisiting(node);
			recurseOnChildren(node);
			return visitedSet(node);
		}

		return visitedSet(node);
	}

	/**
	 * The first pass uses only the leading children; the completing pass descends into all
	 * children and returns the set already cached.
	 */
	@Override
	public CharSet ALTERNATIVE(IASTNode node) throws Exception
	{
		if (!conclude)
		{
			CharSet set = recurseOnPotentials(node);
			return visited(node, set);
		}
		else
		{
			recurseOnChildren(node);
			return visitedSet(node);
		}
	}

	@Override
	public CharSet ALTELSE(IASTNode node) throws Exception
	{
		CharSet set = visitedSet(node);
		if (set == null)
		{
			set = recurseOnChildren(node);
			return visited(node, set);
		}
		return set;
	}

	/**
	 * Fails when a macro attribute is still present without "$_", meaning AGPEGMacroResolver has
	 * not been applied yet.
	 */
	public void assertNoMacro(IASTNode node)
	{
		String qName = node.getAttrString("macro");
		if ((qName != null) && !qName.contains("$_"))
		{
			throw new CoreException("AGPEGMacroResolver must have been applied.");
		}
	}

	/**
	 * A macro whose type part starts with "$_" can start with any character except (char) 0; null
	 * means the node has no such macro.
	 */
	public CharSet systemMacroSet(IASTNode node)
	{
		String qName = node.getAttrString("macro");
		if ((qName != null) && NamingUtils.type(qName).startsWith("$_"))
		{
			return CharSet.notIn(CharSet.explicit((char) 0));
		}
		return null;
	}

	@Override
	public CharSet NONTERMINAL(IASTNode node) throws Exception
	{
		assertNoMacro(node);

		CharSet set = systemMacroSet(node);
		if (set != null)
		{
			return visited(node, set);
		}

		String qName = node.getAttrString("qName");
		IASTNode rule = index.getRule(qName);
		if (rule == null)
		{
			if (NamingUtils.type(qName).startsWith("$_"))
			{
				set = CharSet.notIn(CharSet.explicit((char) 0));
				return visited(node, set);
			}
			throw new Exception("Unknown rule " + qName);
		}
		// In the first pass the rule is called again even when this node already has a set, which
		// picks up the rule's cached set. In the completing pass a cached set is returned without
		// descending.
		set = visitedSet(node);
		if (conclude && (set != null))
		{
			return set;
		}
		set = makeCall(rule);
		return visited(node, set);
	}

	@Override
	public CharSet KEYWORD(IASTNode node) throws Exception
	{
		assertNoMacro(node);

		CharSet set = systemMacroSet(node);
		if (set != null)
		{
			return visited(node, set);
		}

		set = visitedSet(node);
		if (set == null)
		{
			// Only the first character of the lowercased value is kept, so keyword "Foo" gives the
			// set {'f'}.
			String keyword = node.getAttrString("value").toLowerCase();
			set = CharSet.explicit(keyword.charAt(0));
			set = visited(node, set);
		}
		return set;
	}

	@Override
	public CharSet SYMBOL(IASTNode node) throws Exception
	{
		assertNoMacro(node);

		CharSet set = systemMacroSet(node);
		if (set != null)
		{
			return visited(node, set);
		}

		set = visitedSet(node);
		if (set == null)
		{
			String cs = node.getAttrString("value");
			char c = JavaNaming.instance().fromVisible(cs);
			set = CharSet.explicit(c);
			visited(node, set);
		}
		return set;
	}

	@Override
	public CharSet EXACT(IASTNode node) throws Exception
	{
		assertNoMacro(node);

		CharSet set = systemMacroSet(node);
		if (set != null)
		{
			return visited(node, set);
		}

		set = visitedSet(node);
		if (set == null)
		{
			String exact = node.getAttrString("value");
			set = CharSet.explicit(CharSet.fromVisible(exact));
			visited(node, set);
		}
		return set;
	}

	@Override
	public CharSet INNER(IASTNode node) throws Exception
	{
		CharSet set = visitedSet(node);
		if (conclude && (set != null))
		{
			recurseOnPotentials(node);
			return set;
		}

		set = recurseOnPotentials(node);
		return visited(node, set);
	}

	@Override
	public CharSet CPATTERN(IASTNode node) throws Exception
	{
		CharSet set = visitedSet(node);
		if (set == null)
		{
			set = recurseOnChildren(node);
			visited(node, set);
		}
		return set;
	}

	@Override
	public CharSet PATTERN_GROUP(IASTNode node) throws Exception
	{
		CharSet set = visitedSet(node);
		if (set == null)
		{
			char begin = node.getAttrString("begin").charAt(0);
			char end = node.getAttrString("end").charAt(0);

			set = CharSet.between(begin, end);
			visited(node, set);
		}
		return set;
	}

	@Override
	public CharSet PATTERN_CHAR(IASTNode node) throws Exception
	{
		CharSet set = visitedSet(node);
		if (set == null)
		{
			String cs = node.getAttrString("char");
			char c = JavaNaming.instance().fromVisible(cs);

			set = CharSet.explicit(c);
			visited(node, set);
		}
		return set;
	}

	@Override
	public CharSet EXCLUSION(IASTNode node) throws Exception
	{
		CharSet set = visitedSet(node);
		if (set == null)
		{
			set = recurseOnChildren(node);
			// Takes the complement of the children's combined set, so an exclusion can start with
			// any character the children cannot.
			set = CharSet.notIn(set);
			visited(node, set);
		}
		return set;
	}
}
