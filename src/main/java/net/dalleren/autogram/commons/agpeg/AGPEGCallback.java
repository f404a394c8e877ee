/*
 * Base visitor for the grammar AST, with one public method per node kind that takes the node and
 * returns a result of type T. Every method here just returns nonOverrided(node). A subclass
 * overrides only the kinds it handles, and all other kinds fall through to that single fallback,
 * which a subclass can also replace, for example to reject nodes it does not expect. Each method
 * declares Exception, so an override may let failures propagate out of the traversal. Keep the
 * method names spelled exactly like the AGPEGNodes constants handed to the base class.
 */
package net.dalleren.autogram.commons.agpeg;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.utils.CallbackBase;

/**
 * The AGPEGCallback permits to perform operations given a AST element type. Each method delegates to nonOverrided unless overriden by subclasses.
 */
public class AGPEGCallback<T> extends CallbackBase<T>
{
    /**
     * Passes every AGPEGNodes constant and this class to CallbackBase; the methods below carry the
     * same names as those constants.
     */
    public AGPEGCallback()
    {
        super(AGPEGNodes.values(), AGPEGCallback.class);
    }

    public T Q_NAME(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T IDENTIFIER(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T QIDENTIFIER(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T GRAMMAR_AST(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T GRAMMAR(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T IMPORT(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T USE(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T RULE(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T ALTERNATIVE(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T ALTELSE(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T NONTERMINAL(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T KEYWORD(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T SYMBOL(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T EXACT(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T INNER(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T CPATTERN(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T PATTERN_GROUP(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T PATTERN_CHAR(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T EXCLUSION(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T MACRO(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T MREUSE(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }
    
    /**
     * The desinliner adds a PRODUCTION node to the grammar root, so visitors that walk the root's
     * children can meet this kind.
     */
    public T PRODUCTION(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T SWITCH(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T CASE(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }

    public T IF(IASTNode node) throws Exception
    {
        return nonOverrided(node);
    }
}
