package net.dalleren.autogram.ast2;

import java.util.Iterator;

import net.dalleren.javautils.robust.exceptions.CoreException;

/**
 * <code>ASTWriting</code> offers a set of function to dynamically modify
 * an existing AST.
 * 
 */
public class ASTWriting {

	private ASTWriting() {
		// NOP
	}
	
	public static void addLoadNode(IASTNode who, String key, Object value) {
		// The load node shares the parent's location.
		IASTNode load = ASTFactory.loadNode(who.location(), value);
		((AbstractNode) load).setKey(key);
		((AbstractNode) who).addChild(load);
	}
	
	/**
	 * Add a child to the node.
	 * @param who
	 * @param child
	 */
	public static void addChild(IASTNode who, IASTNode child) {
		((AbstractNode) who).addChild(child);
	}
	
	/**
	 * Add an ordered set of children to the node, with no particular relation
	 * therein.
	 * @param who
	 * @param it
	 */
	public static void addChildren(IASTNode who, Iterator<IASTNode> it) {
		while (it.hasNext()) {
			IASTNode child = it.next();
			((AbstractNode) who).addChild(child);
		}
	}
	
	/**
	 * Set the load value of an attribute of a node.
	 * @param node
	 * @param attr
	 * @param value
	 */
	public static void setLoadValue(IASTNode node, String attr, Object value) {
		for (IASTNode child: node.children()) {
			// Updates every loaded child with a matching key, not only the first; a child that is
			// not a LoadedNode is skipped.
			if (child instanceof LoadedNode && attr.equals(child.key())) {
				((LoadedNode) child).setLoad(value);
			}
		}
	}
	
	/**
	 * Replace a node at a child position.
	 * @param node
	 * @param newone
	 */
	public static void replaceNode(IASTNode node, IASTNode newone) {
		// An AST root has no parent and so cannot be replaced here.
		IASTNode parent = node.getParent();
		if (parent == null) {
			throw new CoreException("Cannot replace ASTs");
		}
		
		// Relies on position() matching the node's real index in its parent.
		int index = node.position();
		((AbstractNode) parent).setChild(index, newone);
	}
}
