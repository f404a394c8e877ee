/*
 * Visitor base with one handler per template node kind, each falling back to nonOverrided until a
 * subclass overrides it. TPLInstancier makes that fallback throw, while the compiler in
 * TPLStylesheet makes it recurse into the children.
 */
package net.dalleren.autogram.commons.tpl;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.utils.CallbackBase;

public class TPLCallback<T> extends CallbackBase<T> {

	public TPLCallback() {
		// Each handler is named exactly after a TPLNodes constant, for example LOOP for
		// TPLNodes.LOOP. The constructor hands both the constants and this class to the base.
		super(TPLNodes.values(), TPLCallback.class);
	}
	
	public T STYLESHEET_AST(IASTNode node) throws Exception {
		return nonOverrided(node);
	}
	
	public T STYLESHEET(IASTNode node) throws Exception {
		return nonOverrided(node);
	}
	
	public T MATCHER(IASTNode node) throws Exception {
		return nonOverrided(node);
	}
	
	public T OPTIONS(IASTNode node) throws Exception {
		return nonOverrided(node);
	}
	
	public T TEMPLATE_AST(IASTNode node) throws Exception {
		return nonOverrided(node);
	}
	
	public T TEMPLATE(IASTNode node) throws Exception {
		return nonOverrided(node);
	}
	
	public T LINE(IASTNode node) throws Exception {
		return nonOverrided(node);
	}
	
	public T BTEXT(IASTNode node) throws Exception {
		return nonOverrided(node);
	}
	
	public T TEXT(IASTNode node) throws Exception {
		return nonOverrided(node);
	}

	public T VALUE_OF(IASTNode node) throws Exception {
		return nonOverrided(node);
	}
	
	public T LOOP(IASTNode node) throws Exception {
		return nonOverrided(node);
	}
	
	public T IF_THEN_ELSE(IASTNode node) throws Exception {
		return nonOverrided(node);
	}
	
	public T EXECUTE(IASTNode node) throws Exception {
		return nonOverrided(node);
	}
	
	public T APPLY(IASTNode node) throws Exception {
		return nonOverrided(node);
	}
	

}
