// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.reflect;

/**
 * A constructor or method that can be called reflectively; see InvocationFactory.
 */
public interface IInvocation {

    /**
     * Calls the constructor or method with the given arguments. An exception thrown by the called
     * code is rethrown as is, not wrapped in an InvocationTargetException.
     */
    Object execute(Object... params) throws Exception;

    /**
     * Name of the method (the class name for a constructor).
     */
    String name();

    ISignature signature();
}
