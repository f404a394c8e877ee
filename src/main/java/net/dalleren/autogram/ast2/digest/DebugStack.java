/*
 * Debugging statement that prints the current context node with DebugVisitor and then dumps the
 * tree under topNode, one node per line, indented two spaces per depth level. Complex nodes show
 * their invocation, value nodes show their load's simple class name and value, and any other node
 * shows its type. It always returns null and adds nothing to the output.
 */
package net.dalleren.autogram.ast2.digest;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.IASTVisitor;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStatement;
import net.dalleren.autogram.ast2.utils.DebugVisitor;

public class DebugStack extends TransformStatement {
    @Override
    public Object execute(IASTNode contextNode, IASTNode topNode) {
        System.out.println("DEBUG STACK on -------------------------------------");
        contextNode.accept(new DebugVisitor());
        System.out.println("DEBUG STACK stack ----------------------------------");
        // An anonymous visitor tracks depth in its own field, so each dump starts at indent zero
        // with a fresh instance.
        topNode.accept(new IASTVisitor() {

            private int indent;
            
            // Indentation is printed before the type test, so all three kinds of node line up by
            // depth; incrementing afterwards places the children one level deeper.
            public boolean leftOf(IASTNode node) {
                for (int i=0;i<indent;i++)
                    System.out.print("  ");
                IASTType type = node.type();
                if (type instanceof DigesterNodes.Complex)
                    System.out.println(((DigesterNodes.Complex)type).debug());
                else if (type instanceof DigesterNodes.Value) {
                    Object load = node.getLoad();
                    System.out.println(load == null ? "null" :  (load.getClass().getSimpleName()+" "+load));
                }
                else 
                    System.out.println(type);
                indent++;
                return true;
            }

            // Decrementing here undoes the increment in leftOf, which restores the parent's depth
            // for its next sibling.
            public boolean rightOf(IASTNode node, boolean childrenVisited) {
                indent--;
                return false;
            }
        });
        System.out.println();
        return null;
    }
}
