// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.reflect;

import java.lang.invoke.MethodType;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Invocations registered by signature, looked up by the signature of a call.
 */
public class InvocationSet {

    private Map<ISignature, IInvocation> invocations = new LinkedHashMap<ISignature, IInvocation>();

    public void add(ISignature signature, IInvocation invocation) {
        invocations.put(signature, invocation);
    }

    /**
     * Returns the first registered invocation with the same name and number of types, whose
     * types accept the looked-up ones: each looked-up type must be assignable to the registered
     * type, a null type matching any non-primitive type. Null when none matches.
     */
    public IInvocation invocation(ISignature signature) {
        for (Map.Entry<ISignature, IInvocation> e : invocations.entrySet()) {
            if (matches(e.getKey(), signature)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static boolean matches(ISignature registered, ISignature s) {
        Class<?>[] rTypes = registered.types();
        Class<?>[] types = s.types();
        if (!registered.name().equals(s.name()) || rTypes.length != types.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null ? rTypes[i].isPrimitive() : !MethodType.methodType(rTypes[i]).wrap().returnType().isAssignableFrom(types[i])) {
                return false;
            }
        }
        return true;
    }
}
