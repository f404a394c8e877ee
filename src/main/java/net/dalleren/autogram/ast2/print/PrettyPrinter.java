/*
 * Prints a tree by visiting it and writing the load string of each loaded node in visiting order,
 * with no added spacing. IOExceptions raised inside the visitor are wrapped so they can cross the
 * visitor interface, then unwrapped by print and rethrown as IOException.
 */
package net.dalleren.autogram.ast2.print;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTVisitor;
import net.dalleren.javautils.robust.exceptions.RuntimedException;

public class PrettyPrinter implements IASTVisitor {
	
	private Writer w;
	
	public void print(IASTNode root, Writer w, boolean autoClose) throws IOException {
		this.w = w;
		try {
			root.accept(this);
			w.flush();
		} catch (RuntimedException ex) {
			Throwable t = ex.getCause();
			if (t instanceof IOException) {
				throw (IOException) t;
			}
			throw ex;
		} finally {
			// Closes the writer even when printing fails, but only when asked; the string overload
			// passes false.
			if (autoClose) {
				w.flush();
				w.close();
			}
		}
	}

	public String print(IASTNode node) {
		StringWriter w = new StringWriter();
		try {
			print(node, w, false);
		} catch (IOException e) {
			// should never happen
			e.printStackTrace();
		}
		return w.toString();
	}
	
	public boolean leftOf(IASTNode node) {
		if (node.isLoaded()) {
			try {
				w.write(node.getLoadString());
			} catch (IOException e) {
				throw new RuntimedException(e);
			}
		}
		return true;
	}

	public boolean rightOf(IASTNode node, boolean childrenVisited) {
		return false;
	}
}
