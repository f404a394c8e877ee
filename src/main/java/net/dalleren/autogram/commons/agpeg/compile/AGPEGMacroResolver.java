/*
 * Expands macro applications in a grammar. Each node inside a rule that carries a non-system macro
 * attribute is replaced by a nonterminal that calls a rule generated from the macro's body.
 * GRAMMAR_AST indexes the grammar and collects the first work items with findUsages. It then
 * drains toResolve, moving each item to resolved and calling resolve, which runs a Transformer
 * over the macro node and appends the new rule to the grammar root. Generating a rule can reveal
 * further macro uses, which are queued in turn. Finally replace rewrites the usage nodes.
 */
package net.dalleren.autogram.commons.agpeg.compile;

import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.ASTWriting;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStatement;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStylesheet;
import net.dalleren.autogram.ast2.utils.DebugVisitor;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.commons.agpeg.AGPEGCallback;
import net.dalleren.autogram.commons.agpeg.AGPEGNodes;
import net.dalleren.autogram.utils.NamingUtils;
import net.dalleren.javautils.comparisons.HashCodeUtils;
import net.dalleren.javautils.robust.exceptions.CoreException;

/**
 * C'est le gestionnaires de <b>moule</b> du langage.
 * Ceux-ci sont chargés d'<b>injecter le contenu d'une form dans
 * un point d'application spécifique</b>.
 * 
 */
public class AGPEGMacroResolver extends AGPEGCallback<Object> {
	
	private IAST ast;
	private IASTNode grammar;
	private String namespace;
	private AGPEGIndex index;
	/**
	 * Pending work. TreeSet relies on compareTo, so two items with the same type, target name and
	 * macro collapse into one entry.
	 */
	private TreeSet<Work> toResolve;
	/**
	 * Items already expanded. Each is checked before queuing, so every (type, name, macro) triple
	 * generates a single rule.
	 */
	private TreeSet<Work> resolved;
	
	/**
	 * Identifies one macro application by node type, target name and macro name. The node itself
	 * plays no part in identity, so separate usage sites that match on all three share one
	 * generated rule.
	 */
	class Work implements Comparable<Work> {
		private IASTNode node;
		private String macro;

		public Work(IASTNode node) {
			this.node = node;
		}
		
		public Work(IASTNode node, String macro) {
			this.node = node;
			this.macro = macro;
		}

		public IASTNode node() {
			return node;
		}

		private IASTType type() {
			return node.type();
		}
		
		/**
		 * Nonterminals are named by their qName attribute; all other node types use their value
		 * attribute.
		 */
		private String qName() {
			if (AGPEGNodes.NONTERMINAL.equals(type())) {
				return node.getAttrString("qName");
			} else {
				return node.getAttrString("value");
			}
		}
		
		/**
		 * A macro given at construction takes precedence over the node's own macro attribute.
		 */
		public String macro() {
			return macro == null ? node.getAttrString("macro") : macro;
		}

		/**
		 * Example: a keyword with value "if", macro "m:list" and namespace "g" gives qName "kwif"
		 * and macro "m_list", so the result is "g:kwif_m_list". Any node type other than exact,
		 * nonterminal, symbol or keyword throws a CoreException.
		 */
		public String gRuleName(String namespace) {
			String qName = qName(), macro = macro();
			IASTType type = type();
			
			if (AGPEGNodes.EXACT.equals(type)) {
				qName = "ex" + qName;
			} else if (AGPEGNodes.NONTERMINAL.equals(type)) {
				qName = qName.replace(':', '_');
			} else if (AGPEGNodes.SYMBOL.equals(type)) {
				qName = "sy" + qName;
			} else if (AGPEGNodes.KEYWORD.equals(type)) {
				qName = "kw" + qName;
			} else {
				throw new CoreException("Unexpected node: " + node);
			}
			
			macro = macro.replace(':', '_');
			qName = asValid(qName) + '_' + macro;
			return namespace + ':' + qName;
		}

		/**
		 * Keeps '_', '#', '$', ASCII letters and digits, and replaces every other character with
		 * '$' followed by its decimal code. For example, "+=" becomes "$43$61".
		 */
		private String asValid(String qName) {
			StringBuffer sb = new StringBuffer();
			for (char c : qName.toCharArray()) {
				if (c == '_' || c == '#' || c == '$'
						|| (c >= 'a' && c <= 'z') 
						|| (c >= 'A' && c <= 'Z') 
						|| (c >= '0' && c <= '9')) {
					sb.append(c);
				} else {
					int code = (int) c;
					sb.append('$').append(Integer.toString(code));
				}
			}
			return sb.toString();
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof Work)) {
				return false;
			}
			Work other = (Work)obj;
			if (type().equals(other.type()) 
					&& qName().equals(other.qName())
					&& macro().equals(other.macro())) {
				return true;
			}
			return false;
		}
		
		@Override
		public int hashCode() {
			int hash = 23;
			hash = HashCodeUtils.hash(hash, macro());
			hash = HashCodeUtils.hash(hash, qName());
			hash = HashCodeUtils.hash(hash, type());
			return hash;
		}
		
		/**
		 * Orders items by the string "type/qName/macro", so first() in the main loop takes items
		 * in this lexical order.
		 */
		public int compareTo(Work o) {
			String s = type().toString() + "/" + qName() + "/" + macro();
			String os = o.type().toString() + "/" + o.qName() + "/" + o.macro();
			return s.compareTo(os);
		}
	}

	/**
	 * Stylesheet that turns a macro node into a new rule for one Work item. In __master_mode,
	 * ag:macro becomes a rule node whose qName is loaded with the generated rule name. Other nodes
	 * are copied, nodes that carry a macro are copied and queued, and each ag:mreuse is replaced
	 * by a copy of the usage node.
	 */
	class Transformer extends TransformStylesheet {
		public Transformer(String namespace, Work work) {
			
			final IASTNode source = work.node();
			final String COPY_MODE = "copy";
			
			// On défini aucun changement pour la plupart
			// des templates...
			addCopy("*", COPY_MODE, 0.5);
			// In copy mode, the usage node's macro, cardinality and prefix attributes are dropped.
			// The copied usage therefore does not re-apply the same macro, and the values come
			// from the mreuse node instead.
			addEmptyTemplate("@macro", COPY_MODE, 1);
			addEmptyTemplate("@cardinality", COPY_MODE, 1);
			addEmptyTemplate("@prefix", COPY_MODE, 1);
			
			// Les noeuds qui ont un attribut macro sont copiés
			// et enregistrés pour une résolution ultérieure.
			addCopy("*", "__master_mode", 0.5);
			// Priority 0.9 beats the 0.5 generic copy. Nested uses are queued unless the macro has
			// a system name or the item is already resolved.
			addTemplate("*[@macro]", "__master_mode", 0.9, 
					fCopy(fApplyTemplates("*", "__master_mode")),
					new TransformStatement() {
					public Object execute(IASTNode contextNode, IASTNode topNode) {
						
						Work w = new Work(contextNode);
						String macro = contextNode.getAttrString("macro");
						if (!NamingUtils.isSystemQName(macro) 
								&& !resolved.contains(w)) {
							toResolve.add(w);
						}
						return null;
					}
			});
			addCreateNode(AGPEGNodes.RULE, "ag:macro", "__master_mode", 1.0);
			addAddLoad("qName", work.gRuleName(namespace), "ag:macro/@qName", "__master_mode", 1.0);
			addTemplate("ag:mreuse", "__master_mode", 1.0, 
					new TransformStatement() {
						
					public Object execute(IASTNode contextNode, IASTNode topNode) {
						
						// On doit appliquer la formgen sur le contenu.
						TransformStylesheet t = getTransformStylesheet();
						t.applyTemplates(source, ".", COPY_MODE);							

						// The copy just produced by applyTemplates is taken to be the last child
						// of topNode.
						IASTNode node = topNode.childAt(topNode.childCount() - 1);
						
						String macro = contextNode.getAttrString("macro");
						if (macro != null) {
							// A macro on the mreuse node is applied to the copied usage node,
							// which becomes new work when it is not a system name.
							ASTWriting.addLoadNode(node, "macro", macro);
							Work w = new Work(node);
							if (!NamingUtils.isSystemQName(macro) 
									&& !resolved.contains(w)) {
								toResolve.add(w);
							}
						}
						String cardinality = contextNode.getAttrString("cardinality");
						if (cardinality != null) {
							ASTWriting.addLoadNode(node, "cardinality", cardinality);
						}
						String prefix = contextNode.getAttrString("prefix");
						if (prefix != null) {
							ASTWriting.addLoadNode(node, "prefix", prefix);
						}
						return null;
					}
			});

		}
	}

	/**
	 * 
	 * C'est la fonction de traitement des grammaires
	 * dans laquelles les appels aux macro sont remplacées
	 * par appel à des règles dynamiquement portant les mêmes
	 * structures...
	 * 
	 */
	@Override
	public Object GRAMMAR_AST(IASTNode node) throws Exception {
		
		ast = node.getAST();
		grammar = ast.root();
		namespace = grammar.getAttrString("prefix");
		index = AGPEGIndex.factor(ast);
		toResolve = new TreeSet<Work>();
		resolved = new TreeSet<Work>();
		
		findUsages();
		
		// Each item is moved to resolved before resolve runs, so a macro that refers back to the
		// same triple during its own expansion is not queued again, and the loop ends.
		while (!toResolve.isEmpty()) {
			Work w = toResolve.first();
			toResolve.remove(w);
			resolved.add(w);
			resolve(w);
		}
		
		replace();
		
		return null;
	}

	/**
	 * Queues every macro-bearing node under a rule, skipping names that NamingUtils reports as
	 * system qualified names. Duplicate triples merge in the set.
	 */
	private void findUsages() {
		try	{

			String query = "/ag:grammar//ag:rule//ag:*[@macro]";
			XPath xpath = ast.query(query);
			Iterator<IASTNode> nodes = xpath.iterate(ast);
			while (nodes.hasNext()) {
				IASTNode node = nodes.next();
				String macro = node.getAttrString("macro");
				if (NamingUtils.isSystemQName(macro)) {
					continue;
				}
				Work work = new Work(node);
				toResolve.add(work);
			}
			
		} catch (ParseException e) {
			throw new CoreException("Unexpected parse exception.", e);
		}
	}

	/**
	 * The index is built once at the start and only macros are looked up in it, so rules generated
	 * during the loop do not change the lookups. An unknown macro name throws a CoreException.
	 */
	private void resolve(Work w) {
		String macName = w.macro();
		IASTNode macro = index.getMacro(macName);
		if (macro == null) {
			throw new CoreException("Unknown macro " + macName 
				+ " ... please check your grammar first.");
		}
		
		IASTNode newRule = (IASTNode)new Transformer(namespace, w).execute(macro);
		grammar.addChild(newRule);
	}

	/**
	 * The query runs again over the extended grammar, so usages inside generated rules are
	 * rewritten too. All matches are collected into a list before any node is replaced. A usage
	 * that was never resolved is dumped with DebugVisitor and then rejected with a CoreException.
	 */
	private void replace() {
		try	{
			
			String query = "/ag:grammar//ag:rule//ag:*[@macro]";
			XPath xpath = ast.query(query);
			List<IASTNode> nodes = xpath.list(ast);
			for (IASTNode node : nodes) {
				String macro = node.getAttrString("macro");
				if (NamingUtils.isSystemQName(macro)) {
					continue;
				}
				Work work = new Work(node);
				if (!resolved.contains(work)) {
					work.node().accept(new DebugVisitor());
					throw new CoreException("Not visited: " + node);
				}
				String qName = work.gRuleName(namespace);
				String cardinality = node.getAttrString("cardinality");
				String prefix = node.getAttrString("prefix");
				// The replacement keeps the usage's location, cardinality and prefix but carries
				// no macro attribute, so it no longer matches the macro query.
				IASTNode newone = ASTFactory.semanticNode(node.location(), AGPEGNodes.NONTERMINAL, 
						new String[] {"qName", "cardinality", "prefix"},
						qName, cardinality, prefix);
				ASTWriting.replaceNode(node, newone);
			}
			
		} catch (ParseException e) {
			throw new CoreException("Unexpected parse exception.", e);
		}
	}

}
