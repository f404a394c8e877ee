/*
 * Transform stylesheet whose templates build a tree of digester nodes and which, once the
 * transform ends, turns that tree into objects with DigesterLoader. The add methods each register
 * one single-statement template for a match pattern, and the static f-methods create the digester
 * statements. A template from addCreateComplex wraps the results of applying templates to every
 * child ("*") in a complex node. Value nodes come from the push templates.
 */
package net.dalleren.autogram.ast2.digest;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.Stylesheet;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStylesheet;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformTemplate;
import net.dalleren.javautils.reflect.IInvocation;

public class Digester extends TransformStylesheet {
    
    /**
     * The superclass result is cast to the root node of the built tree, so the object that the
     * root's invocation creates becomes this transform's result.
     */
    protected Object terminate(IASTNode node) {
        IASTNode root = (IASTNode)super.terminate(node);
        return new DigesterLoader().load(root);
    }

    public void addCreateComplex(String match, IInvocation invocation) {
        TransformTemplate t = template();
        // Applying templates to "*" inside the complex statement makes each matched child's output
        // an argument slot of the created object, in child order.
        t.addStatement(fCreateComplex(invocation, Stylesheet.fApplyTemplates("*", null)));
        addTemplate(match, t);
    }
    
    /**
     * The pushed value is the matched node's own load, taken at transform time.
     */
    public void addPushLoad(String match) {
        TransformTemplate t = template();
        t.addStatement(fPushLoad());
        addTemplate(match, t);
    }
    
    /**
     * The same constant object is pushed on every match, so every resulting slot refers to that
     * one instance.
     */
    public void addPushConstant(String match, Object constant) {
        TransformTemplate t = template();
        t.addStatement(fPushConstant(constant));
        addTemplate(match, t);
    }
    
    public static IStatement fCreateComplex(IInvocation invocation, IStatement... inner)
    {
        return new CreateComplex(invocation, inner);
    }
    
    public static IStatement fPushLoad()
    {
        return new PushLoad();
    }
    
    public static IStatement fPushConstant(Object constant)
    {
        return new PushConstant(constant);
    }
    
    public static IStatement fDebugStack()
    {
        return new DebugStack();
    }

    public static IStatement fPushNewBean(Class beanClass)
    {
        return new PushNewBean(beanClass);
    }
}
