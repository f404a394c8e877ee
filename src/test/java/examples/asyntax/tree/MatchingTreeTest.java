package examples.asyntax.tree;

import junit.framework.TestCase;

public class MatchingTreeTest extends TestCase {

	public void testMachingTree() {
		MatchingTree<String> tree = new MatchingTree<String>();
		tree.append("decoder", "adec:block");
		tree.append("decoder/*", "adec:block");
		tree.append("decoder/*/min", "adec:cardinality");
		tree.append("decoder/*/max", "adec:cardinality");
		tree.append("decoder/*/decoder", "u:dot_qIdentifier");
		tree.append("decoder/*/default", "u:d_string");
		tree.debug();
	}
}
