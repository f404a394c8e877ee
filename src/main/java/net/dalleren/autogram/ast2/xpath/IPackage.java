package net.dalleren.autogram.ast2.xpath;

import net.dalleren.javautils.reflect.ISignature;

/**
 * A library of functions. This library is associated to a namespace which will be applied on the functions and operators provided by
 * the library.
 */
public interface IPackage {
	
	/**
	 * Return the namespace of the library.
	 * @return The namespace.
	 */
	public String namespace();
	
	/**
	 * Build a function with the given signature and parameters.
	 * @param sign The signature.
	 * @param params The initialized parameters associated to the given signature.
	 * @return A function build from the given signature and parameters or null if this package does not support the given
	 * signature.
	 */
	public IFunction function(ISignature sign, Object[] params);
	
	/**
	 * Build an operator with the given signature and parameters.
	 * @param sign The signature.
	 * @param params The initialized parameters associated to the given signature.
	 * @return An operator built from the given signature and parameters or null if this package does not support the given
	 * signature.
	 */
	public IFunction operator(ISignature sign, Object[] params);
}
