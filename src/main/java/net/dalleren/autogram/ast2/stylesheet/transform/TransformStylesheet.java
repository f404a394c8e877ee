/*
 * Stylesheet whose templates build a new tree while the source is walked: root holds the first
 * node added, top the node that new children attach to, and the nodes' parent links serve as the
 * stack. Each run resets both in initialize, and terminate returns root as the run's result. The
 * add methods register a template holding one wrapping statement whose inner statement applies
 * templates to all children in the same mode, and the static methods build those statements for
 * nesting.
 */
package net.dalleren.autogram.ast2.stylesheet.transform;

import java.util.EmptyStackException;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.stylesheet.ITemplate;
import net.dalleren.autogram.ast2.stylesheet.Stylesheet;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;

public class TransformStylesheet extends Stylesheet
{
    protected IASTNode root;
    protected IASTNode top;
    
    public TransformStylesheet()
    {
        super();
    }
    
    @Override
    protected void defaultTemplates()
    {
    }
    
    @Override
    protected void initialize(IASTNode node)
    {
        super.initialize(node);
        
        this.root = null;
        this.top = null;
    }
    
    @Override
    protected Object terminate(IASTNode node)
    {
        super.terminate(node);
        
        return this.root;
    }
    
    public TransformTemplate template()
    {
        return new TransformTemplate();
    }
    
    public TransformTemplate template(IStatement... statements)
    {
        return new TransformTemplate(statements);
    }
    
    public void addTemplate(String match, String mode, double priority, IStatement... statements)
    {
        TransformTemplate t = template(statements);
        super.addTemplate(match, t, mode, priority);
    }
    
    public void addTemplate(String match, IStatement... statements)
    {
        TransformTemplate t = template(statements);
        super.addTemplate(match, t);
    }
    
    /**
     * Example: on an empty stack addChild(a, true) makes a both root and top; addChild(b, false)
     * then hangs b under a and leaves top at a. With no top yet, the node becomes top even when
     * push is false.
     */
    public void addChild(IASTNode node, boolean push)
    {
        if (this.root == null)
            this.root = node;
        
        if (this.top == null)
            this.top = node;
        else
            this.top.addChild(node);
        
        if (push)
            this.top = node;
    }
    
    public IASTNode top()
    {
        return top;
    }
    
    /**
     * Moves top to its parent through the node's own links; throws EmptyStackException when
     * nothing is on top.
     */
    public void pop()
    {
        checkStackNotEmpty();
        this.top = this.top.getParent();
    }
    
    private void checkStackNotEmpty()
    {
        if (this.top == null)
            throw new EmptyStackException();
    }
    
    /**
     * Every template receives the current output top as its only parameter.
     */
    @Override
    protected Object[] getTemplateParameters(ITemplate template, IASTNode node)
    {
        return new Object[]{ top };
    }
    
    public void addCopy(String match, String mode, double priority)
    {
        // The copy wraps an apply-templates on "*", so children are processed inside it and their
        // output nests under the copy.
        addTemplate(match, mode, priority,
                fCopy(fApplyTemplates("*", mode)));
    }
    
    /**
     * Defaults to the __master_mode mode at priority 0.5; addCreateNode and addAddLoad use the
     * same defaults.
     */
    public void addCopy(String match)
    {
        addCopy(match, "__master_mode", 0.5);
    }
    
    public static IStatement fCopy(IStatement... statements)
    {
        return new Copy(statements);
    }
    
    public static IStatement fCopy()
    {
        return new Copy();
    }
    
    public void addCreateNode(IASTType type, String match, String mode, double priority)
    {
        addTemplate(match, mode, priority,
                fCreateNode(type, fApplyTemplates("*", mode)));
    }
    
    public void addCreateNode(IASTType type, String match)
    {
        addCreateNode(type, match, "__master_mode", 0.5);
    }
    
    public static IStatement fCreateNode(IASTType type, IStatement... statements)
    {
        return new CreateNode(type, statements);
    }
    
    public static IStatement fCreateNode(IASTType type, String key, IStatement... statements)
    {
        return new CreateNode(type, key, statements);
    }
    
    public static IStatement fCreateNode(IASTType type, boolean replaceKey, IStatement... statements)
    {
        return new CreateNode(type, replaceKey, statements);
    }
    
    public static IStatement fCreateNode(IASTType type)
    {
        return new CreateNode(type);
    }
    
    public void addAddLoad(String key, Object value, String match, String mode, double priority)
    {
        addTemplate(match, mode, priority,
                fAddLoad(key, value, fApplyTemplates("*", mode)));
    }
    
    public void addAddLoad(String key, Object value, String match)
    {
        addAddLoad(key, value, match, "__master_mode", 0.5);
    }
    
    public static IStatement fAddLoad(String key, Object value, IStatement... statements)
    {
        return new AddLoad(key, value, statements);
    }
    
    /**
     * Builds an AddLoad with no inner statements.
     */
    public static IStatement fCreateNode(String key, Object value)
    {
        return new AddLoad(key, value);
    }
}
