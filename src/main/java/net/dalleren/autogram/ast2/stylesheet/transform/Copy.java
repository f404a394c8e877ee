/*
 * Statement that copies the context node shallowly into the output tree, makes the copy the
 * current top while its inner statements run, and pops it afterwards.
 */
package net.dalleren.autogram.ast2.stylesheet.transform;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;

public class Copy extends TransformStatement
{
    public Copy()
    {
        super();
    }
    
    public Copy(IStatement inner)
    {
        super(inner);
    }
    
    public Copy(IStatement... inner)
    {
        super(inner);
    }

    /**
     * Keeps the type and a copied location but no children: an IAST yields an empty ast node, a
     * loaded node a load node built from its load, and anything else a bare semantic node.
     */
    protected IASTNode copy(IASTNode node)
    {
        // Shallow copy
        ILocation loc = node.location().copy();
        IASTType type = node.type();
        
        IASTNode copy = null;
        
        if (node instanceof IAST)
            copy = ASTFactory.ast(loc, type);
        else
        {
            if (node.isLoaded())
            {
                Object load = node.getLoad();
                copy = ASTFactory.loadNode(loc, type, load);
            }
            else
                copy = ASTFactory.semanticNode(loc, type, null, null);
        }
        
        return handleKeyOnCopy(node, copy);
    }
    
    /**
     * Carries the key over only when the source has one, so unkeyed nodes stay unkeyed.
     */
    protected IASTNode handleKeyOnCopy(IASTNode node, IASTNode copy)
    {
        String key = node.key();
        if (key != null)
            ASTFactory.setNodeKey(copy, key);
        
        return copy;
    }
    
    @Override
    public Object execute(IASTNode contextNode, Object... params)
    {
        // Inner statements still receive the original context node, so an apply-templates inside
        // selects from the source children while their output lands under the pushed copy.
        TransformStylesheet s = getTransformStylesheet();
        
        // Create copy
        IASTNode copy = copy(contextNode);
        
        // Push
        s.addChild(copy, true);
        
        // Execute inner
        executeInners(contextNode, params);
        
        // Pop
        s.pop();
        
        return null;
    }

    @Override
    public Object execute(IASTNode contextNode, IASTNode topNode)
    {
        // unused, you came here because you messed up big time :-)
        return null;
    }

}
