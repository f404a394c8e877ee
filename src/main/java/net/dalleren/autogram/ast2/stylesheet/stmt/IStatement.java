/*
 * Contract for stylesheet statements: bound to a template, then executed per node.
 */
package net.dalleren.autogram.ast2.stylesheet.stmt;

import net.dalleren.autogram.ast2.IASTNode;

public interface IStatement
{
    public void setTemplate(StmtTemplate template);
    
    public Object execute(IASTNode node, Object... params);
}
