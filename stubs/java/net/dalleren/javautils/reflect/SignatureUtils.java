// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.reflect;

import java.lang.invoke.MethodType;
import java.lang.reflect.Array;

/**
 * Static helpers on signatures.
 */
public final class SignatureUtils {

    private SignatureUtils() {}

    /**
     * Adapts a flat list of values to parameter types. The values are taken in order: a value goes
     * to the next parameter whose type accepts it (null is accepted by any non-primitive type), a
     * parameter that does not accept the next value gets null. An array parameter that is not
     * given an array takes all the following values its component type accepts, packed into a new
     * array (possibly empty). For example (IOp[], Boolean) with (op1, op2, TRUE) gives
     * ({op1, op2}, TRUE), and (IFilter, String) with ("a") gives (null, "a").
     */
    public static Object[] fill(Class<?>[] types, Object[] values) {
        Object[] params = new Object[types.length];
        int v = 0;
        for (int t = 0; t < types.length; t++) {
            Class<?> type = types[t];
            Object value = v < values.length ? values[v] : null;
            if (type.isArray() && !type.isInstance(value)) {
                Class<?> component = type.getComponentType();
                int start = v;
                while (v < values.length && accepts(component, values[v])) {
                    v++;
                }
                Object array = Array.newInstance(component, v - start);
                for (int i = start; i < v; i++) {
                    Array.set(array, i - start, values[i]);
                }
                params[t] = array;
            }
            else if (v < values.length && accepts(type, value)) {
                params[t] = value;
                v++;
            }
        }
        return params;
    }

    private static boolean accepts(Class<?> type, Object value) {
        return value == null ? !type.isPrimitive() : MethodType.methodType(type).wrap().returnType().isInstance(value);
    }
}
