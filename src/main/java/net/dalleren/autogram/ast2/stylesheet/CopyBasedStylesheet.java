package net.dalleren.autogram.ast2.stylesheet;

import java.util.Stack;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.ILocation;

/**
 * Stylesheet that copies all the original tree, allowing easier transformations
 * by only specifying paths where nodes shall not be copied.
 * 
 * @see StripSpacesStylesheet
 * 
 */
@SuppressWarnings("nls")
public class CopyBasedStylesheet extends Stylesheet {
	/** Stack use to store the current copy path */
	protected Stack<IASTNode> stack;
	/** Root node of the transformation */
	protected IASTNode root;

	// ---------------------------------------------------------------------------------------
	/**
	 * Class defining the copy template.
	 * 
	 */
	class CopyTemplate extends AbstractTemplate {
		/**
		 * {@inheritDoc}
		 */
		public void execute(IASTNode node, Object... params) {
			ILocation loc = node.location().copy();
			IASTType type = node.type();
			IASTNode copy = null;

			if (node instanceof IAST) {
				// create a new AST. Location is useless. But not the type
				copy = ASTFactory.ast(loc, type);
			} else if (node.isLoaded()) {
				Object load = node.getLoad();
				copy = ASTFactory.loadNode(loc, type, load);
			} else {
				copy = ASTFactory.semanticNode(loc, type, null, null);
			}

			// The cast holds because both CopyTemplate instances are registered by this class's
			// own defaultTemplates.
			CopyBasedStylesheet s = (CopyBasedStylesheet) stylesheet;

			// if it is not the root
			if (!s.isEmpty()) {
				// add it to its parent ... and its associated key.
				IASTNode parent = s.top();
				// A loaded node is never pushed below, so every parent on the stack is a
				// non-loaded copy that can take children.
				assert !parent.isLoaded() : "No loaded node pushed!";
				// The original node's key is reused so the copy sits under the same key in the new
				// parent.
				parent.addChild(copy, node.key());
			}

			// if it is the first node, then store it as root
			if (root == null) {
				// The first copy made is the top of the transformed subtree and is what terminate
				// returns.
				root = copy;
			}

			// continue recursing only with non-loaded nodes
			if (!node.isLoaded()) {
				// push the copy node and copy the children
				s.push(copy);
				// Children are copied inside the push/pop pair so each child's copy attaches to
				// this copy; popping afterwards keeps the stack balanced for siblings.
				stylesheet.applyTemplates(node, "*",
						Stylesheet.MASTER_MODE);
				s.pop();
			}
		}
	}

	// ---------------------------------------------------------------------------------------

	/**
	 * Template used to bypass the copy mechanism.
	 * 
	 */
	class BypassTemplate extends AbstractTemplate {
		/**
		 * Because nothing is copied or recursed, the matched node and its whole subtree are left
		 * out of the result.
		 */
		public void execute(IASTNode node, Object... params) {
			// do nothing and don't forward
		}
	}

	// ---------------------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void defaultTemplates() {
		// copy by default
		addTemplate("/", new CopyTemplate(), Stylesheet.MASTER_MODE,
				0.5);
		// Both "/" and "*" get priority 0.5, below the 1.0 of the two-argument addTemplate, so
		// templates added by subclasses win over the copy.
		addTemplate("*", new CopyTemplate(), Stylesheet.MASTER_MODE,
				0.5);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void initialize(IASTNode node) {
		// create the stack upon which to grow the result AST
		stack = new Stack<IASTNode>();
		// forget the result of any previous execution
		root = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Object terminate(IASTNode node) {
		// Every push in CopyTemplate is paired with a pop, so the stack must be back to empty when
		// the run ends.
		assert stack.isEmpty() : "Stack is empty at end.";
		// Null if no node was matched and copied.
		return root;
	}

	// ---------------------------------------------------------------------------------------

	/**
	 * Check if current node stack is empty.
	 * 
	 * @return true if the node stack is empty
	 */
	public boolean isEmpty() {
		// An empty stack means the node being copied is the root of the result.
		return stack.isEmpty();
	}

	/**
	 * Push a copy node on the stack.
	 * 
	 * @param copy
	 *            the copy node to push on the stack.
	 */
	public void push(IASTNode copy) {
		this.stack.push(copy);
	}

	/**
	 * Get top copy node on the stack.
	 * 
	 * @return the copy node located at the top of the stack.
	 */
	public IASTNode top() {
		// Throws EmptyStackException when the stack is empty; callers check isEmpty first.
		return this.stack.peek();
	}

	/**
	 * Pop the top copy node of the stack.
	 * 
	 * @return the popped copy node.
	 */
	public IASTNode pop() {
		return this.stack.pop();
	}
}
