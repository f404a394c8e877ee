/*
 * Statement that creates a new instance of the given class on each run and adds it to the output
 * tree as a digester value node. The class needs an accessible no-argument constructor.
 */
package net.dalleren.autogram.ast2.digest;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStatement;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStylesheet;
import net.dalleren.autogram.ast2.utils.MemoryLocation;
import net.dalleren.javautils.robust.exceptions.CoreException;

public class PushNewBean extends TransformStatement {

    private Class clazz;
    
    public PushNewBean(Class clazz)
    {
        this.clazz = clazz;
    }

    public Object execute(IASTNode contextNode, IASTNode topNode) {
        Object bean = null;
        try {
            // Class.newInstance runs the no-argument constructor, so every run pushes a distinct
            // bean.
            bean = clazz.newInstance();
        } catch (Exception ex) {
            // Any failure, such as an abstract class or a constructor that throws, is rethrown as
            // an unchecked CoreException with the cause attached.
            throw new CoreException("Unable to create new bean", ex);
        }
        TransformStylesheet s = getTransformStylesheet();
        IASTNode node = ASTFactory.loadNode(new MemoryLocation(), DigesterNodes.value(), bean);
        s.addChild(node, false); 
        return null;
    }
}
