package net.dalleren.autogram.ast2.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalleren.autogram.ast2.IASTCallback;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;

/**
 * Callback dispatching each node to the handler of its type. For each of the given types, the
 * handler is the public method of the callback class named like the type constant and taking the
 * node, for example {@code T RULE(IASTNode)}; it is invoked on this object, so subclasses override
 * handlers as plain methods. Nodes of other types, and load nodes, go to {@link #nonOverrided}.
 */
public class CallbackBase<T> implements IASTCallback<T> {

    /**
     * Holds only the types that have a handler. Absent types go to nonOverrided.
     */
    private Map<IASTType, Method> handlers = new HashMap<IASTType, Method>();

    /**
     * @param types the node types handled, usually the values of a node enum.
     * @param callbackClass the class declaring one public handler per type.
     */
    public CallbackBase(IASTType[] types, Class<?> callbackClass) {
        for (IASTType type : types) {
            try {
                // getMethod sees public methods only, inherited ones included, and the parameter
                // must be exactly IASTNode.
                handlers.put(type, callbackClass.getMethod(type.name(), IASTNode.class));
            } catch (NoSuchMethodException e) {
                // no handler: the type goes to nonOverrided
            }
        }
    }

    @SuppressWarnings("unchecked")
    public T makeCall(IASTNode node) throws Exception {
        // Checked before the lookup, so a load node goes to nonOverrided even when its type has a
        // handler.
        Method handler = node.isLoaded() ? null : handlers.get(node.type());
        if (handler == null) {
            return nonOverrided(node);
        }
        try {
            // The handler's return type is not checked against T; a mismatch shows up where the
            // result is used.
            return (T) handler.invoke(this, node);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper, so callers see the handler's own exception.
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            // A cause that is neither an Exception nor an Error, or no cause at all, leaves the
            // wrapper as is.
            throw e;
        }
    }

    /**
     * Default handler of the types without their own handler; returns null.
     */
    protected T nonOverrided(IASTNode node) throws Exception {
        return null;
    }

    /**
     * Calls {@link #makeCall} on each child of the node that is not a load (attribute) node, and
     * returns the {@link #concat} of the non-null results.
     */
    protected T recurseOnChildren(IASTNode node) throws Exception {
        List<T> results = new ArrayList<T>();
        for (int i = 0; i < node.childCount(); i++) {
            IASTNode child = node.childAt(i);
            if (child.isLoaded()) {
                continue;
            }
            T result = makeCall(child);
            // If no child gives a non-null result, concat gets an empty list.
            if (result != null) {
                results.add(result);
            }
        }
        return concat(results);
    }

    /**
     * Combines the results of the children; by default the last one, or null when there is none.
     */
    protected T concat(List<T> results) {
        // For the results [a, b, c], the default returns c.
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }
}
