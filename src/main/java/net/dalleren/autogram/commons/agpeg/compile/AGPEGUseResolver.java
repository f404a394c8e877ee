/*
 * For each use node, loads the referenced grammar from the classpath and adds its rules,
 * productions and macros as children of the use node. Dots in the qName become slashes and ".ag"
 * is appended, so "a.b.Expr" is looked up as "a/b/Expr.ag" through the system class loader. A
 * missing resource raises a ParseException at the use node's location. USE does not recurse, so
 * use nodes inside a loaded grammar are left unexpanded by this pass.
 */
package net.dalleren.autogram.commons.agpeg.compile;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.ASTWriting;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.utils.BaseLocation;
import net.dalleren.autogram.commons.agpeg.AGPEGCallback;
import net.dalleren.autogram.commons.agpeg.AGPEGNodes;

/**
 * Résolution des grammaires utilisées : leurs règles,
 * productions et macros sont ajoutées au noeud use.
 */
public class AGPEGUseResolver extends AGPEGCallback<Object> {
    
	@Override
	protected Object concat(List<Object> list) {
		return null;
	}
    
    @Override
    protected Object nonOverrided(IASTNode node) throws Exception {
        return super.recurseOnChildren(node);
    }

    @Override
	public Object USE(IASTNode node) throws Exception {
		
		// On remplace le package par package/name.ag
		String qName = node.getAttrString("qName");
		qName = qName.replaceAll("\\.", "/");
		qName = qName + ".ag";
		URL url = ClassLoader.getSystemResource(qName);
		if (url == null) {
			throw new ParseException("Unable to find grammar " + qName, node.location());
		}
		IAST ast = ASTFactory.ast(new BaseLocation(url), AGPEGNodes.GRAMMAR_AST);
		// Fills the new AST from the resource before it is queried.
		ast.reparse();
		
		// On insère ensuite les ag:rule, ag:production et ag:macro.
		Iterator<IASTNode> it = ast.query("ag:grammar/ag:rule").iterate(ast);
		// Rules are added first, then productions, then macros.
		ASTWriting.addChildren(node, it);
		it = ast.query("ag:grammar/ag:production").iterate(ast);
		ASTWriting.addChildren(node, it);
		it = ast.query("ag:grammar/ag:macro").iterate(ast);
		ASTWriting.addChildren(node, it);
		return null;
	}

}
