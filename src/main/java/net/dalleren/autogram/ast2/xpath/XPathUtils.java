/*
 * String helpers that match qualified names of the form namespace:name, with "*" wildcards,
 * against the type or key of AST nodes.
 */
package net.dalleren.autogram.ast2.xpath;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;

/**
 * A bunch of utility methods applied on the main class to parse, compile and execute XPath unit.
 */
public class XPathUtils {
	
	private XPathUtils() {
		/*
		 * do nothing.
		 */
	}
	
	public static String[] split(String qName) {
		String[] r = new String[2];
		if("*".equals(qName)) {
			r[0] = null;
			r[1] = "*";
		} else {
			// Splits at the first colon only, so "a:b:c" yields namespace "a" and name "b:c"; with
			// no colon the namespace slot is null.
			int index = qName.indexOf(':');
			if(index != -1) {
				r[0] = qName.substring(0, index);
				r[1] = qName.substring(index+1);
			} else {
				r[0] = null;
				r[1] = qName;
			}
		}
		return r;
	}

	public static boolean qNameMatches(String qName, String expected) {
		if(qName == null) return false;
		if("*".equals(expected)) return true;
		
		String[] q = split(qName);
		String[] e = split(expected);
		boolean namespaceok = true;
		// An expected name without a namespace accepts any namespace; otherwise the comparison
		// ignores case and fails when the candidate has no namespace, since equalsIgnoreCase(null)
		// is false.
		if(e[0] == null) {
			namespaceok = true;
		} else {
			namespaceok = e[0].equalsIgnoreCase(q[0]);
		}
		if(namespaceok == false) return false;
		
		if("*".equals(e[1])) return true;
		return e[1].equalsIgnoreCase(q[1]);
	}
	
	public static boolean qNameMatches(IASTNode node, String expected) {
		if(node == null || expected == null) {
			throw new IllegalArgumentException("Arguments cannot be null.");
		}
		IASTType nType = node.type();
		String type = nType.qName();
		return qNameMatches(type, expected);
	}
	
	public static boolean keyMatches(IASTNode node, String expected) {
		String key = node.key();
		// A node with a null key never matches, because the string overload returns false for a
		// null name.
		return qNameMatches(key, expected);
	}
	
	/**
	 * These checks only run when the JVM is started with assertions enabled (-ea).
	 */
	public static void main(String[] args) {
		assert qNameMatches("xpath:child", "*");
		assert qNameMatches("xpath:child", "xpath:*");
		assert qNameMatches("xpath:child", "xpath:child");
		assert qNameMatches("xpath:child", "child");
		assert !qNameMatches("xpath:child", "nchild");
		assert !qNameMatches("xpath:child", "nxp:*");
		assert !qNameMatches("xpath:child", "nxp:child");
		assert !qNameMatches("xpath:child", "nxp:nchild");
		assert !qNameMatches("xpath:child", "xpath:nchild");
	}
	
}
