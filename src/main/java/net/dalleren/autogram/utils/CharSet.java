package net.dalleren.autogram.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.dalleren.autogram.commons.agpeg.compile.INamingContext;

/**
 * Immutable set of characters, used for the possible first characters of a grammar element and
 * for character classes. A set is a sorted list of inclusive ranges, or the complement of such a
 * list ("any char but ..."). Ranges are kept as they were given: overlapping ones are merged, but
 * adjacent ones are not, so explicit('#', '$') stays two single chars.
 */
public class CharSet {

    /** Range bounds, begin and end of each range in turn, sorted by begin. */
    private final char[] ranges;

    /** True when the set holds every char except those of the ranges. */
    private final boolean negated;

    private CharSet(char[] ranges, boolean negated) {
        // Every set is normalized on construction, so equals and hashCode can compare the range
        // arrays directly.
        this.ranges = normalize(ranges);
        this.negated = negated;
    }

    /**
     * The set of the listed chars.
     */
    public static CharSet explicit(char... cs) {
        char[] ranges = new char[cs.length * 2];
        for (int i = 0; i < cs.length; i++) {
            ranges[2 * i] = cs[i];
            ranges[2 * i + 1] = cs[i];
        }
        return new CharSet(ranges, false);
    }

    /**
     * The chars from begin to end, both included.
     */
    public static CharSet between(char begin, char end) {
        return new CharSet(new char[] { begin, end }, false);
    }

    /**
     * Every char that is not in the passed set.
     */
    public static CharSet notIn(CharSet set) {
        return new CharSet(set.ranges, !set.negated);
    }

    /**
     * The chars of any of the passed sets.
     */
    public static CharSet union(CharSet... sets) {
        // Without complements the ranges are simply gathered. With complements the result is the
        // complement of (intersection of the complemented ranges) minus (the plain ranges).
        char[] plain = new char[0];
        char[] excluded = null;
        for (CharSet set : sets) {
            if (set.negated) {
                excluded = (excluded == null) ? set.ranges : intersect(excluded, set.ranges);
            } else {
                plain = concat(plain, set.ranges);
            }
        }
        if (excluded == null) {
            return new CharSet(plain, false);
        }
        // The plain ranges are normalized first because subtract walks its second list in order.
        // For example, notIn(between('a','z')) united with explicit('m') excludes a-l and n-z.
        return new CharSet(subtract(excluded, normalize(plain)), true);
    }

    public boolean contains(char c) {
        for (int i = 0; i < ranges.length; i += 2) {
            if (c >= ranges[i] && c <= ranges[i + 1]) {
                // The first range holding c decides the answer.
                return !negated;
            }
        }
        return negated;
    }

    /**
     * Number of chars in the set; a complement has no useful count and gives 0.
     */
    public int size() {
        if (negated) {
            // An empty set also gives 0, so 0 alone does not tell a complement from an empty set.
            return 0;
        }
        int size = 0;
        for (int i = 0; i < ranges.length; i += 2) {
            // The char subtraction is done in int; between('0', '9') counts 10.
            size += ranges[i + 1] - ranges[i] + 1;
        }
        return size;
    }

    /**
     * Decodes a char written in its visible (escaped) form: "\\n", "\\r", "\\t", "\\0", "\\u0041",
     * or a backslash before any other char, which stands for that char ("\\'", "\\\\"). Anything
     * else gives its first char.
     */
    public static char fromVisible(String visible) {
        char c = visible.charAt(0);
        // A lone backslash, or any char other than a backslash, is returned as it is. An empty
        // string throws StringIndexOutOfBoundsException.
        if (c != '\\' || visible.length() < 2) {
            return c;
        }
        char d = visible.charAt(1);
        switch (d) {
            case 'n': return '\n';
            case 'r': return '\r';
            case 't': return '\t';
            case '0': return '\0';
            case 'u':
                if (visible.length() >= 6) {
                    return (char) Integer.parseInt(visible.substring(2, 6), 16);
                }
                return d;
            default: return d;
        }
    }

    /**
     * Source code of a boolean expression testing whether the variable holds a char of the set,
     * for example "_alt_c == '#' || _alt_c >= '0' && _alt_c <= '9'". Chars are written with the
     * quotes and escapes of the naming context. The expression is not parenthesized as a whole; a
     * complement is written "!(...)".
     */
    public String toCodeCheck(String varName, INamingContext naming) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ranges.length; i += 2) {
            if (sb.length() > 0) {
                sb.append(" || ");
            }
            char begin = ranges[i];
            char end = ranges[i + 1];
            if (begin == end) {
                sb.append(varName).append(" == ").append(literal(begin, naming));
            } else {
                sb.append(varName).append(" >= ").append(literal(begin, naming))
                  .append(" && ")
                  .append(varName).append(" <= ").append(literal(end, naming));
            }
        }
        // An empty set tests as "false", so its complement "!(false)" accepts every char.
        String check = (sb.length() == 0) ? "false" : sb.toString();
        // The ranges are joined with "||", which binds looser than "&&", so a caller embedding
        // this in a larger expression must parenthesize it.
        return negated ? "!(" + check + ")" : check;
    }

    private static String literal(char c, INamingContext naming) {
        char quote = naming.getCharQuotes();
        return quote + naming.asVisible(c) + quote;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CharSet)) {
            return false;
        }
        CharSet other = (CharSet) obj;
        // Adjacent ranges are not merged, so explicit('#', '$') is not equal to between('#', '$')
        // although both hold the same chars.
        return negated == other.negated && Arrays.equals(ranges, other.ranges);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(ranges) * 2 + (negated ? 1 : 0);
    }

    /**
     * Readable form for messages, for example "[#0-9]" or "[^\0]".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(negated ? "[^" : "[");
        for (int i = 0; i < ranges.length; i += 2) {
            sb.append(visible(ranges[i]));
            if (ranges[i] != ranges[i + 1]) {
                sb.append('-').append(visible(ranges[i + 1]));
            }
        }
        return sb.append(']').toString();
    }

    private static String visible(char c) {
        switch (c) {
            case '\n': return "\\n";
            case '\r': return "\\r";
            case '\t': return "\\t";
            case '\0': return "\\0";
            // Only these chars are escaped; ']', '-' and '^' are written as they are.
            case '\\': return "\\\\";
            default: return Character.toString(c);
        }
    }

    // range lists ------------------------------------------------------------------------------

    /**
     * Sorts the ranges by begin (then end) and merges the overlapping ones; empty ranges (end
     * before begin) are dropped.
     */
    private static char[] normalize(char[] ranges) {
        List<char[]> list = new ArrayList<char[]>();
        for (int i = 0; i < ranges.length; i += 2) {
            // A range with its end before its begin holds no char, so between('z', 'a') is empty.
            if (ranges[i] <= ranges[i + 1]) {
                list.add(new char[] { ranges[i], ranges[i + 1] });
            }
        }
        char[][] sorted = list.toArray(new char[list.size()][]);
        Arrays.sort(sorted, new Comparator<char[]>() {
            public int compare(char[] a, char[] b) {
                // Chars widen to non-negative ints, so the subtraction cannot overflow.
                return a[0] != b[0] ? a[0] - b[0] : a[1] - b[1];
            }
        });
        List<char[]> merged = new ArrayList<char[]>();
        for (char[] r : sorted) {
            char[] last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            // Only overlapping ranges merge. A range beginning at last end + 1 stays separate.
            if (last != null && r[0] <= last[1]) {
                if (r[1] > last[1]) {
                    // This widens the copy held in merged. The input arrays are never modified,
                    // since new arrays are added below.
                    last[1] = r[1];
                }
            } else {
                merged.add(new char[] { r[0], r[1] });
            }
        }
        char[] result = new char[merged.size() * 2];
        for (int i = 0; i < merged.size(); i++) {
            result[2 * i] = merged.get(i)[0];
            result[2 * i + 1] = merged.get(i)[1];
        }
        return result;
    }

    private static char[] concat(char[] a, char[] b) {
        char[] result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /** Chars in both range lists. */
    private static char[] intersect(char[] a, char[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.length; i += 2) {
            for (int j = 0; j < b.length; j += 2) {
                char begin = (char) Math.max(a[i], b[j]);
                char end = (char) Math.min(a[i + 1], b[j + 1]);
                if (begin <= end) {
                    sb.append(begin).append(end);
                }
            }
        }
        // The chars were appended in begin/end pairs, so the array is a range list. Both inputs
        // being sorted and disjoint keeps the result sorted and disjoint.
        return sb.toString().toCharArray();
    }

    /** Chars of the first range list that are not in the second (normalized) one. */
    private static char[] subtract(char[] a, char[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.length; i += 2) {
            int begin = a[i];
            int end = a[i + 1];
            for (int j = 0; j < b.length && begin <= end; j += 2) {
                if (b[j + 1] < begin || b[j] > end) {
                    continue;
                }
                if (b[j] > begin) {
                    sb.append((char) begin).append((char) (b[j] - 1));
                }
                // Chars up to the end of the subtracted range are consumed. This relies on b being
                // sorted by begin.
                begin = b[j + 1] + 1;
            }
            if (begin <= end) {
                sb.append((char) begin).append((char) end);
            }
        }
        return sb.toString().toCharArray();
    }
}
