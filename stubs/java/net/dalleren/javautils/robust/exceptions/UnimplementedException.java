// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.robust.exceptions;

/**
 * Unchecked exception for a feature that is not implemented.
 */
public class UnimplementedException extends RuntimeException {

    public UnimplementedException() {
        super();
    }

    public UnimplementedException(String message) {
        super(message);
    }
}
