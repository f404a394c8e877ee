// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.collections.utils;

/**
 * Iterator over nothing, created with new; same as the iterable one.
 */
public class EmptyIterator<T> extends net.dalleren.javautils.collections.iterable.EmptyIterator<T> {

    public EmptyIterator() {
    }
}
