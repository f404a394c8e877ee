/*
 * Reparses the AST, then runs the compilation passes in a fixed order: use and macro resolution,
 * desinlining, cardinality and first-character analysis, and preprocessing with the naming
 * context. Production building and optimisation follow, and each returns a new AST that replaces
 * the current one. The order matters: for instance, the char-set analyser rejects unresolved
 * macros and reads the cardinalities that the poper rewrites.
 */
package net.dalleren.autogram.commons.agpeg.compile;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.commons.agpeg.AGPEGCallback;
import net.dalleren.autogram.commons.agpeg.compile.java.JavaNaming;

/**
 * Compiles an AGPEG grammar AST by applying the resolution, analysis and transformation passes in sequence.
 */
public class AGPEGCompiler extends AGPEGCallback<IAST>
{
    private INamingContext naming;

    public AGPEGCompiler()
    {
    	this(new JavaNaming());
    }
    
    public AGPEGCompiler(INamingContext naming)
    {
    	this.naming = naming;
    }
    
    @Override
    public IAST GRAMMAR_AST(IASTNode node) throws Exception
    {
        IAST ast = node.getAST();
        
        ast.reparse();
        ast.accept(new AGPEGUseResolver());
        ast.accept(new AGPEGMacroResolver());
        ast.accept(new AGPEGDesinliner());
        
        ast.accept(new AGPEGCardinalityPoper());
        ast.accept(new AGPEGCharSetAnalyser());
        
        ast.accept(new AGPEGPreprocessor(naming));
        
        ast = (IAST) new AGPEGProductions().execute(ast);

        ast = (IAST) new AGPEGOptimizer(naming).execute(ast);        
        return ast;
    }
}
