package net.dalleren.autogram.ast2.check;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.EmptyTemplate;
import net.dalleren.autogram.ast2.stylesheet.ITemplate;
import net.dalleren.autogram.ast2.stylesheet.RecurseTemplate;
import net.dalleren.autogram.ast2.stylesheet.Stylesheet;
import net.dalleren.autogram.ast2.stylesheet.stmt.IStatement;
import net.dalleren.autogram.ast2.stylesheet.stmt.StmtTemplate;

/**
 * An ASTChecker is a convenient subclass of a stylesheet to simply write a grammar expansion, but focalizing on error detection.
 * Thus {@link ASTChecker} provides utility methods, like adding handler to nomatch errors.<br>
 * A recipient will handle errors printing.	
 */
public class ASTChecker extends Stylesheet {

	/**
	 * Set again on each check call, so a checker shared between threads running at the same time
	 * would mix recipients.
	 */
	private ICheckRecipient recipient;
	
	/**
	 * Perform a check process : applies check rules to an AST.
	 * @param ast to check
	 * @param recipient to send errors to.
	 */
	public void check(IAST ast, ICheckRecipient recipient) {
		this.recipient = recipient;
		// initialize is called before the templates run and terminate after them; if execute
		// throws, terminate is not called.
		recipient.initialize(ast);
		execute(ast);
		recipient.terminate(ast);
	}
	
	@Override
	protected void defaultTemplates() {
		// The defaults use priority 0.5, so the checks added below at 0.8 and 1.0 take precedence
		// on nodes that match both.
		addTemplate("/", new RecurseTemplate("*", "__master_mode"), "__master_mode", 0.5);
		addTemplate("*", new RecurseTemplate("*", "__master_mode"), "__master_mode", 0.5);
		// Spacing, identifier and literal nodes are matched but produce nothing, so they neither
		// recurse nor report.
		addTemplate("SPACING:*", EmptyTemplate.instance(), "__master_mode", 0.5);
		addTemplate("IDENTIFIER:*", EmptyTemplate.instance(), "__master_mode", 0.5);
		addTemplate("LITERAL:*", EmptyTemplate.instance(), "__master_mode", 0.5);
	}
	
	/**
	 * Checkers provide the recipient to statements as their only parameter.
	 */
	@Override
	protected Object[] getTemplateParameters(ITemplate template, IASTNode node) {
		// The same single-element array shape is required by CheckStatement.getRecipient; any
		// other parameters there cause an IllegalArgumentException.
		return new Object[] {recipient};
	}
	
	// Checking utilities
	
	/**
	 * If apply children is false, simply return, otherwise it prepares to go into children
	 * @param selector to qualify nodes in the checker.
	 * @param applyChildren set to true if checking process must go further.
	 */
	public void addOkCheck(String selector, boolean applyChildren) {
		if(applyChildren) {
			// Priority 1.0 outranks the no-match checks at 0.8 for the same node.
			addTemplate(selector, new RecurseTemplate("*", null), "__master_mode", 1.0);
		} else {
			addEmptyTemplate(selector, "__master_mode", 1.0);
		}
	}
	

	public void addNoMatchCheck(String selector, Severity severity, String errorMsg, boolean applyChildren) {
		IStatement[] seq = null;
		IStatement check = fNoMatchCheck(severity, errorMsg);
		if(applyChildren) {
			seq = new IStatement[] {
					check, 
					Stylesheet.fApplyTemplates("*", null) };
		} else {
			seq = new IStatement[] {check};
		}
		// At 0.8, a no-match check overrides the 0.5 defaults but is overridden by ok checks.
		addTemplate(selector, new StmtTemplate(seq), "__master_mode", 0.8);
	}

	/**
	 * More precise motifs have more priority than "*",
	 * Such "*" motifs won't hide more precise ones, for which the template will be used.
	 * @param selector to identify node
	 * @param severity for a checking.
	 * @param errorMessage if the check will send back an error.
	 */
	public void addNoMatchCheck(String selector, Severity severity, String errorMessage) {
		addNoMatchCheck(selector, severity, errorMessage, true);
	}
	
	public IStatement fNoMatchCheck(Severity severity, String errorMessage) {
		return new NoMatchCheck(severity, errorMessage);
	}
	
}
