/*
 * Copies a grammar tree while adding a "guard" attribute to nodes that pass
 * isFirstCharOptimizable(): rule alternatives, the direct children of alternatives, and the
 * children of exclusions inside them. The guard is a code check built from the node's fCharSet
 * attribute, which must hold a CharSet, and it tests the variable that the naming context derives
 * from "_alt_c". All other nodes are copied unchanged by the 0.5-priority default copy.
 */
package net.dalleren.autogram.commons.agpeg.compile;

import net.dalleren.autogram.ast2.ASTWriting;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStatement;
import net.dalleren.autogram.ast2.stylesheet.transform.TransformStylesheet;
import net.dalleren.autogram.utils.CharSet;

/**
 * On cherche dans les alternatives, les modes matchables
 * directement par un caractère unique et qui sont recombinés par |...
 * 
 *
 */
public class AGPEGOptimizer extends TransformStylesheet {

	public AGPEGOptimizer(final INamingContext naming) {
		// On ajoute une garde sur le premier caractère aux noeuds
		// optimisables.
		addCopy("*", "__master_mode", 0.5);
		IStatement addGuard = new TransformStatement() {
			@Override
			public Object execute(IASTNode contextNode, IASTNode topNode) {
				CharSet set = (CharSet)contextNode.getAttr("fCharSet");
				String guard = set.toCodeCheck(naming.asVarName("_alt_c"), naming);
				ASTWriting.addLoadNode(topNode, "guard", guard);
				return null;
			}
		};
		// Each of the three templates, at priority 1.0, copies the matched node, adds its guard,
		// then applies templates to the children with a null mode.
		addTemplate(
				"/ag:grammar/ag:rule/ag:alternative[ag:isFirstCharOptimizable()]",
				"__master_mode", 1.0, 
				fCopy(addGuard, fApplyTemplates("*", null)));
		addTemplate(
				"/ag:grammar/ag:rule/ag:alternative/ag:*[ag:isFirstCharOptimizable()]",
				"__master_mode", 1.0, 
				fCopy(addGuard, fApplyTemplates("*", null)));
		addTemplate(
				"/ag:grammar/ag:rule/ag:alternative/ag:exclusion/ag:*[ag:isFirstCharOptimizable()]",
				"__master_mode", 1.0, 
				fCopy(addGuard, fApplyTemplates("*", null)));
	}
	
}
