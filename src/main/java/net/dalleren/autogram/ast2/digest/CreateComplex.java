/*
 * Statement that, while a transform runs, adds a digester complex node carrying the given
 * invocation to the output tree. It then runs its inner statements, so the nodes they add become
 * that complex node's children, and closes it again. DigesterLoader later calls the invocation
 * with those children's values.
 */
package net.dalleren.autogram.ast2.digest;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStatement;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStylesheet;
import net.dalleren.autogram.ast2.utils.MemoryLocation;
import net.dalleren.javautils.reflect.IInvocation;

public class CreateComplex extends TransformStatement{
    
    private IInvocation invocation;
    
    public CreateComplex(IInvocation invocation)
    {
        this.invocation = invocation;
    }
    
    public CreateComplex(IInvocation invocation, IStatement... inner)
    {
        super(inner);
        this.invocation = invocation;
    }

    /**
     * The pop must follow executeInners, matching the addChild call with true, so that only the
     * inner statements' output lands under the new node and later siblings go back to the previous
     * parent.
     */
    public Object execute(IASTNode node, Object... params) {
        TransformStylesheet stylesheet = getTransformStylesheet();
        IASTNode n = ASTFactory.semanticNode(new MemoryLocation(), DigesterNodes.complex(invocation), null);
        stylesheet.addChild(n, true);
        executeInners(node, params);
        stylesheet.pop();
        return null;
    }

    /**
     * The two-node form does nothing here and returns null, because all of this statement's work
     * happens in the varargs execute above.
     */
    public Object execute(IASTNode contextNode, IASTNode topNode)
    {
        return null;
    }
}
