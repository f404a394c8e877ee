package net.dalleren.autogram.ast2;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.utils.ASTPositioning;

/**
 * Default implementations.
 *
 */
public abstract class AbstractNode implements IASTNode {
	
	/**
	 * Shared by every node with no child list, so callers must not add to the list that children()
	 * returns.
	 */
	protected static List<IASTNode> EMPTY_LIST = new ArrayList<IASTNode>(0);	

	// instance fields ------------------------------------------------------------------------------------------------
	private IASTNode parent;
	private ILocation location;
	private IASTType type;
	// position of node inside parent nodes
	private int position;
	// textual key
	private String key;

	// constructor (simple util) --------------------------------------------------------------------------------------
	public AbstractNode(ILocation loc, IASTType type) {
		// The location and type are required from the start; toString reads both without checking
		// for null.
		if(loc == null) throw new IllegalArgumentException("AST location cannot be null.");
		if(type == null) throw new IllegalArgumentException("AST type cannot be null.");
		this.location = loc;
		this.type = type;
	}
		
	// node basic properties  -----------------------------------------------------------------------------------------
	public IAST getAST() {
		// Resolved on each call by walking up the tree, so callers that need the AST often should
		// keep the result.
		return ASTPositioning.getAST(this);
	}

	// position, parent and children ----------------------------------------------------------------------------------
	public IASTNode getParent() {
		return this.parent;
	}
	public void setParent(IASTNode parent) {
		this.parent = parent;
	}

	public ILocation location() {
		return this.location;
	}
	public void setLocation(ILocation location) {
		this.location = location;
	}
	
	public IASTType type() {
		return this.type;
	}

	public int position() {
		return this.position;
	}
	protected void setPosition(int pos) {
		this.position = pos;
	}

	public String key() {
		return this.key;
	}
	protected void setKey(String key) {
		this.key = key;
	}
	
	public abstract void setChild(int pos, IASTNode child);
		
	
	/**
	 * The key must not be null, because key.equals is called on it; keyed children are compared by
	 * equality and the first match in child order is returned.
	 */
	public IASTNode childFor(String key) {
		for(IASTNode node : children()) {
			if(key.equals(node.key())) return node;
		}
		return null;
	}


	// special access to node datas -----------------------------------------------------------------------------------

	public String getAttrString(String key, String replace) {
		// Falls back to the replacement only when the looked-up value is null; an empty string is
		// returned as it stands.
		String val = getAttrString(key);
		return (val == null) ? replace : val;
	}
	
	// visit ----------------------------------------------------------------------------------------------------------
	
	/**
	 * Default visit algorithm.
	 * 
	 * If "pre visit" returns true, children are visited in order; as soon as a child visit
	 * returns true, the visit stops and returns true. Otherwise "post visit" is called
	 * with the result of "pre visit".
	 * 
	 */
	public boolean accept(IASTVisitor callback) {
		// first step : tell callback we are pointing this node, and check if continue go down children.
		boolean res = callback.leftOf(this);

		// if we must go closer
		if(res && this.hasChildren()) {
			// for each child
			for(int i=0, n=childCount(); i<n; i++) {
				// The child's own accept runs pre visit, its children and post visit, so the whole
				// subtree is done before the next sibling starts.
				IASTNode child = childAt(i);
				boolean found = child.accept(callback);
				// A true result from any child skips the remaining siblings and also skips rightOf
				// for this node.
				if(found) return true;
			}
		}
		
		// final step, tell I am leaving node and return result
		return callback.rightOf(this, res);
	}
	
	/**
	 * Only this node is passed to the callback; going into the children is left to the callback.
	 */
	public <T> T accept(IASTCallback<T> callback) throws Exception {
		return callback.makeCall(this);
	}

	// general node administration ------------------------------------------------------------------------------------

	private String inline(String in) {
		if(in == null) return null;
		// Tabs and newlines become the two-character escapes \t and \n, so toString stays on one
		// line.
		String res = in.replaceAll("\\t", "\\\\t");
		res = res.replaceAll("\\n", "\\\\n");
		return (res == null) ? "" : res;
	}
	
	@Override
	public String toString() {
		IASTType type = type();
		int deb = location().offset();
		int fin = location().endOffset();
		int lg = fin - deb;
		// Example output: for offsets 10 to 25 the range reads [10+15=25].
		return new StringBuilder()
			.append(type.namespace())
			.append(".").append(type.toString())
			.append((key==null) ? "" : " as " + key)
			.append(" {").append(inline(getLoadString())).append("}")
			.append(" [").append(position()).append("]")
			.append(" [").append(deb).append("+").append(lg).append("=").append(fin).append("]")
			.toString();
	}

	protected void assertIsAbstractNode(Object object) {
		if(! (object instanceof AbstractNode) ) {
			throw new IllegalArgumentException("AbstractNode expected.");
		}				
	}

	/**
	 * Renumbers every child from 0 and resets its parent, so positions match list order after any
	 * insertion. It throws if a child is not an AbstractNode.
	 */
	public void indexChildren() {
		if(hasChildren()) {
			for(int i=0, n=childCount(); i<n; i++) {
				IASTNode  nchild = childAt(i);
				assertIsAbstractNode(nchild);
				((AbstractNode)nchild).setPosition(i);
				((AbstractNode)nchild).setParent(this);
			}
		}
	}
	
	
}
