/*
 * Runs a fixed sequence of statements on the same node and parameters, handing each one the
 * template.
 */
package net.dalleren.autogram.ast2.stylesheet.stmt;

import net.dalleren.autogram.ast2.IASTNode;

public class BlockStatement extends AbstractStatement
{
    private IStatement[] statements;
    
    public BlockStatement(IStatement... statements)
    {
        this.statements = statements;
    }
    
    @Override
    public void setTemplate(StmtTemplate template)
    {
        super.setTemplate(template);
        
        for(IStatement s: statements)
            s.setTemplate(template);
    }
    
    /**
     * Returns the last statement's result, or null for an empty block; earlier results are
     * dropped.
     */
    @Override
    public Object execute(IASTNode node, Object... params)
    {
        Object rt = null;
        
        for(IStatement s: statements)
            rt = s.execute(node, params);
        
        return rt;
    }
}
