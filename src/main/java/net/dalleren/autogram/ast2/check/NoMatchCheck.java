package net.dalleren.autogram.ast2.check;

import net.dalleren.autogram.ast2.IASTNode;

/**
 * executed to notify during the stylesheet handler search the lack of a handler.
 * NoMatch checks :
 * if a NoMatch is declared, the grammar does not foreseen own execution of them, it requires an explicit no match declaration.
 */
public class NoMatchCheck extends CheckStatement {

	// error message of the send
	private String msg;
	// severity of the no match
	private Severity severity;

	public NoMatchCheck(Severity severity, String errorMessage) {
		this.msg = errorMessage;
		this.severity = severity;
	}
	
	/** 
	 * replace all parameters before sending message {something}.
	 */
	protected String instanciate(String msg, IASTNode node) {
		StringBuffer sb = new StringBuffer();
		// last time i visited msg.
		int old = 0;
		// the attribute name starts one character after the opening brace
		for(int i = msg.indexOf("{"); i >= 0; i = msg.indexOf("{", old)) {
			sb.append(msg.substring(old, i));
			// old and l mark the brace positions; text after the closing brace is copied on the
			// next step.
			old = i + 1;
			int l = msg.indexOf("}", i);
			String attr = msg.substring(old, l);
			// The attribute value is appended with String.valueOf, so a missing attribute shows as
			// "null".
			sb.append(node.getAttr(attr));
			old = l + 1;
		}
		
		// Copies the text after the last closing brace, or the whole message when it has no
		// braces.
		sb.append(msg.substring(old, msg.length()));
		
		return sb.toString();
	}

	/**
	 * send Error to the recipient.
	 * @param node for which we miss a stylesheet handler.
	 * @param recipient of errors.
	 */
	protected void sendCheckError(IASTNode node, ICheckRecipient recipient) {
		String localerror = instanciate(this.msg, node);
		recipient.addCheckingResult(node, this.severity, localerror);
	}
	
	public Object check(IASTNode node, ICheckRecipient recipient) {
		sendCheckError(node, recipient);
		return null;
	}

}
