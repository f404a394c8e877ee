/*
 * Statement that creates a new node at the context node's location, pushes it as the output top
 * while inner statements run, then pops it; the type comes from the statement rather than the
 * source, and no load is carried over.
 */
package net.dalleren.autogram.ast2.stylesheet.transform;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;

public class CreateNode extends TransformStatement
{
    protected IASTType type;
    /**
     * Fixed key for the new node; when null, no fixed key is set.
     */
    protected String key;
    /**
     * When true, the new node takes the context node's key, even a null one.
     */
    protected boolean replaceKey = false;
    
    public CreateNode(IASTType type)
    {
        this.type = type;
    }
    
    public CreateNode(IASTType type, IStatement inner)
    {
        super(inner);
        this.type = type;
    }
    
    public CreateNode(IASTType type, IStatement... inner)
    {
        super(inner);
        this.type = type;
    }
    
    public CreateNode(IASTType type, String key)
    {
        this.type = type;
        this.key = key;
    }
    
    public CreateNode(IASTType type, String key, IStatement inner)
    {
        super(inner);
        this.type = type;
        this.key = key;
    }
    
    public CreateNode(IASTType type, String key, IStatement... inner)
    {
        super(inner);
        this.type = type;
        this.key = key;
    }
    
    public CreateNode(IASTType type, boolean replaceKey)
    {
        this.type = type;
        this.replaceKey = replaceKey;
    }
    
    public CreateNode(IASTType type, boolean replaceKey, IStatement inner)
    {
        super(inner);
        this.type = type;
        this.replaceKey = replaceKey;
    }
    
    public CreateNode(IASTType type, boolean replaceKey, IStatement... inner)
    {
        super(inner);
        this.type = type;
        this.replaceKey = replaceKey;
    }
    
    @Override
    public Object execute(IASTNode contextNode, Object... params)
    {
        TransformStylesheet s = getTransformStylesheet();
        
        // The context node's location object is passed as it is, whereas Copy passes a copy of it.
        IASTNode copy = ASTFactory.semanticNode(contextNode.location(), type, null);
        // The constructors set at most one of key and replaceKey, so only one of these branches
        // runs for them; if a subclass set both, the context key would win because it is applied
        // last.
        if (key != null)
            ASTFactory.setNodeKey(copy, key);
        if (replaceKey)
            ASTFactory.setNodeKey(copy, contextNode.key());
        
        // Push
        s.addChild(copy, true);
        
        // Execute inner
        executeInners(contextNode, params);
        
        // Pop
        s.pop();
        
        return null;
    }

    @Override
    public final Object execute(IASTNode contextNode, IASTNode topNode)
    {
        // unused, you came here because you messed up big time :-)
        return null;
    }
}
