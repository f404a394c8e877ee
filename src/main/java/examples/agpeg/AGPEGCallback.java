/*
 * Defines a generic callback with one public handler per AST node kind, each taking the node and
 * returning a result of type T. Every handler shown only returns the inherited nonOverrided(node),
 * so a subclass overrides just the kinds it needs. The constructor hands the base class every
 * AGPEGNodes constant together with this class object.
 */
package examples.agpeg;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.utils.CallbackBase;

/**
 * A portable AST Callback.
 * 
 * @param <T> the type of the result of the callback.
 * 
 */
public class AGPEGCallback<T> extends CallbackBase<T>
{

    public AGPEGCallback()
    {
        // Passing AGPEGCallback.class rather than getClass() gives the base class this declaring
        // class even when a subclass is being constructed.
        super(AGPEGNodes.values(), AGPEGCallback.class);
    }

    /**
     * Q_NAME, IDENTIFIER and QIDENTIFIER have no constant of the same name in AGPEGNodes, while
     * each handler from GRAMMAR_AST onward shares its name with exactly one constant.
     */
    public T Q_NAME(IASTNode node) throws Exception { return nonOverrided(node); }

    public T IDENTIFIER(IASTNode node) throws Exception { return nonOverrided(node); }

    public T QIDENTIFIER(IASTNode node) throws Exception { return nonOverrided(node); }

   public T GRAMMAR_AST(IASTNode node)	throws Exception { return nonOverrided(node); }

    public T GRAMMAR(IASTNode node) throws Exception { return nonOverrided(node); }

    public T IMPORT(IASTNode node) throws Exception { return nonOverrided(node); }

    public T USE(IASTNode node) throws Exception { return nonOverrided(node); }

    public T RULE(IASTNode node) throws Exception { return nonOverrided(node); }

    public T ALTERNATIVE(IASTNode node)	throws Exception { return nonOverrided(node); }

    public T NONTERMINAL(IASTNode node)	throws Exception { return nonOverrided(node); }

    public T KEYWORD(IASTNode node)	throws Exception { return nonOverrided(node); }

    public T SYMBOL(IASTNode node) throws Exception { return nonOverrided(node); }

    public T EXACT(IASTNode node) throws Exception { return nonOverrided(node); }

    public T INNER(IASTNode node) throws Exception { return nonOverrided(node); }

    public T CPATTERN(IASTNode node) throws Exception {	return nonOverrided(node); }

    public T PATTERN_GROUP(IASTNode node) throws Exception { return nonOverrided(node); }

    public T PATTERN_CHAR(IASTNode node) throws Exception { return nonOverrided(node); }

    public T EXCLUSION(IASTNode node) throws Exception { return nonOverrided(node); }

    public T MACRO(IASTNode node) throws Exception { return nonOverrided(node); }

    public T MREUSE(IASTNode node) throws Exception { return nonOverrided(node); }

    public T PRODUCTION(IASTNode node) throws Exception { return nonOverrided(node); }

	

}
