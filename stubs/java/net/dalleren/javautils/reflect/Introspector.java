// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Registers methods of a class into an InvocationSet.
 */
public class Introspector {

    private Class<?> cls;
    private InvocationSet invocations;

    public Introspector(Class<?> cls, InvocationSet invocations) {
        this.cls = cls;
        this.invocations = invocations;
    }

    /**
     * Signature under which an invocation is registered; the invocation's own by default.
     */
    public ISignature signatureOf(IInvocation invocation) {
        return invocation.signature();
    }

    /**
     * Registers every public static method of the class with one of the given names, under
     * signatureOf(invocation).
     */
    public void addStaticMethods(String... names) throws Exception {
        for (String name : names) {
            for (Method m : cls.getMethods()) {
                if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers())) {
                    IInvocation invocation = InvocationFactory.sInvocation(m);
                    invocations.add(signatureOf(invocation), invocation);
                }
            }
        }
    }
}
