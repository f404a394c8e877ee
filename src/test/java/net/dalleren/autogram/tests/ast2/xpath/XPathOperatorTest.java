/*
 * Checks each XPath axis operator against a fixed tree whose nodes are addressed by integer index,
 * with 0 as the root that the messages call the ast. Each case is packed into an OpTestInfo
 * holding source and expected indexes, then run through testOpFromInfo. That method maps the
 * indexes to nodes with the inherited helpers, evaluates the XPath from each source node and
 * compares the result with the expected nodes. Every case is run twice: once with an XPath built
 * from the operator object or class, and once with one parsed from the matching query string, so
 * both routes must agree. The expectations imply this tree shape: 1 under 0; 2, 4 and 8 under 1; 3
 * under 2; 5 to 7 under 4; 9, 10, 14, 18 and 19 under 8; 11 to 13 under 10; 15 and 16 under 14; 17
 * under 16; 20 under 19; and indexes follow document order.
 */
package net.dalleren.autogram.tests.ast2.xpath;

import junit.framework.AssertionFailedError;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.IOp;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.autogram.ast2.xpath.axes.AncestorAxe;
import net.dalleren.autogram.ast2.xpath.axes.AttributeAxe;
import net.dalleren.autogram.ast2.xpath.axes.ChildAxe;
import net.dalleren.autogram.ast2.xpath.axes.DescendantAxe;
import net.dalleren.autogram.ast2.xpath.axes.FollowingAxe;
import net.dalleren.autogram.ast2.xpath.axes.FollowingSiblingAxe;
import net.dalleren.autogram.ast2.xpath.axes.ParentAxe;
import net.dalleren.autogram.ast2.xpath.axes.PrecedingAxe;
import net.dalleren.autogram.ast2.xpath.axes.PrecedingSiblingAxe;
import net.dalleren.autogram.ast2.xpath.axes.RootAxe;
import net.dalleren.autogram.ast2.xpath.axes.SelfAxe;
import net.dalleren.javautils.collections.arrays.ArrayUtils;

public class XPathOperatorTest extends XPathTest {

	/**
	 * One test case: the XPath to run, the node indexes to start from and the indexes it must
	 * yield. A multi-index source means each of those nodes must yield the same expected set on
	 * its own.
	 */
	static class OpTestInfo {
		String msg;
		XPath xpath;
		int[] source;
		int[] expected;
		
		/**
		 * Rejects a null XPath or source with IllegalArgumentException. A null result is stored as
		 * an empty array, so passing null or using an overload without a result means "must select
		 * nothing".
		 */
		private OpTestInfo(String msg, XPath xpath, int[] source, int[] result) {
			if (xpath == null || source == null) {
				throw new IllegalArgumentException("Operator class and source nodes must be provided.");
			} else {
				this.msg = msg;
				this.xpath = xpath;
				this.source = source;
				this.expected = (result == null) ? new int[0] : result;
			}
		}
		
		public static OpTestInfo test(String msg, XPath op, int[] source, int[] result) {
			return new OpTestInfo(msg, op, source, result);
		}
		
		/**
		 * Wraps a single source index into a one-element array. The expected list is passed
		 * through unchanged.
		 */
		public static OpTestInfo test(String msg, XPath op, int s, int[] result) {
			return new OpTestInfo(msg, op, new int[]{s}, result);
		}
		
		public static OpTestInfo test(String msg, XPath op, int[] source) {
			return test(msg, op, source, null);
		}
		
		/**
		 * The null resolves to the (int, int[]) overload, since null cannot be an int, so this
		 * case expects an empty selection from one node.
		 */
		public static OpTestInfo test(String msg, XPath op, int source) {
			return test(msg, op, source, null);
		}
		
		/**
		 * Shorthand for the common one-node-in, one-node-out case, such as parent of 3 giving 2.
		 */
		public static OpTestInfo test(String msg, XPath op, int s, int r) {
			return test(msg, op, new int[]{s}, new int[]{r});
		}
	}

	/**
	 * Runs one OpTestInfo. Result and tested are declared outside the try so the failure handlers
	 * can report which source node was being checked and what it produced.
	 */
	public void testOpFromInfo(OpTestInfo info){
		IASTNode[] result = null;
		IASTNode tested = null;
		try {
			XPath xpath    = info.xpath;
			// Both index lists are turned into node arrays up front, so a bad index fails here and
			// is reported through the Exception handler.
			IASTNode[] sourceNodes = getNodes(info.source);
			IASTNode[] expectedNodes = getNodes(info.expected);
			// The first source node whose result differs stops the loop, because the assertion
			// throws. Later source nodes are then not checked.
			for(IASTNode n : sourceNodes){
				// Recorded before evaluation so the debug dump names the failing node even if
				// iterate itself throws an Error.
				tested = n;
				result  = toArray(xpath.iterate(n));
				assertEquals(info.msg, expectedNodes, result);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			assertTrue(info.msg, false);
		} catch (AssertionError er) {
			System.out.println("Test failed: " + info.msg);
			debugTestOpInfo(info, tested, result);
			throw er;
		} catch (AssertionFailedError er) {
			System.out.println("Test failed: " + info.msg);
			debugTestOpInfo(info, tested, result);
			throw er;
		}
	}
	
	/**
	 * Prints the case as indexes rather than node objects, so the output can be read against the
	 * tree shape. Tested may be null when the failure came before the loop started.
	 */
	public void debugTestOpInfo(OpTestInfo info, IASTNode tested, IASTNode[] result){
		System.out.println("Source is: " + ArrayUtils.toString(info.source, ", "));
		System.out.println("Tested is: " + indexOf(tested));
		System.out.println("Expected is: " + ArrayUtils.toString(info.expected, ", "));
		System.out.println("Result is: " + ArrayUtils.toString(toIndexes(result), ", "));
	}

	public void testSelfAxe() {
		Class<SelfAxe> opClass = SelfAxe.class;
		String msg = null;
		String query = "self::*";
		
		msg = "SelfAxe on each node returns the node itself.";
		// The count comes from the inherited tree, so these loops cover every node whatever its
		// size.
		int count = super.getNodesCount();
		for(int source = 0; source < count; source++){			
			// Self on node i must yield exactly i, checked for every index.
			testOpFromInfo(OpTestInfo.test(msg, xpath(opClass), source, source));
			testOpFromInfo(OpTestInfo.test(msg, xpath(query), source, source));
		}
	}
	
	public void testRootAxe() {
		Class<RootAxe> opClass = RootAxe.class;
		String msg = null;
		String query = "/";
		
		msg = "RootAxe on each node always returns the ast.";
		int count = super.getNodesCount();
		for(int source = 0; source < count; source++){			
			// Every source index, the root included, must yield only node 0.
			testOpFromInfo(OpTestInfo.test(msg, xpath(opClass), source, 0));
			testOpFromInfo(OpTestInfo.test(msg, xpath(query), source, 0));
		}
	}
	
	public void testParentAxe() {
		Class<ParentAxe> opClass = ParentAxe.class;
		String msg = null;
		String query = "parent::*";
		
		// The root has no parent, so the expected set is empty.
		msg = "Parent axe on ast returns empty.";
		testOpFromInfo(OpTestInfo.test(msg, xpath(opClass), 0));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 0));
		
		msg = "ParentAxe on 1 returns 0.";
		testOpFromInfo(OpTestInfo.test(msg, xpath(opClass), 1, 0));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 1, 0));
		
		// Siblings 2, 4 and 8 each must give 1, checked one at a time by testOpFromInfo.
		msg = "ParentAxe on [2,4,8] returns 1.";
		testOpFromInfo(OpTestInfo.test(msg, xpath(opClass), new int[]{2,4,8}, new int[]{1}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), new int[]{2,4,8}, new int[]{1}));
		
		msg = "ParentAxe on 3 returns 2.";
		testOpFromInfo(OpTestInfo.test(msg, xpath(opClass), 3, 2));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 3, 2));
		
		msg = "ParentAxe on [5,6,7] returns 4.";
		testOpFromInfo(OpTestInfo.test(msg, xpath(opClass), new int[]{5,6,7}, new int[]{4}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), new int[]{5,6,7}, new int[]{4}));
		
		msg = "ParentAxe on [9,10] returns 8.";
		testOpFromInfo(OpTestInfo.test(msg, xpath(opClass), new int[]{9,10}, new int[]{8}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), new int[]{9,10}, new int[]{8}));
		
		msg = "ParentAxe on [11,12,13] returns 10.";
		testOpFromInfo(OpTestInfo.test(msg, xpath(opClass), new int[]{11,12,13}, new int[]{10}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), new int[]{11,12,13}, new int[]{10}));
		
		msg = "ParentAxe on [9,10,14,18,19] returns 8.";
		testOpFromInfo(OpTestInfo.test(msg, xpath(opClass), new int[]{9,10,14,18,19}, new int[]{8}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), new int[]{9,10,14,18,19}, new int[]{8}));
		
		msg = "ParentAxe on [15,16] returns 14.";
		testOpFromInfo(OpTestInfo.test(msg, xpath(opClass), new int[]{15,16}, new int[]{14}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), new int[]{15,16}, new int[]{14}));
		
		msg = "ParentAxe on 17 returns 16.";
		testOpFromInfo(OpTestInfo.test(msg, xpath(opClass), 17, 16));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 17, 16));
	}
	
	public void testChildAxe() {
		// The operator is built directly with the same node test that the query string carries
		// after "child::".
		IOp op = new ChildAxe("test:*");
		String msg = null;
		String query = "child::test:*";
		
		msg = "Child axe on ast returns 1.";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 0, 1));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 0, 1));
				
		msg = "Child axe on 1 returns [2,4,8].";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 1, new int[]{2,4,8}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 1, new int[]{2,4,8}));
		
		msg = "Child axe on 2 returns 3.";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 2, 3));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 2, 3));
		
		// These are the leaves of the tree: no node in this list may have a child.
		msg = "Child axe on [3,5,6,7,9,11,12,13,15,17,20] returns empty.";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), new int[]{3,5,6,7,9,11,12,13,15,17,20}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), new int[]{3,5,6,7,9,11,12,13,15,17,20}));
		
		msg = "Child axe on 4 returns [5,6,7].";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 4, new int[]{5,6,7}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 4, new int[]{5,6,7}));
	}
	
	public void testAttributeAxe() {
		IOp op = new AttributeAxe();
		String msg = null;
		String query = "@*";
		
		msg = "Attribute axe on ast return empty.";
		// A null result means the root must yield no attributes.
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 0, null));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 0, null));
		
		msg = "Attribute axe on all but ast returns @index, @position, @level.";
		int count = getNodesCount();
		IASTNode[] attrs = null;
		// Starts at 1 because the root was checked for an empty result above. Every other node
		// must carry exactly three attributes.
		for(int i = 1; i < count; i++){
			IASTNode node = getNode(i);
			
			// Calls select on the operator directly instead of going through testOpFromInfo, so
			// only the count is checked, not which nodes come back.
			attrs = toArray(op.select(xpath(op), node));
			assertEquals(msg, 3, attrs.length);
			
			attrs = toArray(op.select(xpath(query), node));
			assertEquals(msg, 3, attrs.length);

			// The compiled query itself, whose "@*" is a name test on the keys.
			attrs = toArray(xpath(query).iterate(node));
			assertEquals(msg, 3, attrs.length);
		}
	}
	
	public void testAncestorAxe() {
		IOp op = new AncestorAxe();
		String msg = null;
		String query = "ancestor::*";
		
		msg = "Ancestor axe on ast returns empty.";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 0, null));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 0, null));
		
		msg = "Ancestor axe on 2 returns the [1,0].";
		// The expected ancestors are listed nearest first, from parent up to the root.
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 2, new int[] {1,0}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 2, new int[] {1,0}));

		msg = "Ancestor axe on 3 returns the [2,1,0].";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 3, new int[] {2,1,0}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 3, new int[] {2,1,0}));
		
		msg = "Ancestor axe on [5,6,7] returns the [4,1,0].";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), new int[] {5,6,7}, new int[] {4,1,0}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), new int[] {5,6,7}, new int[] {4,1,0}));
		
		msg = "Ancestor axe on 20 returns the [19,8,4,1].";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 20, new int[] {19,8,1,0}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 20, new int[] {19,8,1,0}));
	}

	public void testAncestorOrSelfAxe() {
		// The same AncestorAxe class is reused, and setOrSelf(true) turns it into the or-self
		// variant that the query names "ancestor-or-self".
		AncestorAxe op = new AncestorAxe();
		op.setOrSelf(true);
		String msg = null;
		String query = "ancestor-or-self::*";
		
		msg = "Ancestor-or-self axe on ast returns tee ast.";
		// With the or-self flag the root is no longer empty: it yields itself.
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 0, 0));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 0, 0));
		
		msg = "Ancestor-or-self axe on 2 returns the [2,1,0].";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 2, new int[] {2,1,0}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 2, new int[] {2,1,0}));

		msg = "Ancestor-or-self axe on 3 returns the [3,2,1,0].";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 3, new int[] {3,2,1,0}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 3, new int[] {3,2,1,0}));
		
		msg = "Ancestor-or-self axe on 7 returns the [7,4,1,0].";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 7, new int[] {7,4,1,0}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 7, new int[] {7,4,1,0}));
		
		msg = "Ancestor-or-self axe on 20 returns the [20,19,8,4,1].";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 20, new int[] {20,19,8,1,0}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 20, new int[] {20,19,8,1,0}));
	}

	public void testDescendantAxe(){
		IOp op = new DescendantAxe("test:*");
		String msg = null;
		String query = "descendant::test:*";

		msg = "Descendant axe on ast returns all but the ast.";
		int count = getNodesCount();
		// The root's descendants are every other node in index order. For example, with 5 nodes
		// this builds [1,2,3,4].
		int[] expected = new int[count-1];
		for(int i = 1; i < count; i++){
			expected[i-1] = i;
		}
		
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 0, expected));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 0, expected));
		
		msg = "Descendant axe on 1 returns all but the [0,1].";
		count = getNodesCount();
		// Node 1 is the root's only child, so its descendants are every index from 2 up, giving
		// count-2 entries.
		expected = new int[count-2];
		for(int i = 2; i < count; i++){
			expected[i-2] = i;
		}
		
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 1, expected));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 1, expected));
		
		msg = "Descendant axe on 4 returns [5,6,7].";
		expected = new int[] {5,6,7};
		
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 4, expected));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 4, expected));
		
		msg = "Descendant axe on 9 returns empty.";
		
		// Node 9 is a leaf, so the null result expects no descendants.
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 9, null));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 9, null));
	}
	
	public void testDescendantOrSelfAxe(){
		DescendantAxe op = new DescendantAxe("test:*");
		op.setOrSelf(true);
		String msg = null;
		String query = "descendant-or-self::test:*";

		msg = "Descendant-or-self axe on ast returns all.";
		int count = getNodesCount();
		// With or-self on the root, the expected list is every index including 0.
		int[] expected = new int[count];
		for(int i = 0; i < count; i++){
			expected[i] = i;
		}
		
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 0, expected));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 0, expected));
		
		msg = "Descendant-or-self axe on 1 returns all but the [0].";
		count = getNodesCount();
		expected = new int[count-1];
		for(int i = 1; i < count; i++){
			expected[i-1] = i;
		}
		
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 1, expected));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 1, expected));
		
		msg = "Descendant-or-self axe on 4 returns [4,5,6,7].";
		expected = new int[] {4,5,6,7};
		
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 4, expected));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 4, expected));
		
		msg = "Descendant-or-self axe on 9 returns 9.";
		
		// A leaf with or-self yields just itself.
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 9, 9));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 9, 9));
	}

	public void testFollowingAxe(){
		IOp op    = new FollowingAxe("test:*");
		String msg   = null;
		String query = "following::test:*";
		
		msg = "Following axe on any node returns next nodes in standard order.";
		int count = getNodesCount();
		for(int i = 0; i < count; i++){
			// Because indexes are in document order, the nodes after i are exactly i+1 to count-1.
			// For example, with 5 nodes, i=1 expects [2,3,4], and the last index expects an empty
			// array.
			int[] expected = new int[count-i-1];
			for(int j = i+1; j < count; j++){
				expected[j-i-1] = j;
			}
			testOpFromInfo(OpTestInfo.test(msg, xpath(op), i, expected));
			testOpFromInfo(OpTestInfo.test(msg, xpath(query), i, expected));
		}
	}
	
	public void testPrecedingAxe(){
		IOp op    = new PrecedingAxe("test:*");
		String msg   = null;
		String query = "preceding::test:*";
		
		msg = "Preceding axe on any node returns previous nodes in reverse standard order.";
		int count = getNodesCount();
		for(int i = 0; i < count; i++){
			// Preceding nodes of i are indexes 0 to i-1, written here in ascending order. i=0
			// gives an empty array, and i=3 gives [0,1,2].
			int[] expected = new int[i];
			for(int j = 0; j < i; j++){
				expected[j] = j;
			}
			testOpFromInfo(OpTestInfo.test(msg, xpath(op), i, expected));
			testOpFromInfo(OpTestInfo.test(msg, xpath(query), i, expected));
		}
	}
	
	public void testFollowingSiblingAxe(){
		IOp op    = new FollowingSiblingAxe("test:*");
		String msg   = null;
		String query = "following-sibling::test:*";
		
		msg = "Following-sibling axe on ast returns empty.";
		// The root has no siblings, so both following- and preceding-sibling must be empty on it.
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 0, null));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 0, null));
		
		msg = "Following-sibling axe on 2 returns [4,8].";
		// The children of 1 are 2, 4 and 8, so each sibling test walks within that list.
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 2, new int[]{4,8}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 2, new int[]{4,8}));
		
		msg = "Following-sibling axe on 4 returns [8].";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 4, new int[]{8}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 4, new int[]{8}));
		
		msg = "Following-sibling axe on 8 returns empty.";
		// 8 is the last child of 1, so nothing follows it.
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 8, null));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 8, null));
	}

	public void testPrecedingSiblingAxe(){
		IOp op    = new PrecedingSiblingAxe("test:*");
		String msg   = null;
		String query = "preceding-sibling::test:*";

		msg = "Preceding-sibling axe on ast returns empty.";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 0, null));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 0, null));
		
		msg = "Preceding-sibling axe on 2 returns empty.";
		// 2 is the first child of 1, so nothing precedes it.
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 2, null));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 2, null));
		
		msg = "Preceding-sibling axe on 4 returns [2].";
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 4, new int[]{2}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 4, new int[]{2}));
		
		msg = "Preceding-sibling axe on 8 returns [4,2].";
		// Preceding siblings are expected nearest first, so from 8 the list is 4 and then 2.
		testOpFromInfo(OpTestInfo.test(msg, xpath(op), 8, new int[]{4,2}));
		testOpFromInfo(OpTestInfo.test(msg, xpath(query), 8, new int[]{4,2}));
	}

	
}
