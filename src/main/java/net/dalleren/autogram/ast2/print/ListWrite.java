/*
 * Statement that writes every node an xpath selects from the current node, running an optional
 * separator statement between consecutive nodes; each node is either written as its load string or
 * handed to the stylesheet's applyTemplates.
 */
package net.dalleren.autogram.ast2.print;

import java.io.IOException;
import java.util.Iterator;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;
import net.dalleren.autogram.ast2.utils.ASTVisiting;
import net.dalleren.autogram.ast2.xpath.XPath;

public class ListWrite extends PrinterStmt {

	private String xpath;
	private IStatement innerStatement;
	private boolean treatValues;
	
	/**
	 * The separator becomes a Write pattern, so it may itself contain ~-delimited xpaths.
	 */
	public ListWrite(String xpath, String separator, boolean treatValues) {
		this(xpath, new Write(separator), treatValues);
	}
	
	public ListWrite(String xpath, IStatement innerStatement, boolean treatValues) {
		this.xpath = xpath;
		this.innerStatement = innerStatement;
		this.treatValues = treatValues;
	}
	
	public Object execute(IASTNode node, Object... params) {
		IAST ast = ASTVisiting.getAST(node);
		Iterator<IASTNode> it = null;
		int i;
		SpaceAwareWriter w = extractWriter(params);
		
		try {
			XPath x = ast.query(xpath);
			it = x.iterate(node);
			i = 0;
		} catch (ParseException e) {
			throw new PrinterException("Bad xpath expression.",e);
		}

		try {
			while (it.hasNext()) {
				// The separator runs before every item but the first, and it gets the context node
				// and parameters rather than the item.
				if (i++ != 0 && innerStatement !=null) {
					innerStatement.execute(node, params);				
				}
				IASTNode n = it.next();
				if (treatValues) {
					w.write(n.getLoadString());
				} else {
					getTemplate().getStylesheet().applyTemplates(n, ".", null);
				}
			}
			return null;
		} catch (IOException e) {
			throw new PrinterException(e);
		}
	}

	public Object execute(IASTNode node, SpaceAwareWriter writer) throws IOException {
		return null;
	}
}
