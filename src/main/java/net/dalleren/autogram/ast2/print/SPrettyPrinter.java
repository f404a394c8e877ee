/*
 * Stylesheet that pretty-prints a tree through a stack of SpaceAwareWriters. Every template
 * receives the top writer as its single parameter, so pushing a writer redirects what later
 * templates print, and popWriter returns that text. prettyPrint builds a fresh stack around the
 * caller's writer, runs the stylesheet on the node and flushes. The stack exists only once
 * prettyPrint has started, so the writer methods need a call in progress.
 */
package net.dalleren.autogram.ast2.print;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Stack;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.stylesheet.ITemplate;
import net.dalleren.autogram.ast2.stylesheet.RecurseTemplate;
import net.dalleren.autogram.ast2.stylesheet.Stylesheet;
import net.dalleren.javautils.robust.exceptions.CoreException;
import net.dalleren.javautils.robust.exceptions.RuntimedException;

public class SPrettyPrinter extends Stylesheet  {

	private Stack<SpaceAwareWriter> wStack;
	
	public void pushWriter(SpaceAwareWriter w) {
		wStack.push(w);
	}

	/**
	 * The text comes from the writer's toString, which is the printed text when it wraps a
	 * StringWriter; the writer is closed after that.
	 */
	public String popWriter() {
		if (wStack.isEmpty()) {
			throw new CoreException("Bad writer stack usage (empty stack).");
		}

		try {
			SpaceAwareWriter w = wStack.pop();
			w.flush();
			String s = w.toString();
			w.close();
			return s;
		} catch (IOException ex) {
			// should never happen
			throw new CoreException("Unexpected IOException on StringWriter.", ex);
		}
	}

	public SpaceAwareWriter topWriter() {
		if (wStack.isEmpty()) {
			throw new CoreException("Bad writer stack usage (empty stack).");
		}

		return wStack.peek();
	}		
	
	@Override
	protected void defaultTemplates() {
		addTemplate("/", new RecurseTemplate("*","__master_mode"), "__master_mode", 0.5);
	}

	public PrinterTemplate template() {
		return new PrinterTemplate();
	}
	
	public void prettyPrint(IASTNode node, Writer w) throws IOException {
		wStack = new Stack<SpaceAwareWriter>();
		pushWriter(new SpaceAwareWriter(w)); 
		
		try {
			execute(node);
			w = topWriter();
			w.flush();
		} catch (RuntimedException ex) {
			Throwable cause = ex.getCause();
			if (cause instanceof IOException) {
				throw (IOException) cause;
			}
			throw new CoreException("Printing failed", ex);
		}
	}

	/**
	 * OutputStreamWriter built without a charset uses the platform default encoding, and the
	 * stream is left open.
	 */
	public void prettyPrint(IASTNode node, OutputStream stream) throws IOException {
		prettyPrint(node, new OutputStreamWriter(stream));
	}
	
	@Override
	protected Object[] getTemplateParameters(ITemplate template, IASTNode node) {
		return new Object[] {topWriter()};
	}
		
}
