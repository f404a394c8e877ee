/*
 * Base for statements that wrap one inner statement, handing it the owning template and running it
 * on the same node and parameters.
 */
package net.dalleren.autogram.ast2.stylesheet.stmt;

import net.dalleren.autogram.ast2.IASTNode;

public abstract class AbstractStatement implements IStatement
{
    protected StmtTemplate template;
    
    public IStatement innerStatement;
    
    public AbstractStatement()
    {
    }
    
    public AbstractStatement(IStatement inner)
    {
        this.innerStatement = inner;
    }
    
    /**
     * Wraps the statements in a BlockStatement so the single inner field reaches all of them; a
     * call with one plain statement argument picks the constructor above instead.
     */
    public AbstractStatement(IStatement... statements)
    {
        this(new BlockStatement(statements));
    }
    
    public StmtTemplate getTemplate()
    {
        return template;
    }
    
    public void setTemplate(StmtTemplate template)
    {
        this.template = template;
        
        if (this.innerStatement != null)
            innerStatement.setTemplate(template);
    }
    
    public void executeInners(IASTNode node, Object[] params)
    {
        if (this.innerStatement != null)
            this.innerStatement.execute(node, params);
    }
}
