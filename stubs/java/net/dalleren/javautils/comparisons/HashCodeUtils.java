// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.comparisons;

/**
 * Static helpers that combine a running hash code with one more value.
 */
public final class HashCodeUtils {

    private static final int PRIME = 37;

    private HashCodeUtils() {}

    /**
     * Combines seed with the hash code of o (0 for null).
     */
    public static int hash(int seed, Object o) {
        return PRIME * seed + (o == null ? 0 : o.hashCode());
    }

    /**
     * Combines seed with d, hashed as Double.hashCode does.
     */
    public static int hash(int seed, double d) {
        long bits = Double.doubleToLongBits(d);
        return PRIME * seed + (int) (bits ^ (bits >>> 32));
    }
}
