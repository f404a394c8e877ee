// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.comparisons;

/**
 * Static comparison helpers.
 */
public final class ComparisonUtils {

    private ComparisonUtils() {}

    /**
     * True when both are null or a equals b.
     */
    public static boolean nullOrEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
