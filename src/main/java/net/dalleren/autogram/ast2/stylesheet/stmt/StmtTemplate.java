/*
 * Template whose body is an ordered list of statements; adding a statement binds it to this
 * template, and execute runs them all in list order on the given node and parameters.
 */
package net.dalleren.autogram.ast2.stylesheet.stmt;

import java.util.ArrayList;
import java.util.List;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.AbstractTemplate;

public class StmtTemplate extends AbstractTemplate
{
    private List<IStatement> statements;
    
    public StmtTemplate()
    {
        this.statements = new ArrayList<IStatement>();
    }
    
    /**
     * A null array leaves the template empty; setStatements runs here during construction, before
     * any subclass constructor body.
     */
    public StmtTemplate(IStatement... statements)
    {
        this();
        
        if (statements != null)
            setStatements(statements);
    }
    
    public void execute(IASTNode node, Object... params)
    {
        for(IStatement s: statements)
        {
            s.execute(node, params);
        }
    }
    
    /**
     * Binding right after adding lets each statement, and through setTemplate its nested
     * statements, reach the stylesheet when executed.
     */
    public void addStatement(IStatement statement)
    {
        statements.add(statement);
        statement.setTemplate(this);
    }
    
    public final void setStatements(IStatement... statements)
    {
        if (statements == null)
            return;
        
        for(IStatement s: statements)
            addStatement(s);
    }
    
    /**
     * Builds an unbound statement for nesting inside another; addApplyTemplates appends one
     * directly.
     */
    public IStatement fApplyTemplates(String selection, String mode)
    {
        return new ApplyTemplates(selection, mode);
    }
    
    public void addApplyTemplates(String selection, String mode)
    {
        addStatement(fApplyTemplates(selection, mode));
    }
    
    /**
     * Passes a null mode.
     */
    public void addApplyTemplates(String selection)
    {
        addApplyTemplates(selection, null);
    }
    
    public IStatement fBlock(IStatement... statements)
    {
        return new BlockStatement(statements);
    }
    
    public void addBlock(IStatement... statements)
    {
        addStatement(fBlock(statements));
    }
    
}
