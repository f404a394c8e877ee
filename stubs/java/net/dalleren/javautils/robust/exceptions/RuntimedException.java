// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.robust.exceptions;

/**
 * Unchecked wrapper that carries a checked exception through code that cannot
 * throw it; catchers read it back with getCause().
 */
public class RuntimedException extends RuntimeException {

    public RuntimedException(Throwable cause) {
        super(cause);
    }
}
