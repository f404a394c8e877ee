// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.collections.arrays;

/**
 * Static helpers on arrays.
 */
public final class ArrayUtils {

    private ArrayUtils() {}

    /**
     * Joins the values with the separator, e.g. "1, 2, 3"; a null array gives "null".
     */
    public static String toString(int[] values, String separator) {
        if (values == null) {
            return "null";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                b.append(separator);
            }
            b.append(values[i]);
        }
        return b.toString();
    }

    /**
     * Same as System.arraycopy.
     */
    public static void copy(Object[] src, int srcPos, Object[] dest, int destPos, int length) {
        System.arraycopy(src, srcPos, dest, destPos, length);
    }
}
