/*
 * Adapts an xtc packrat parser to IParser by calling one of its methods by reflection, chosen from
 * the requested node type. The parse starts at the location's offset, and failed results become a
 * ParseException placed at the error's position. Reflection or invocation problems are wrapped in
 * CoreException.
 */
package net.dalleren.autogram.ast2.parsing;

import java.lang.reflect.Method;

import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.javautils.robust.exceptions.CoreException;

import xtc.parser.ParserBase;
import xtc.parser.ParseError;
import xtc.parser.Result;
import xtc.tree.Location;

public class RatsParser implements IParser {

    private ParserBase parser;
    
    public RatsParser(ParserBase parser) {
        this.parser = parser;
    }
    
    private IASTNode handleParsingResult(ParserBase parser, ILocation loc, Result result) throws ParseException {    
        ParseError error = result.parseError();
        // A result without a value is turned into a ParseException at the error's offset, line and
        // column; a value also carries the furthest error met on the way, which is no failure.
        if (!result.hasValue()) {
            // Turns the error's character index into the line and column the xtc parser reports
            // for it, and factors a new location from them.
            Location l = parser.location(error.index);
            loc = loc.factor(error.index, error.index, l.line, l.column);
            System.out.println(error.msg+":"+loc);
            throw new ParseException(error.msg, loc);
        }
        return (IASTNode)result.semanticValue();        
    }
    
    /**
     * Prefixes "p" and capitalizes each underscore-separated part, lowering the rest. For a type
     * whose toString is "if_stmt", the result is "pIfStmt".
     */
    private String toMethodName(IASTType type) {
        String s = type.toString();
        String[] parts = s.split("_");
        s = "p";
        for (String p : parts) {
            s += p.substring(0,1).toUpperCase()+p.substring(1).toLowerCase();
        }
        return s;
    }
    
    /**
     * The method must be public and take a single int, the start offset, and it must return an xtc
     * Result.
     */
    public IASTNode parse(IASTType type, ILocation location) throws ParseException {
        try {
            // compute the method name
            String methodName = toMethodName(type);
            
            // invoke the method using reflexion
            Method m = parser.getClass().getMethod(methodName, new Class[]{int.class});
            Result result = (Result)m.invoke(parser, new Object[]{location.offset()});
            return handleParsingResult(parser, location, result);
        }
        catch (ParseException ex) {
            // Rethrown as is, so the general catch below does not wrap parse failures as
            // CoreException.
            throw  ex;
        }
        catch (Exception ex) {
            // Covers a missing method, access errors and exceptions thrown inside the invoked
            // method.
            throw new CoreException("Invalid PackratParser.", ex);
        }
    }

    /**
     * Parses by the AST's own type, so the AST itself is not passed to the parser.
     */
    public IASTNode parse(IAST ast, ILocation location) throws ParseException {
        return parse(ast.type(), location);
    }
}
