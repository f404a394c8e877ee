/*
 * Keeps one shared registry that maps a grammar ID, taken from a node type's namespace, to a
 * creator. Each getParser call asks that creator for a new parser. Two kinds of creator are kept:
 * one instantiates an IParser class directly, and the other builds an xtc ParserBase subclass from
 * a location and wraps it in RatsParser.
 */
package net.dalleren.autogram.ast2.parsing;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.javautils.robust.exceptions.CoreException;

import xtc.parser.ParserBase;

/**
 * A factory for parsers.
 */
public class ParserFactory {

    /**
     * Gets the start location so that creators whose parsers need it at construction can pass it
     * on.
     */
    public static interface IParserCreator {
        public IParser createParser(ILocation loc);
    }
    
    /**
     * Used for classes that implement IParser themselves and have a public no-argument
     * constructor.
     */
    public static class PEGParserCreator implements IParserCreator {
        private Class clazz;
        
        public PEGParserCreator(Class clazz) {
            this.clazz = clazz;
        }
        
        /**
         * The location is ignored here. A failure becomes a CoreException that names the class but
         * leaves out the cause.
         */
        public IParser createParser(ILocation loc) {
            try {
                return (IParser)clazz.newInstance();
            }
            catch (Exception ex) {
                throw new CoreException("Invalid PEG parser "+clazz.getSimpleName());
            }
        }
    }

    /**
     * Used for xtc parser classes that have a public constructor taking a single ILocation.
     */
    public static class RatsParserCreator implements IParserCreator {
        private Class clazz;
        
        public RatsParserCreator(Class clazz) {
            this.clazz = clazz;
        }
        
        /**
         * Each call builds a fresh parser bound to loc and wraps it in RatsParser, which maps node
         * types to the parser's methods.
         */
        public IParser createParser(ILocation loc) {
            try {
                Constructor constr = clazz.getConstructor(new Class[]{ILocation.class});
                ParserBase parser = (ParserBase) constr.newInstance(loc);
                return new RatsParser(parser);
            }
            catch (Exception ex) {
                throw new CoreException("Unable to create PackratParser.", ex);
            }
        }
    }
    
    /**
     * Created lazily by instance() and shared across the program.
     */
    private static ParserFactory instance;
    private Map<String, IParserCreator> factories;
    
    private ParserFactory() {
        factories = new HashMap<String, IParserCreator>();
    }

    /**
     * Synchronization keeps two threads from each creating a separate registry on first use.
     */
    public static synchronized ParserFactory instance() {
        if (instance == null)
            instance = new ParserFactory();
        return instance;
    }
    
    public void addPEGParser(IASTType type, Class c) {
        addPEGParser(type.namespace(), c);
    }
    
    /**
     * A second registration for the same grammar ID replaces the first, even if it is of the other
     * kind.
     */
    public void addPEGParser(String grammarID, Class c) {
        factories.put(grammarID, new PEGParserCreator(c));
    }
    
    public void addRatsParser(IASTType type, Class c) {
        addRatsParser(type.namespace(), c);
    }
    
    public void addRatsParser(String grammarID, Class c) {
        factories.put(grammarID, new RatsParserCreator(c));
    }
    
    /**
     * Returns null when no creator is registered for the ID. Creator errors surface as
     * CoreException.
     */
    public IParser getParser(String grammarID, ILocation loc) {
        IParserCreator creator = factories.get(grammarID);
        if (creator == null) return null;
        return creator.createParser(loc);
    }
    
    public IParser getParser(IASTType type, ILocation loc) {
        return getParser(type.namespace(), loc);
    }


}
