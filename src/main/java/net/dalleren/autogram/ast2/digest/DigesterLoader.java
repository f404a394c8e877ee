/*
 * Visitor that turns a finished digester tree into objects from the bottom up. A stack holds one
 * argument array per open complex node, sized to that node's child count. On leaving each node,
 * its value is stored at the node's position in the array on top. Leaving a complex node first
 * pops its own array and calls its invocation with those values.
 */
package net.dalleren.autogram.ast2.digest;

import java.util.Stack;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.IASTVisitor;
import net.dalleren.javautils.reflect.IInvocation;
import net.dalleren.javautils.reflect.SignatureUtils;
import net.dalleren.javautils.robust.exceptions.CoreException;

class DigesterLoader implements IASTVisitor {

    /**
     * Bottom entry is a one-slot array for the root's result, so the root node must report
     * position 0.
     */
    private Stack<Object[]> stack;
    
    public DigesterLoader() {}
    
    public Object load(IASTNode root) {
        // A new stack on every load lets one loader be reused for several trees.
        stack = new Stack<Object[]>();
        // push root
        Object[] r = new Object[1];
        stack.push(r);
        root.accept(this);
        return r[0];
    }
    
    
    public boolean leftOf(IASTNode node) {
        IASTType type = node.type();
        if (type instanceof DigesterNodes.Complex)
            stack.push(new Object[node.childCount()]);
        return true;
    }

    public boolean rightOf(IASTNode node, boolean childrenVisited) {
        int pos = node.position();
            
        IASTType type = node.type();
        Object value = null;
        if (type instanceof DigesterNodes.Complex) {
            Object[] values = stack.pop();
            // The array is popped before the peek below, so the created object goes into the
            // parent's array, not its own.
            value = create((DigesterNodes.Complex)node.type(), values);
        }
        else if (type instanceof DigesterNodes.Value)
            value = node.getLoad();
        
        Object[] values = stack.peek();
        values[pos] = value;
        
        return false;
    }
    
    /**
     * SignatureUtils.fill receives the invocation's parameter types and the collected values and
     * builds the argument array. Any exception from the call is wrapped in a CoreException.
     */
    private Object create(DigesterNodes.Complex type, Object[] values) {
        IInvocation invocation = type.getInvocation();
        Object[] params = SignatureUtils.fill(invocation.signature().types(), values);
        try {
            return invocation.execute(params);
        }
        catch (Exception e) {
            throw new CoreException("Unable to load.", e);
        }
    }
}
