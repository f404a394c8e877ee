/*
 * Gives a default callback over the YAD node types, with one public method per YADNodes constant
 * that takes the node and returns a result of type T. Every default just returns nonOverrided(n),
 * so a subclass overrides only the methods for the node types it handles. The constructor passes
 * CallbackBase the full set of YADNodes values together with this class.
 */
package examples.yad;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.utils.CallbackBase;

public class YADCallback<T> extends CallbackBase<T> {
    /**
     * Instances the default callback.
     */
    public YADCallback() {
        // The class literal names YADCallback itself, not the runtime subclass that may be
        // instanced.
        super(YADNodes.values(), YADCallback.class);
    }
    /**
     * The method names repeat the YADNodes constants one for one and in the same order, starting
     * with VALUSE, so the two lists are kept in step.
     */
    public T VALUSE(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T DATABASE(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T CONSTRAINT(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T REL_VAR(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T REL_TYPE(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T REL_VALUE(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T RELVAR_REF(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T TUPLE_VALUE(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T ATTR_TYPE(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T ATTR_VALUE(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T ATTR_REF(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T BASE_TYPE(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T REL_VIEW(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T JOIN(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T WHERE(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T RESTRICT(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T AND(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T OR(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T EQUALS(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T NOT(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
    public T FUNC_CALL(IASTNode n) throws Exception {
        return nonOverrided(n);
    }
}
