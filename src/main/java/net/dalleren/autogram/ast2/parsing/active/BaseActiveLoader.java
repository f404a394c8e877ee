/*
 * Shared helpers for active loaders: upper-casing an attribute name's first letter, and treating
 * only a List value as multi-valued, with iterator failing via CoreException for anything else.
 */
package net.dalleren.autogram.ast2.parsing.active;

import java.util.Iterator;
import java.util.List;

import net.dalleren.javautils.robust.exceptions.CoreException;

public abstract class BaseActiveLoader<T> implements IActiveLoader<T> {
	
	/**
	 * An empty string makes substring(0, 1) throw.
	 */
	public String firstUpperCase(String s) {
		return s.substring(0, 1).toUpperCase()+s.substring(1);
	}
	
	protected boolean isMultiValued(Object value) {
		return (value instanceof List);
	}
	
	protected Iterator iterator(Object value) {
		if (value instanceof List) {
			return ((List) value).iterator();
		} else {
			throw new CoreException("Non multi-valued attribute "+value);
		}
	}
}
