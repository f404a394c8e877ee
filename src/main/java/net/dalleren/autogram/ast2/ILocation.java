package net.dalleren.autogram.ast2;

import java.io.IOException;
import java.io.Reader;

/**
 * Simple logical location able to retrieve helpers for a document.
 */
public interface ILocation {
	
	/**
	 * Returns document origin where the node is staying
	 * @return source object that represent (without ambiguity) the document.	
	 */
	Object getSource();
	/**
	 * location offset relative to base element.
	 */
	int offset();
	/**
	 * location stop (next caraac) of the element in document
	 */
	int endOffset();
	/** 
	 * Line location of the element in document
	 */
	int line();
	/** 
	 * column location of the element in document
	 */
	int column();

	
	/**
	 * Initialize the source and return it as reader. 
	 * @return source new initialized reader for the source checked by this location.
	 */
	Reader reader() throws IOException;

	/**
	 * Returns a separate location that holds the same values.
	 */
	ILocation copy();
	/**
	 * Builds a location on the same source with the given offsets, line and column.
	 */
	ILocation factor(int offset, int endOffset, int line, int column);
}
