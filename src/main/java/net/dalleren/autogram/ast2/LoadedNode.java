package net.dalleren.autogram.ast2;

import java.util.List;

import net.dalleren.javautils.robust.exceptions.IllegalUsageException;

/**
 * Terminal node.
 * A node is terminal when not allowing to have children.
 * Such nodes aim to attach a data, a load.
 *
 */
class LoadedNode extends AbstractNode {

	/**
	 * Used both as the namespace of the default load type and as its string form.
	 */
	public static final String LOADED_NODE_GRAMMAR_ID = "load";
	
	public static final IASTType LOAD_NODE_TYPE = new IASTType() {
			public String namespace() {return LOADED_NODE_GRAMMAR_ID;}
			public String name() {return "load";}			
			public String qName() {return namespace() + ":" + name();}
			// The load type is the only one of its type system.
			public IASTType typeFor(String name) {return null;}
			// toString gives only the namespace, so AbstractNode.toString prints "load.load" for
			// these nodes.
			public String toString() {return namespace();}
		};	
	
	// Payload of a loaded node
	private Object load;

	public LoadedNode(ILocation loc, Object o) {
		super(loc, LOAD_NODE_TYPE);
		this.load = o;
	}		
	
	/**
	 * Lets a terminal node carry a grammar type. BranchNode.getLoad does not pick up such a node,
	 * because that lookup matches only LOAD_NODE_TYPE.
	 */
	public LoadedNode(ILocation loc, IASTType archetype, Object o) {
		super(loc, archetype);
		this.load = o;
	}	
	
	public boolean isLoaded() {
		return true;
	}
	
	public Object getLoad() {
		// returns the loaded object.
		return this.load;
	}			

	public String getLoadString() {
		return (load == null) ? null : load.toString();
	}
	
	public void setLoad(Object object) {
		this.load = object;
	}
	
	/**
	 * The key is ignored: a loaded node answers every key with its own load.
	 */
	public Object getAttr(String key) {
		// get attr of obj is in the case of a loaded node, returning load :)
		return getLoad();
	}
	
	public String getAttrString(String key) {
		return getLoadString();
	}

	
	// children -------------------------------------------------------------------------------------------------------

	/** 
	 * A child node or a load : finite tree.
	 */
	public boolean hasChildren() {
		return false;
	}
	
	public List<IASTNode> children() {
		// EMPTY list to dodge NPEs.
		return EMPTY_LIST;
	}
	public int childCount() {
		return 0;
	}

	public IASTNode childAt(int index) {
		// does not have child.
		throw new IndexOutOfBoundsException();
	}

	public void setChild(int pos, IASTNode child) {
		// Finite Tree
		throw new IllegalStateException("Load node does not accept children.");		
	}

	/**
	 * The int-position and keyed add methods throw different exception types for the same refusal,
	 * so callers catching one type will not catch the other.
	 */
	public void addChild(IASTNode child, int i) {
		// Finite Tree
		throw new IllegalStateException("Load node does not accept children.");		
	}

	public void addChild(IASTNode child) {
		// Finite Tree
		throw new IllegalUsageException("Load node does not accept children.");		
	}
	
	public void addChild(IASTNode child, String textkey) {
		// Finite Tree
		throw new IllegalUsageException("Load node does not accept children.");		
	}

}
