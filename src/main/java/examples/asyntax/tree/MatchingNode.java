package examples.asyntax.tree;

import java.util.Map;
import java.util.TreeMap;

import net.dalleren.javautils.robust.exceptions.CoreException;

/**
 * The Class MatchingNode represents a node in the matching tree.
 * Note that instances of this type should be created using static method
 * "branch" because node composition must be created from bottom to top.
 *
 * @param <T> the type of rules to apply when node matches a rule
 */
public class MatchingNode<T> {

	/** Parent of this node. */
	private MatchingNode<T> parent;
	
	/** QName of the node. */
	private String qName;

	/** Rule to apply when rule matches. */
	private T rule;
	
	/** Children of this node. */
	protected Map<String, MatchingNode<T>> children;

	/**
	 * Instantiates an empty matching node.
	 */
	protected MatchingNode() {}
	
	/**
	 * Creates a branch node with given parent and children nodes.
	 * The parent can be null if it is the root of the tree.
	 * Children of this node can be enumerated in children map using their qName as key.
	 *
	 * @param <T> the generic type
	 * @param parent parent node of this one
	 * @param qName qName of the node in the matching tree
	 * @param children array of children nodes
	 * @return the matching node
	 */
	public static <T> MatchingNode<T> branch(MatchingNode<T> parent, String qName, MatchingNode<T>... children) {
		// Children go into a TreeMap, so iteration in child() and debug() follows qName order; a
		// wildcard "*" sorts before letters and digits.
		MatchingNode<T> node = new MatchingNode<T>();
		node.parent = parent;
		node.qName = qName;
		node.children = new TreeMap<String, MatchingNode<T>>();
		
		// Children with the same qName collapse: the later one replaces the earlier one.
		for (MatchingNode<T> child: children) {
			node.children.put(child.qName, child);
		}
		return node;
	}

	/**
	 * Gets the parent of this node.
	 *
	 * @return the parent (null if root)
	 */
	public MatchingNode<T> parent() {
		return parent;
	}
	
	/**
	 * Gets the rule bound to this instance.
	 *
	 * @return the rule (null if not a matching leaf)
	 */
	public T rule() {
		return rule;
	}

	/**
	 * Compares given qname with this matching node qName.
	 * For wildcard, it is matching everything.
	 *
	 * @param qName the qName to compare with
	 * @return true if node values "*" or if given qName is its qName
	 */
	public boolean matches(String qName) {
		// A null argument never matches unless this node is the wildcard, but a node whose own
		// qName is null throws here.
		return this.qName.equals(qName) || "*".equals(this.qName);
	}

	/**
	 * Gets the child of this node matching given qname. The match can be a wildcard
	 * one.
	 * <p>Note: if the match is found with exact name and that some further match could be done
	 * with a wildcard name, it will be ignored. For instance if matched nodes are "toto" and "*", 
	 * given a name "toto", "*" match will never be returned.</p>
	 * @param qName the qname to find
	 * @return the matching matching node (null if none found)
	 */
	public MatchingNode<T> child(String qName) {
		// An exact key lookup comes first, so an exact child always wins over "*".
		if (children != null) {
			//the most natural case: look if a matching qname is found in children nodes
			MatchingNode<T> c = children.get(qName);
			if (c != null) {
				return c;
			}
		}

		if (children == null) {
			//no children
			return null;
		}
		
		//look for a matching one in children (maybe "*" is in the game...
		for (MatchingNode<T> c: children.values()) {
			if (c.matches(qName)) {
				return c;
			}
		}
		return null;
	}
	
	/**
	 * Try to find a matching leaf for the given path, starting to match at
	 * the given index.
	 *
	 * @param path the path to match with the matching tree
	 * @param index the index at which the match should start (in 0.. length of the path)
	 * @return the matching node (can be null)
	 */
	public MatchingNode<T> find(String[] path, int index) {
		// Reaching the end returns this node even if it has no rule, so callers must check rule()
		// for null.
		if (index == path.length) {
			//break condition of the algorithm, reached a leaf
			return this;
		}
		String qName = path[index];
		MatchingNode<T> next = child(qName);

		if (next == null) {
			//did not find any match behind that path
			if (parent == null) {
				//already to the top of tree, so path isn't matching
				return null;
			}
			//try to match the same path, starting from the parent node index on: handle the case
			//where a wildcard is matched upper in the tree, like "(* * /name)" to match "hello/elt/name"
			//cannot call next.find because it can be null
			//in any case, find on parent index, and not index+1 
			//because there is no next to match, parent is a wildcard
			return parent.find(path, index);
		}

		//use next matching leaf
		return next.find(path, index+1);
	}

	/**
	 * Append a path with its associated rule to the given tree.
	 *
	 * @param parent parent node against which the append should occur
	 * @param path path which will lead to the rule
	 * @param index index at which the append should start (between 0 and length of the path)
	 * @param rule rule associated to the path
	 */
	public void append(MatchingNode<T> parent, String[] path, int index, T rule) {
		// Appending the same path twice silently overwrites the earlier rule here.
		if (index == path.length) {
			//break condition of the algorithm, reached a leaf
			this.rule = rule;
			return;
		}

		// The lookup is exact only: "*" in a path is stored as a literal child key, not used as a
		// wildcard.
		MatchingNode<T> child = children.get(path[index]);
		// On the last segment an existing child with a rule throws, so "a/b" followed by another "a/b" fails
		// instead of overwriting the rule.
		if (index == path.length-1) {
			//path was definitely not present in the tree already
			if (child != null && child.rule != null) {
				//multiple entity message
				throw new CoreException("Invalid usage, already matching child.");
			}
			// Children are built through branch so each new node gets its own TreeMap and a parent
			// link.
			if (child == null) {
				child = branch(this, path[index]);
				children.put(path[index], child);
			}
			//end of recursion still need to append rule in matching child node
			child.append(this, path, index+1, rule);
		}
		else if (child != null) {
			//just go ahead for deeper append
			child.append(this, path, index+1, rule);
		}
		else {
			//create that part of the tree and go along
			child = branch(this, path[index]);
			children.put(path[index], child);
			child.append(this, path, index+1, rule);
		}
	}
	
	/**
	 * Debug this tree on sysout.
	 *
	 * @param indent indent level to apply to this debug
	 */
	public void debug(int indent) {
		for (int i = 0; i < indent; i++) {
			System.out.print("\t");
		}
		if (rule == null) {
			System.out.println(qName);
		}
		else {
			System.out.println(qName + " => " + rule);
		}
		if (children != null) {
			for (MatchingNode child: children.values()) {
				child.debug(indent+1);
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "mnode[" + qName + " => " + rule + "]";
	}
	
}
