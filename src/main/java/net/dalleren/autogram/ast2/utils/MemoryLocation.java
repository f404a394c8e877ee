package net.dalleren.autogram.ast2.utils;

/**
 * Location of nodes built in memory, which have no source document.
 */
public class MemoryLocation extends BaseLocation {

    /**
     * One location shared by all memory nodes; it has no setters.
     */
    private static final MemoryLocation instance = new MemoryLocation();

    public static MemoryLocation instance() {
        return instance;
    }

    public MemoryLocation() {
        // With no source, reader() throws. Line and column are 0, not the 1 of a fresh document
        // location.
        super(null, 0, 0, 0, 0);
    }
}
