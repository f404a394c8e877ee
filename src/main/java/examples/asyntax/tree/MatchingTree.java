package examples.asyntax.tree;

import java.util.HashMap;

import net.dalleren.javautils.robust.exceptions.CoreException;

/**
 * Root of the matching tree: it has no qName and uses a HashMap for its top-level children, so
 * debug order there is unspecified.
 */
public class MatchingTree<T> extends MatchingNode<T> {

	/**
	 * Instantiates an empty matching tree.
	 */
	public MatchingTree() {
		super();
		this.children = new HashMap<String, MatchingNode<T>>();
	}

	@Override
	public MatchingNode<T> parent() {
		// The root has no parent; find() reads the field directly, so backtracking still stops
		// here.
		throw new CoreException("Invalid call to parent() on MatchingTree.");
	}

	@Override
	public T rule() {
		throw new CoreException("Invalid call to rule() on MatchingTree.");
	}

	/**
	 * Origin method to start a match for found a leaf matching the given path.
	 *
	 * @param path the path to match
	 * @return the matching node (can be null)
	 */
	public MatchingNode<T> find(String[] path) {
		return find(path, 0);
	}

	/**
	 * Initial append in the matching tree.
	 *
	 * @param path the path to append
	 * @param rule the rule to append for this path
	 */
	public void append(String path, T rule) {
		String[] parts = path.split("/");
		// The root passes itself as the parent; append ignores that argument.
		super.append(this, parts, 0, rule);
	}

	/**
	 * Debugs the matching tree on sysout
	 */
	public void debug() {
		System.out.println("MatchingTree");
		for (MatchingNode child: children.values()) {
			child.debug(1);
		}
	}
}
