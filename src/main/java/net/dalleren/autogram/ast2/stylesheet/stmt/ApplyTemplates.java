/*
 * Statement that asks the owning template's stylesheet to apply templates to the context node with
 * its selection and mode; setTemplate must have run before execute.
 */
package net.dalleren.autogram.ast2.stylesheet.stmt;

import net.dalleren.autogram.ast2.IASTNode;

public class ApplyTemplates extends AbstractStatement
{
    private String select;
    private String mode;
    
    public ApplyTemplates(String select, String mode)
    {
        this.select = select;
        this.mode = mode;
    }
    
    @Override
    public Object execute(IASTNode node, Object... params)
    {
        // Get stylesheet
        template.getStylesheet().applyTemplates(node, select, mode);
        
        return null;
    }
}
