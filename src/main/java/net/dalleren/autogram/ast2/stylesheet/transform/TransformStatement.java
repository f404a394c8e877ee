/*
 * Base for statements that build the output tree, reaching the TransformStylesheet through the
 * owning template.
 */
package net.dalleren.autogram.ast2.stylesheet.transform;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.stmt.AbstractStatement;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;

public abstract class TransformStatement extends AbstractStatement
{
    public TransformStatement()
    {
    }
    
    public TransformStatement(IStatement inner)
    {
        super(inner);
    }
    
    public TransformStatement(IStatement... statements)
    {
        super(statements);
    }

    protected TransformStylesheet getTransformStylesheet()
    {
        // The cast holds because TransformTemplate refuses any other stylesheet type.
        return (TransformStylesheet)getTemplate().getStylesheet();
    }
    
    /**
     * The check flag and params are ignored; the current output top is always returned.
     */
    protected IASTNode getTopNode(boolean check, Object... params)
    {
        TransformStylesheet s = getTransformStylesheet();
        return s.top();
    }

    /**
     * Default dispatch to the two-argument form with the current top; AddLoad, Copy and CreateNode
     * override this method instead.
     */
    @Override
    public Object execute(IASTNode node, Object... params)
    {
        IASTNode top = getTopNode(false, params);
        return execute(node, top);
    }

    public abstract Object execute(IASTNode contextNode, IASTNode topNode);
}
