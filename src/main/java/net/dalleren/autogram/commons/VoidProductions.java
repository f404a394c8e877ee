/*
 * Collects nodes recorded apart from the main tree, keyed by source offset, and later attaches
 * them to it. push stores each node at its start offset and recomputes its spans. merge walks the
 * tree, drops entries whose offset matches a loaded node already in it, and inserts the rest as
 * SPACING groups before and after compound nodes according to offset. All pushes must happen
 * before merge, which throws IllegalStateException if any recorded node is left unplaced.
 */
package net.dalleren.autogram.commons;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTVisitor;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.utils.ASTPositioning;

public class VoidProductions {

	/**
	 * Internal comparator for position map.
	 */
	private final static Comparator<Integer> offsetComparator = new Comparator<Integer>() {
		@Override
		public int compare(Integer o1, Integer o2) {
			return o1 - o2;
		}
	};

	/**
	 * Lookup map indexed by offset.
	 */
	private Map<Integer, IASTNode> voids = new TreeMap<Integer, IASTNode>(offsetComparator);

	/**
	 * Record a "void node" to be merged later.
	 */
	public void push(IASTNode node) {	
		// Only one node is kept per offset: a second push at the same offset replaces the first,
		// which is then never merged.
		IASTNode previous = voids.put(node.location().offset(), node);
		if(previous != null) {
			System.out.println("Warning: previous node lost "+ previous.getLoadString());
		}

		// Update locations of compound nodes
		node.accept(new IASTVisitor() {
			@Override
			public boolean leftOf(IASTNode node) {
				return true;
			}

			@Override
			public boolean rightOf(IASTNode node, boolean terminal) {
				// A loaded node's span becomes its offset plus its text length; for example, text
				// "  " at offset 10 ends at 12. A compound node spans from its first child's start
				// to its last child's end.
				if(node.isLoaded()) {
					updateLoadedLocation(node);
				}
				else if(node.hasChildren()) {
					IASTNode firstChild = node.childAt(0);
					IASTNode lastChild = node.childAt(node.childCount()-1);
					updateNodeLocation(node, firstChild, lastChild);
				}
				return false;
			}

		});
	}

	private void updateNodeLocation(IASTNode node, int offset, int endOffset) {
		ILocation oldLoc = node.location();
		// Only the offsets change; the old line and column are carried over.
		ILocation loc = oldLoc.factor(offset, endOffset, oldLoc.line(), oldLoc.column());
		node.setLocation(loc);
	}

	private void updateLoadedLocation(IASTNode node) {
		ILocation oldLoc = node.location();
		updateNodeLocation(node, oldLoc.offset(), oldLoc.offset() + node.getLoadString().length());
	}

	private void updateNodeLocation(IASTNode node, IASTNode firstChild, IASTNode lastChild) {
		// A missing child falls back to the node's own start or end.
		int offset = (firstChild != null) ? ASTPositioning.offset(firstChild) : ASTPositioning.offset(node);
		int endOffset = (lastChild != null) ? ASTPositioning.endOffset(lastChild) : ASTPositioning.endOffset(node);
		updateNodeLocation(node, offset, endOffset);
	}

	/**
	 * Removes, in ascending order, every recorded node with offset below the limit, or all of them
	 * when the limit is -1, and returns them as one SPACING group, or null if none qualify. For
	 * example, entries at 3, 7 and 15 with limit 10 remove 3 and 7 and leave 15.
	 */
	private IASTNode groupBefore(int offset) {
		List<IASTNode> group = new ArrayList<IASTNode>();
		Iterator<Integer> iterator = voids.keySet().iterator();
		while(iterator.hasNext()) {
			Integer iOffset = iterator.next();
			IASTNode iNode = voids.get(iOffset);
			if(offset == -1 || iOffset < offset) {
				group.add(iNode);
				iterator.remove();
			}
			else {
				break;
			}
		}

		if(!group.isEmpty()) {
			IASTNode first = group.get(0);
			IASTNode last = group.get(group.size()-1);

			IASTNode space = SpacingFacade.SPACING(first.location(), group);
			// For a one-node group, SPACING returns that node itself, so this recomputes its span
			// from its own positions.
			updateNodeLocation(space, first, last);

			return space;
		}
		else {
			return null;
		}
	}

	/**
	 * Merge each node in the tree with previously recorded "void nodes".
	 */
	public void merge(IASTNode node) {
		node.accept(new IASTVisitor() {
			@Override
			public boolean leftOf(IASTNode node) {
				// A loaded tree node at the same offset as a recorded entry is treated as already
				// present, so the entry is dropped rather than inserted a second time.
				if(node.isLoaded()) {
					int offset = ASTPositioning.offset(node);
					voids.remove(offset);
				}
				return true;
			}

			@Override
			public boolean rightOf(IASTNode node, boolean terminal) {
				if(node.isLoaded()) {
					updateLoadedLocation(node);
					return false;
				}
				
				// Both limits are read before any group is added, so they reflect the node's span
				// without the new children.
				int offset = ASTPositioning.offset(node);
				int endOffset = ASTPositioning.endOffset(node);
				
				IASTNode before = null;
				IASTNode after = null;
				if(!voids.isEmpty()) {
					// For a node spanning 10..20 with entries at 5, 15 and 25, the entry at 5
					// becomes the first child and 15 the last child, while 25 remains for a later
					// node.
					before = groupBefore(offset);
					if(before != null) {
						node.addChild(before, 0);
					}

					// The root uses limit -1 and collects every remaining entry, which is what
					// lets the final check pass when the root is compound.
					after = node.getParent() == null ? groupBefore(-1) : groupBefore(endOffset);
					if(after != null) {
						node.addChild(after);
					}
				}
				
				// The node's span is widened to cover its first and last children, including any
				// group just inserted.
				if(node.hasChildren()) {
					before = node.childAt(0);
					after = node.childAt(node.childCount()-1);
					updateNodeLocation(node, before, after);
				}
								
				return false;
			}
		});

		// Voids should be empty
		if(!voids.isEmpty()) {
			throw new IllegalStateException("Voids should be empty.");
		}
	}
}
