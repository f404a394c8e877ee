/*
 * Copies a grammar tree and, for each top-level rule, applies this stylesheet's templates to the
 * production whose qName equals the rule's pattern attribute. The rule's own children are
 * processed afterwards. If no production matches, a CoreException is thrown. Every other node is
 * copied unchanged by the 0.5-priority default copy.
 */
package net.dalleren.autogram.commons.agpeg.compile;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStatement;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStylesheet;
import net.dalleren.javautils.robust.exceptions.CoreException;

/**
 * C'est la stylesheet de génération des productions.
 *
 */
public class AGPEGProductions extends TransformStylesheet {
	
	public AGPEGProductions() {
		
		// On défini aucun changement pour la plupart
		// des templates...
		addCopy("*", "__master_mode", 0.5);
		
		IStatement addProduction =  new TransformStatement() {
			public Object execute(IASTNode node, IASTNode template) {
				
				TransformStylesheet s = super.getTransformStylesheet();

				String pattern = node.getAttrString("pattern");
				
				try {
					// On applique le fragment de template dans le source.
					String query = "//ag:production[@qName=\"" + pattern + "\"]";
					IASTNode prod = node.getAST().query(query).first(node);
					if (prod == null) {
						throw new CoreException("Unable to find production for "+pattern);
					}
					// The path "." with a null mode processes the production node itself, and its
					// output goes into the rule's copy.
					s.applyTemplates(prod, ".", null);
				} catch (ParseException e) {
				}
				
				return null;
			}
		};
		
		addTemplate(
				"/ag:grammar/ag:rule", "__master_mode", 1.0,
				fCopy(addProduction, fApplyTemplates("*", null)));
		
	}
}
