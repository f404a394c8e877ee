// Small replacement for the separate javautils library (net.dalleren.javautils), written from
// this project's callers; only the members they use are provided.
package net.dalleren.javautils.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Creates signatures and invocations.
 */
public final class InvocationFactory {

    private InvocationFactory() {}

    public static ISignature signature(String name, Class<?>... types) {
        return new Signature(name, types);
    }

    /**
     * Signature of a call with the given argument values: each type is the class of the value, or
     * null for a null value. A null array means no arguments.
     */
    public static ISignature eSignature(String name, Object[] values) {
        Class<?>[] types = new Class<?>[values == null ? 0 : values.length];
        for (int i = 0; i < types.length; i++) {
            types[i] = values[i] == null ? null : values[i].getClass();
        }
        return new Signature(name, types);
    }

    /**
     * Invocation of the public constructor of cls with the given parameter types.
     */
    public static IInvocation cInvocation(Class<?> cls, Class<?>[] types) throws NoSuchMethodException {
        return new Invocation(cls.getConstructor(types), null, null);
    }

    /**
     * Invocation of the public method of target with the given name and parameter types, always
     * called on target.
     */
    public static IInvocation mInvocation(Object target, String name, Class<?>[] types) throws NoSuchMethodException {
        return new Invocation(null, target.getClass().getMethod(name, types), target);
    }

    /**
     * Invocation of a static method.
     */
    static IInvocation sInvocation(Method method) {
        return new Invocation(null, method, null);
    }


    private static class Signature implements ISignature {
        private final String name;
        private final Class<?>[] types;

        Signature(String name, Class<?>[] types) {
            this.name = name;
            this.types = types;
        }

        public String name() {
            return name;
        }

        public Class<?>[] types() {
            return types;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ISignature)) {
                return false;
            }
            ISignature s = (ISignature) o;
            return name.equals(s.name()) && Arrays.equals(types, s.types());
        }

        @Override
        public int hashCode() {
            return 37 * name.hashCode() + Arrays.hashCode(types);
        }

        @Override
        public String toString() {
            StringBuilder b = new StringBuilder(name).append('(');
            for (int i = 0; i < types.length; i++) {
                if (i > 0) {
                    b.append(", ");
                }
                b.append(types[i] == null ? "null" : types[i].getSimpleName());
            }
            return b.append(')').toString();
        }
    }


    private static class Invocation implements IInvocation {
        private final Constructor<?> constructor;
        private final Method method;
        private final Object target;
        private final ISignature signature;

        Invocation(Constructor<?> constructor, Method method, Object target) {
            this.constructor = constructor;
            this.method = method;
            this.target = target;
            this.signature = method == null
                ? new Signature(constructor.getName(), constructor.getParameterTypes())
                : new Signature(method.getName(), method.getParameterTypes());
        }

        public Object execute(Object... params) throws Exception {
            try {
                return method == null ? constructor.newInstance(params) : method.invoke(target, params);
            }
            catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof Exception) {
                    throw (Exception) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw e;
            }
        }

        public String name() {
            return signature.name();
        }

        public ISignature signature() {
            return signature;
        }

        @Override
        public String toString() {
            return signature.toString();
        }
    }
}
