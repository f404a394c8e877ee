/*
 * Checked exception that records where a parse failed and prefixes that position to its message.
 * select keeps whichever of two errors lies further into the input.
 */
package net.dalleren.autogram.ast2.parsing;

import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.utils.BaseLocation;

public class ParseException extends Exception {

    /**
     * Generated serial version UID
     */
    private static final long serialVersionUID = 1L;

    private ILocation location;
    
    public ParseException(String message, ILocation location) {
        super(message);
        this.location = location;
    }
    
    public ParseException(String message) {
        super(message);
        // Without a location, a BaseLocation built from an empty string is stored, so getLocation
        // and select still have an object to work with.
        this.location = new BaseLocation("");
    }
        
    public ILocation getLocation() {
        return location;
    }
    
    public String getMessage() {
        if (location != null) 
            return  "["+
                    location.line() + 
                    ":"+
                    location.column()+
                    "] "+
                    super.getMessage();
        return super.getMessage();
    }
    
    /**
     * For offsets 10 here and 25 in err, err is returned. On equal offsets this one is kept, and a
     * null err also returns this.
     */
    public ParseException select(ParseException err) {
        if (err == null)
            return this;
        if (location.offset() >= err.getLocation().offset())
            return this;
        return err;
    }
}
