// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.reflect;

/**
 * Name and parameter types of a constructor or method, or of a call. Implementations are equal
 * when both name and types are equal, so signatures can be used as keys.
 */
public interface ISignature {

    String name();

    Class<?>[] types();
}
