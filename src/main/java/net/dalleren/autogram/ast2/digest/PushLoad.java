/*
 * Statement that copies the load of the node being transformed into a new digester value node and
 * adds it to the output tree as a leaf. If that load is null, the slot later receives null.
 */
package net.dalleren.autogram.ast2.digest;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStatement;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStylesheet;
import net.dalleren.autogram.ast2.utils.MemoryLocation;

public class PushLoad extends TransformStatement {

    public Object execute(IASTNode contextNode, IASTNode topNode) {
        TransformStylesheet s = getTransformStylesheet();
        IASTNode node = ASTFactory.loadNode(new MemoryLocation(), DigesterNodes.value(), contextNode.getLoad());
        s.addChild(node, false); 
        return null;
    }
}
