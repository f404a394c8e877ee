package net.dalleren.autogram.ast2.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;

import net.dalleren.autogram.ast2.ILocation;

/**
 * Location in a document whose source is a URL, a file or a text held in memory (a String source
 * is the content itself, not a path). URLs and files are read as UTF-8 unless another encoding is
 * given.
 */
public class BaseLocation implements ILocation {

    private static final String DEFAULT_ENCODING = "UTF-8";

    private Object source;
    private String encoding;
    private int offset;
    private int endOffset;
    private int line;
    private int column;

    public BaseLocation(URL url) {
        this(url, DEFAULT_ENCODING);
    }

    public BaseLocation(URL url, String encoding) {
        this(url, encoding, 0, 0, 1, 0);
    }

    public BaseLocation(File file) {
        this(file, DEFAULT_ENCODING, 0, 0, 1, 0);
    }

    /**
     * Location over the passed text, which is the content to read.
     */
    public BaseLocation(String text) {
        this(text, DEFAULT_ENCODING, 0, 0, 1, 0);
    }

    public BaseLocation(Object source, int offset, int endOffset, int line, int column) {
        this(source, DEFAULT_ENCODING, offset, endOffset, line, column);
    }

    private BaseLocation(Object source, String encoding, int offset, int endOffset, int line, int column) {
        this.source = source;
        this.encoding = encoding;
        this.offset = offset;
        this.endOffset = endOffset;
        this.line = line;
        this.column = column;
    }

    public Object getSource() {
        return source;
    }

    public int offset() {
        return offset;
    }

    public int endOffset() {
        return endOffset;
    }

    public int line() {
        return line;
    }

    public int column() {
        return column;
    }

    /**
     * Opens the whole source from its beginning, whatever the offsets of this location.
     */
    public Reader reader() throws IOException {
        // A String source is the text itself, and no encoding applies to it.
        if (source instanceof String) {
            return new StringReader((String) source);
        } else if (source instanceof URL) {
            // A new stream is opened on every call, and the caller closes the returned reader.
            return new BufferedReader(new InputStreamReader(((URL) source).openStream(), encoding));
        } else if (source instanceof File) {
            return new BufferedReader(new InputStreamReader(new FileInputStream((File) source), encoding));
        }
        // Any other source, null included as in MemoryLocation, cannot be read.
        throw new IOException("No readable source for location " + this);
    }

    public ILocation copy() {
        // Keeps the source and encoding, so the copy reads the same document.
        return new BaseLocation(source, encoding, offset, endOffset, line, column);
    }

    public ILocation factor(int offset, int endOffset, int line, int column) {
        // Same document with new bounds; locations of parts of one source are made this way.
        return new BaseLocation(source, encoding, offset, endOffset, line, column);
    }

    @Override
    public String toString() {
        // Only the source, line and column are printed; offsets are left out.
        return source + ":" + line + ":" + column;
    }
}
