/*
 * Unchecked exception the printing statements raise, wrapping IOExceptions and bad xpath
 * expressions so they can pass through methods declaring no checked exceptions.
 */
package net.dalleren.autogram.ast2.print;

public class PrinterException extends RuntimeException {

	private static final long serialVersionUID = -2158240334848088397L;

	public PrinterException() {
		super();
	}

	public PrinterException(String message) {
		super(message);
	}

	public PrinterException(String message, Throwable cause) {
		super(message, cause);
	}

	public PrinterException(Throwable cause) {
		super(cause);
	}
}
