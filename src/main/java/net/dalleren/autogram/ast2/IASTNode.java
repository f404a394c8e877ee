package net.dalleren.autogram.ast2;

import java.util.List;

/**
 * Have a type, and optional correspond to a source in the document.<br>
 * for hierarchy, can find its parent and children.<br>
 *
 */
public interface IASTNode {

	// document top administration ------------------------------------------------------------------------------------
	/**
	 * returns the location of the node in its source.
	 * @return the node location.
	 */
	ILocation location();
	/**
	 * location update methods.
	 * @param loc the location to assign to.
	 */
	void setLocation(ILocation loc);

	/**
	 * Returns the type of the node contain in the AST.
	 * Such type allow to precisely know the nature of the node inside the AST.<br>
	 * Each depot can define it own type system, thus allowing specialized treatment of AST.
	 * @return a type.
	 */
	 IASTType type();

	 /**
	  * retrieves the attached AST that contains this node.
	  * The AST is dynamically resolved by walking up to the tree to locate the associated AST,
	  * this call is somehow yet expensive !!!
	  * @return the associated AST.
	  */
	 IAST getAST();

	// children structure ---------------------------------------------------------------------------------------------
	/**
	 * Returns the parent of the node in the document hierarchy.
	 * @return a parent node or null if it hasn't any.
	 */
	IASTNode getParent();

	
	/**
	 * returns true if the node has children
	 * @return true if hasChildren.
	 */
	boolean hasChildren();
	/**
	 * Returns node children.
	 */
	List<IASTNode> children();
	/**
	 * return children count.
	 */
	int childCount();
	/**
	 * return Child A at the exact child position indicated
	 */
	IASTNode childAt(int pos);
	/**
	 * return Child Matching Key, null if no match
	 */	
	IASTNode childFor(String key);

	/** 
	 * simple addChildren, the new node becomes the last children of the receiver.
	 */
	void addChild(IASTNode child);
	/** 
	 * simple addChildren, the new node becomes added to the positionned child.
	 */
	void addChild(IASTNode child, int pos);
	/** 
	 * Adds a child and assigning it a textual key (useful to get child json style).
	 * This node becomes the last children of the receiver and can be retrieve by a call
	 * to {{@link #key()} or onto parent node via {@link #childFor(String)}.<br>
	 */
	void addChild(IASTNode child, String key);

	/**
	 * Retrieve the position within it's brothers"<br>
	 * If NODE is the first child of its parent chldren,<br> 
	 * NODE.position() == 0
	 * @return a non-negative number
	 */
	int position();	
	

	/** 
	 * If the node has been created with such a key, reference it here, 
	 * returns null instead.
	 */
	String key();

	// visitor --------------------------------------------------------------------------------------------------------
	boolean accept(IASTVisitor callback);
	<T> T accept(IASTCallback<T> callback) throws Exception;

	
	// direct access to attached datas --------------------------------------------------------------------------------
	/**
	 * retrieve node get value datas.
	 * This attr is by convention the children node with corresponding key and having a load.
	 * If node itself is a load, return his value for any key.
	 * @param key the key to lookup into attributes children.
	 * @return loaded value.
	 */
	Object getAttr(String key); 
	/**
	 * Same as {@link #getAttr(String)} but returns result in string form.
	 * @param key the key to lookup into attributes children.
	 * @return loaded value cast to string.
	 */
	String getAttrString(String key);
	/**
	 * Same as {@link #getAttrString(String)} but if result is null, returns the value passed in replace param.
	 * @param key the key to lookup into attributes children.
	 * @param replace the replacement for stringed cast of the load is null.
	 * @return loadvalue.
	 */
	String getAttrString(String key, String replace);
	
	/** 
	 * true if the node itself is a load.
	 * If not, the model says, this node can have children.<br>
	 */
	boolean isLoaded();
	/**
	 * returns the node load.
	 * this load is the value of the node.<br>
	 */
	Object getLoad();
	/**
	 * cast to getLoad().toString() after ispectiong null.
	 * this load is the value of the node.
	 */
	String getLoadString();
}
