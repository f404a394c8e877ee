// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.robust.exceptions;

/**
 * Unchecked exception for a call that the API does not allow.
 */
public class IllegalUsageException extends RuntimeException {

    public IllegalUsageException(String message) {
        super(message);
    }
}
