/*
 * Interior AST node whose children live in a list that stays null until the first add or
 * setChildren. Each add and setChildren re-runs indexChildren, so every child's position and
 * parent match its slot. The node stores no value of its own. Its load is read from the first
 * child typed as the load type, and an attribute is the load of the first child whose key matches.
 * setLoad always throws.
 */
package net.dalleren.autogram.ast2;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.javautils.robust.exceptions.IllegalUsageException;

/**
 * Simple "branch" kind AST node. Basic implementation of a theoric treeish AST.
 * 
 */

class BranchNode extends AbstractNode {

	/**
	 * Null and empty are both treated as having no children by the accessors below.
	 */
	public List<IASTNode> children;
	
	public BranchNode(ILocation loc, IASTType type) {
		super(loc, type);
	}

	public boolean isLoaded() {
		return false;
	}
	
	/**
	 * Only the first load-typed child counts. If there are none, the result is null, the same as
	 * when that child's load is null.
	 */
	public Object getLoad() {
		if(hasChildren()) {
			// search if a load node is one of the children expected under this one.
			for(IASTNode child : children()) {
				if(LoadedNode.LOAD_NODE_TYPE.equals(child.type())) {
					return child.getLoad();
				}
			}
		}
		// does not have load
		return null;
	}

	public String getLoadString() {
		Object load = getLoad();
		return (load == null) ? null : load.toString();
	}

	public void setLoad(Object object) {
		throw new IllegalUsageException("BranchNode does not accept load.");		
	}

	/**
	 * Matches on the child's key, not its type, and returns the first match's load. Because
	 * key.equals is called, the key must be non-null once any child exists.
	 */
	public Object getAttr(String key) {
		if(! hasChildren()) return null;
		for(IASTNode c : children) {
			if(! key.equals(c.key())) continue;
			return c.getLoad();
		}
		return null;
	}
	
	public String getAttrString(String key) {
		Object val = getAttr(key);		
		return (val == null) ? null : val.toString();
	}

	// children -------------------------------------------------------------------------------------------------------
	public boolean hasChildren() {
		return (this.children == null || this.children.isEmpty()) ? false : true;
	}

	public List<IASTNode> children() {		
		return (this.children == null) ? EMPTY_LIST : this.children;
	}
	
	public int childCount() {
		return (this.children == null) ? 0 : this.children.size();
	}
	
	/**
	 * A null list throws the same exception as an out-of-range index, so callers cannot tell the
	 * two cases apart.
	 */
	public IASTNode childAt(int index) {
		if(this.children == null) {
			throw new IndexOutOfBoundsException();
		} else {
			return this.children.get(index);
		}
	}

	/**
	 * The list is kept by reference. Elements added to it later bypass indexChildren and get no
	 * parent or position.
	 */
	public void setChildren(List<IASTNode> children) {
		this.children = children;
		indexChildren();
	}

	/**
	 * The list must already exist, since there is no null check here. Only the replaced slot
	 * changes, so only that child's parent and position are set.
	 */
	public void setChild(int pos, IASTNode child) {
		assertIsAbstractNode(child);
		this.children.set(pos, child);
		((AbstractNode)child).setParent(this);
		((AbstractNode)child).setPosition(pos);
	}

	public void addChild(IASTNode child) {
		assertIsAbstractNode(child);
		if(this.children == null) {
			this.children = new ArrayList<IASTNode>();
		} 
		this.children.add(child);
		((AbstractNode)child).setParent(this);
		indexChildren();
	}

	/**
	 * Inserting shifts later children, so all of them are renumbered. For example, inserting x at
	 * 1 into [a,b] gives [a,x,b], and b's position goes from 1 to 2.
	 */
	public void addChild(IASTNode child, int i) {
		assertIsAbstractNode(child);
		if(this.children == null) {
			this.children = new ArrayList<IASTNode>();
		} 
		this.children.add(i, child);
		((AbstractNode)child).setParent(this);
		indexChildren();
	}
	
	/**
	 * Appends like addChild(child) but also sets the key, so childFor and getAttr can find the
	 * child by that text.
	 */
	public void addChild(IASTNode child, String textkey) {
		assertIsAbstractNode(child);
		if(this.children == null) {
			this.children = new ArrayList<IASTNode>();
		}
		this.children.add(child);
		((AbstractNode)child).setParent(this);
		((AbstractNode)child).setKey(textkey);
		indexChildren();
	}

}
