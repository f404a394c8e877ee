// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.collections.singleton;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over exactly one value, which may be null.
 */
public class SingletonIterator<T> implements Iterator<T> {

    private T value;
    private boolean done;

    public SingletonIterator(T value) {
        this.value = value;
    }

    public boolean hasNext() {
        return !done;
    }

    public T next() {
        if (done) {
            throw new NoSuchElementException();
        }
        done = true;
        return value;
    }
}
