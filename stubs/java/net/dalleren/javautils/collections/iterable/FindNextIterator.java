// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.collections.iterable;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator whose elements are computed one at a time by findNext(), which returns null once
 * there are no more elements. hasNext() fetches the next element in advance.
 */
public abstract class FindNextIterator<T> implements Iterator<T> {

    private boolean initialized;
    private boolean fetched;
    private T next;

    /**
     * Called once, just before the first findNext().
     */
    protected void initialize() {
    }

    /**
     * @return the next element, or null at the end.
     */
    protected abstract T findNext();

    public boolean hasNext() {
        if (!fetched) {
            if (!initialized) {
                initialize();
                initialized = true;
            }
            next = findNext();
            fetched = true;
        }
        return next != null;
    }

    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        fetched = false;
        return next;
    }
}
