// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.collections.iterable;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over nothing.
 */
public class EmptyIterator<T> implements Iterator<T> {

    private static final EmptyIterator<Object> INSTANCE = new EmptyIterator<Object>();

    @SuppressWarnings("unchecked")
    public static <T> EmptyIterator<T> instance() {
        return (EmptyIterator<T>) INSTANCE;
    }

    public boolean hasNext() {
        return false;
    }

    public T next() {
        throw new NoSuchElementException();
    }
}
