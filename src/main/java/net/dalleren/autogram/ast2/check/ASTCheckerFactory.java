/*
 * Process-wide registry that maps an AST type to a checker class. factor builds a new checker on
 * every call through the class's no-argument constructor, so checkers are not reused between
 * calls. The singleton is created lazily inside a synchronized accessor.
 */
package net.dalleren.autogram.ast2.check;

import java.util.HashMap;
import java.util.Map;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.javautils.robust.exceptions.CoreException;

/**
 * Allows to attach checker for an AST documents to the repot
 */
public class ASTCheckerFactory {
	private static ASTCheckerFactory instance;
	
	private Map<IASTType, Class> checkers;
	
	
	private ASTCheckerFactory() {
		this.checkers = new HashMap<IASTType, Class>();
	}
	
	public static synchronized ASTCheckerFactory instance() {
		if(instance == null) {
			instance = new ASTCheckerFactory();
		}
		return instance;
	}
	
	/**
	 * Registering the same type again replaces the earlier class.
	 */
	public void addChecker(IASTType type, Class checker) {
		this.checkers.put(type, checker);
	}
	
	/**
	 * Returns null when no class is registered for the type. Reflection failures are rethrown as
	 * CoreException.
	 */
	public ASTChecker factor(IASTType type) {
		Class clz = checkers.get(type);
		if(clz == null) {
			return null;
		} else {
			try {
				return (ASTChecker) clz.newInstance();
			} catch (InstantiationException e) {
				throw new CoreException("Checking class should not provide an empty constructor?", e);
			} catch (IllegalAccessException e) {
				throw new CoreException("Checking class should not provide an empty constructor?", e);
			}
		}
	}
	
}
