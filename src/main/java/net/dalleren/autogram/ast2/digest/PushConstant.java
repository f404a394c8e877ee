/*
 * Statement that adds one digester value node holding a fixed constant to the output tree on each
 * run. The same object is used every time, and the node is added without being made the current
 * parent.
 */
package net.dalleren.autogram.ast2.digest;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStatement;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStylesheet;
import net.dalleren.autogram.ast2.utils.MemoryLocation;

public class PushConstant extends TransformStatement {

    private Object constant;
    
    public PushConstant(Object constant)
    {
        this.constant = constant;
    }

    public Object execute(IASTNode contextNode, IASTNode topNode) {
        TransformStylesheet s = getTransformStylesheet();
        IASTNode node = ASTFactory.loadNode(new MemoryLocation(), DigesterNodes.value(), constant);
        // Passing false, unlike CreateComplex, is paired with no pop call.
        s.addChild(node, false); 
        return null;
    }
}
