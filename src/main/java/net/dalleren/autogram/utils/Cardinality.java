package net.dalleren.autogram.utils;

/**
 * Number of occurrences allowed for an element: a minimum and a maximum, the maximum being null
 * when unbounded.
 */
public class Cardinality {

    /**
     * Either bound may be null; only max has a stated meaning for null (unbounded).
     */
    private final Integer min;
    private final Integer max;

    private Cardinality(Integer min, Integer max) {
        this.min = min;
        this.max = max;
    }

    /**
     * From min to max occurrences, as written "[min-max]".
     */
    public static Cardinality explicit(Integer min, Integer max) {
        return new Cardinality(min, max);
    }

    /**
     * Exactly n occurrences, as written "[n]".
     */
    public static Cardinality single(Integer n) {
        return new Cardinality(n, n);
    }

    /**
     * From a wildcard char: '?' is 0..1, '*' is 0..n, '+' is 1..n and '1' is exactly one.
     */
    public static Cardinality wildcard(Character c) {
        switch (c.charValue()) {
            case '?': return new Cardinality(0, 1);
            case '*': return new Cardinality(0, null);
            case '+': return new Cardinality(1, null);
            case '1': return new Cardinality(1, 1);
            default: throw new IllegalArgumentException("Unknown cardinality wildcard " + c);
        }
    }

    /**
     * The written form: a wildcard when one matches, otherwise "[n]" or "[min-max]".
     */
    @Override
    public String toString() {
        if (max == null) {
            // The comparisons are written as Integer.valueOf(0).equals(min) so that a null min
            // gives false instead of failing on unboxing.
            if (Integer.valueOf(0).equals(min)) return "*";
            if (Integer.valueOf(1).equals(min)) return "+";
            // An unbounded maximum with any other minimum, for example 2, gives "[2-*]".
            return "[" + min + "-*]";
        }
        if (Integer.valueOf(0).equals(min) && max.intValue() == 1) return "?";
        // single(3) and explicit(3, 3) both give "[3]".
        if (max.equals(min)) return "[" + min + "]";
        return "[" + min + "-" + max + "]";
    }
}
