/*
 * Statement that attaches a key and value load to the output node currently on top of the
 * transform stylesheet's stack, then runs its inner statements on the same context node.
 */
package net.dalleren.autogram.ast2.stylesheet.transform;

import net.dalleren.autogram.ast2.ASTWriting;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;

public class AddLoad extends TransformStatement
{
    private String key;
    private Object value;
    
    public AddLoad(String key, Object value)
    {
        this.key = key;
        this.value = value;
    }
    
    public AddLoad(String key, Object value, IStatement inner)
    {
        super(inner);
        this.key = key;
        this.value = value;
    }
    
    public AddLoad(String key, Object value, IStatement... inner)
    {
        super(inner);
        this.key = key;
        this.value = value;
    }
    
    /**
     * The load is added before the inner statements run, and they see the same top node unless
     * they push their own.
     */
    @Override
    public Object execute(IASTNode contextNode, Object... params)
    {
        TransformStylesheet s = getTransformStylesheet();
        
        IASTNode top = s.top();
        addLoad(contextNode, top, key, value);
        
        executeInners(contextNode, params);
        
        return null;
    }
    
    /**
     * Hook for subclasses: it receives the context node as well, but here only the top output node
     * is written.
     */
    protected void addLoad(IASTNode contextNode, IASTNode top, String key, Object value)
    {
        ASTWriting.addLoadNode(top, key, value);
    }

    @Override
    public Object execute(IASTNode contextNode, IASTNode topNode)
    {
        // unused, you came here because you messed up big time :-)
        return null;
    }

}
