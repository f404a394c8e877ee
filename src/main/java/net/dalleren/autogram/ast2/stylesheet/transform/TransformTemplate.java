/*
 * Statement template that accepts only a TransformStylesheet, which the transform statements rely
 * on when they cast the owning template's stylesheet.
 */
package net.dalleren.autogram.ast2.stylesheet.transform;

import net.dalleren.autogram.ast2.stylesheet.Stylesheet;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;
import net.dalleren.autogram.ast2.stylesheet.stmt.StmtTemplate;
import net.dalleren.javautils.robust.exceptions.IllegalUsageException;

public class TransformTemplate extends StmtTemplate
{
    public TransformTemplate()
    {
    }

    public TransformTemplate(IStatement... statements)
    {
        super(statements);
    }
    
    @Override
    public void setStylesheet(Stylesheet stylesheet)
    {
        // Throws IllegalUsageException before the parent class stores anything.
        if (!(stylesheet instanceof TransformStylesheet))
            throw new IllegalUsageException("TransformStylesheet expected.");
        
        super.setStylesheet(stylesheet);
    }
    
}
