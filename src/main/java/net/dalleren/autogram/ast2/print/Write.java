/*
 * Statement that writes a text pattern in which each ~-delimited section is an xpath, evaluated
 * against the current node and replaced by its load string.
 */
package net.dalleren.autogram.ast2.print;

import java.io.IOException;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.utils.ASTVisiting;
import net.dalleren.autogram.ast2.xpath.XPath;
import net.dalleren.javautils.robust.exceptions.CoreException;

public class Write extends PrinterStmt {
	
	private String pattern;
	
	public Write(String pattern) {
		this.pattern = pattern;
	}
	
	public Object execute(IASTNode node, SpaceAwareWriter writer) throws IOException {
		if (pattern!=null) {
			String text = instanciate(pattern, node);
			writer.append(text);
		}		
		return null;
	}
	
	/**
	 * Splits at pairs of '~': for "a~x~b" it appends "a", then the load string of x (nothing when
	 * null), then "b". An unpaired '~' makes substring fail, and that or any query error becomes a
	 * CoreException naming the pattern.
	 */
	private String instanciate(String pattern, IASTNode node) {
		StringBuffer sb = new StringBuffer();
		IAST ast = ASTVisiting.getAST(node);
		try {
			char quote = '~';
			int old = 0;
			
			int index = pattern.indexOf(quote, old);
			while (index!=-1) {
				String text = pattern.substring(old, index);
				sb.append(text);
				old = pattern.indexOf(quote, index+1);
				String xpath = pattern.substring(index+1, old);
				
				XPath x = ast.query(xpath);
				text = x.loadString(node, null);
				if (text != null) {
					sb.append(text);
				}
				old++;	
				index = pattern.indexOf(quote, old);
			}
			String text = pattern.substring(old);
			sb.append(text);
			
			return sb.toString();
		} catch (Exception ex) {
			throw new CoreException(new StringBuilder().append("Invalid pattern: ").append(pattern).toString());
		}
	}
}
