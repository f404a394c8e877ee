package net.dalleren.autogram.ast2.xpath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.xpath.axes.ChainOp;
import net.dalleren.javautils.robust.exceptions.UnimplementedException;

/**
 * The front-end for an XPath.
 * <br> The main methods supported by the XPath are {@link #list(IASTNode)} to receive results as a List, 
 * {@link #iterate(IASTNode)} to receive results as an Iterator and {@link #first(IASTNode)} to receive the first match. 
 * <br><br>It is possible to receive direct the 'load' which is associated to the initial selected results thanks to the
 * several load methods available.
 * <br><br> An XPath has the following form :<br> 
 * !(expr) ... (expr) ...[(expr)]+<br> 
 * (expr) ::= (expr) (axe::functionName) [(expr)]* ...<br> 
 * <br><br>Examples :<br>
 * //a/b/../c[$key=1]<br>
 * /b[1][@id=";/1";]/../c[$value="test"]<br> 
 */
public class XPath {
	/**
	 * The manager to support the XPath.
	 */
	private XPathManager manager;
	/**
	 * The operator calling the other operators.
	 */
	private IOp operator;
	
	/**
	 * Lazily created by putInCache, so an XPath that never caches holds no map; getFromCache
	 * returns null both for a missing key and before any put.
	 */
	private Map<Object, Object> cache;
	
	/**
	 * Construct an XPath.
	 * @param manager The manager queried for receiving nodes.
	 * @param op The initial operators constructing the XPath unit.
	 */
	public XPath(XPathManager manager, IOp op) {
		// Both arguments are checked up front, so every other method can use manager and operator
		// without null checks.
		if(manager == null) {
			throw new IllegalArgumentException("Manager cannot be null");
		}
		if(op == null) {
			throw new IllegalArgumentException("Operator cannot be null");
		}
		this.manager = manager;
		operator = op;
	}
	
	/**
	 * Iterate along the matchin nodes and return them.
	 * @param node The node to match against.
	 * @return An Iterator on the matching node.
	 */
	public synchronized Iterator<IASTNode> iterate(IASTNode node) {
		// Each evaluation starts by resetting the operator tree, so state left over from a
		// previous run does not leak into this one.
		operator.clean(); //Clean the internal filters totaly but not the temp data.
		return operator.select(this, node);
	}
	
	/**
	 * Drains the whole iterator into a new list; the result reflects one evaluation and is not
	 * updated afterwards.
	 */
	public List<IASTNode> list(IASTNode node) {
		List<IASTNode> list = new ArrayList<IASTNode>();
		
		Iterator<IASTNode> it = iterate(node);
		while(it.hasNext()) {
			list.add(it.next());
		}
		
		return list;
	}
	
	/**
	 * Keys and values are stored as given; a later put with an equal key replaces the earlier
	 * value.
	 */
	public void putInCache(Object key, Object value) {
		if(cache == null) cache = new HashMap<Object, Object>();
		cache.put(key, value);
	}
	
	public Object getFromCache(Object key) {
		return cache == null ? null : cache.get(key);
	}
	
	/**
	 * Wraps the node iterator so that each step yields the node's load instead of the node; with
	 * toString set, a null load becomes "".
	 */
	public synchronized Iterator<Object> loadIterate(IASTNode node, final boolean toString, final String replace) {
		operator.clean(); //Clean the internal filters totaly but not the temp data.
		final Iterator<IASTNode> it = iterate(node);
		
		return new Iterator<Object>() {

			public boolean hasNext() {
				return it.hasNext();
			}

			public Object next() {
				IASTNode next = it.next();
				
				Object toR = null;
				
				// The replace value is used only when toString is set and the node itself is null;
				// a null node without toString reaches getLoad below.
				if(next == null && toString) {
					toR = replace;
				} else {
					toR = next.getLoad();
				}
				
				// Applies to the replace value as well, so a null replace also comes out as "".
				if(toString) {
					toR = toR == null ? "" : toR.toString(); 
				} 
				return toR;
			}

			public void remove() {
				throw new UnimplementedException();			
			}
		};
	}
	
	/**
	 * Receive the first matching node against which the XPath is evaluated.
	 * @param node The node to match against.
	 * @return The first matching node.
	 */
	public synchronized IASTNode first(IASTNode node) {
		operator.clean(); //Clean the internal filters totaly but not the temp data.
		Iterator<IASTNode> it = iterate(node);
		// Only one element is pulled from the iterator, so the evaluation stops after the first
		// match.
		return it.hasNext() ? it.next() : null;
	}
	
	/**
	 * Receive the load associated to the first matching node or null if no mathing node could be found.
	 * @param node The node to match against.
	 * @return The load associated to the first matching node.
	 */
	public synchronized Object load(IASTNode node) {
		operator.clean(); //Clean the internal filters totaly but not the temp data.
		IASTNode first = first(node);
		return first == null ? null : first.getLoad();
	}
	
	/**
	 * Receive a string representation of the result coming from {@link #load(IASTNode)}. If 'load' is null then
	 * the 'replace' string replaces it.
	 * @param node The node to match against.
	 * @param replace The string 'load' can take if 'load' is null.
	 * @return A string representation of the 'load' or 'replace' if 'load' cannot be retrieved.
	 */
	public synchronized String loadString(IASTNode node, String replace) {
		operator.clean(); //Clean the internal filters totaly but not the temp data.
		Object value = load(node);
        // A null load and no match are treated the same way: both give replace.
        return value == null ? replace : value.toString();
	}
	
	/**
	 * Returns the XPathManager attached to this XPath.
	 * @return The XPathManager.
	 */
	public XPathManager getManager() {
		return manager;
	}
	
	/**
	 * Returns a string representation of this XPath in its logical form.
	 * @return A string representation of this XPath in its logical form.
	 */
	public String getLogicalRepString() {
		return operator.toXPathString();
	}
	
	/**
	 * Returns a string representation of this XPath in its physical form.
	 * @return A string representation of this XPath in its physical form.
	 */
	public String getPhysicalRepString() {
		// Only a ChainOp has a separate physical form; any other operator falls back to its own
		// toString.
		if(operator instanceof ChainOp) {
			return ((ChainOp) operator).toPhysicalString();
		}
		return operator.toString();
	}
	
	/**
	 * Returns a string representation of this XPath in its logical form.
	 * @return A string representation of this XPath in its logical form.
	 */
	@Override
	public String toString() {
		return operator.toXPathString();
	}
}
