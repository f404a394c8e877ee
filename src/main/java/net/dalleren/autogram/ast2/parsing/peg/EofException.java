package net.dalleren.autogram.ast2.parsing.peg;

import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.parsing.ParseException;

/**
 * The EofException occurs when the end of the parsed content is reached.
 *
 */
public class EofException extends ParseException {
	/**
	 * Fixed serial version used for Java serialization of this exception.
	 */
	private static final long serialVersionUID = 1309704272691716548L;

	public EofException(String message, ILocation location) {
        super(message, location);
	}

    public EofException(String message) {
        super(message);
    }
	
	public EofException() {
		// Used by Input and Pos whenever an offset goes past the end of the content.
		this("eof reached.");
	}
}
