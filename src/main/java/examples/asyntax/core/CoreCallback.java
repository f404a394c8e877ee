/*
 * Callback over the core node types: the superclass receives every CoreNodes value and this class.
 * Each per-node method, named after its CoreNodes constant, forwards the node to nonOverrided.
 */
package examples.asyntax.core;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.utils.CallbackBase;

public class CoreCallback<T> extends CallbackBase<T>
{
    public CoreCallback() {
        super(CoreNodes.values(), CoreCallback.class);
    }
    
    public T BEAN_DEF(IASTNode node) throws Exception
    {
        return this.nonOverrided( node);
    }
    
    public T BEAN_DEF_FIELD(IASTNode node) throws Exception
    {
        return this.nonOverrided( node);
    }
    
    public T BEAN_DEF_CHECK(IASTNode node) throws Exception
    {
        return this.nonOverrided( node);
    }
    
    public T Q_NAME(IASTNode node) throws Exception
    {
        return this.nonOverrided( node);
    }
    
}
