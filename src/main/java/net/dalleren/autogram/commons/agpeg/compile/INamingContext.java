/*
 * Naming and escaping operations that the preprocessing and optimizing passes use to build every
 * method name, call, signature, variable name and escaped literal for generated code.
 * AGPEGPreprocessor uses JavaNaming when no other implementation is given.
 */
package net.dalleren.autogram.commons.agpeg.compile;

public interface INamingContext {
    String asVarName(String part);
    String gRuleName(String qName, String macro);
    String upperName(String qName);
    String pMethodName(String qName);
    String pMethodName(String qName, String macro);
    String pMethodCall(String qName, String macro);
    /**
     * Called with a system matcher name such as "exact", "keyword" or "char" together with the
     * node's macro.
     */
    String pSystemCall(String qName, String macro);
    String pMethodSignature(String qName);
    String pSymbolMacroSignature(String macro);
    String pExactMacroSignature(String macro);
    String backslashes(String text);
    String pCharCall();
    String pExactCall();
    String getExtension();
    String additionnal();
    char getCharQuotes();
    char fromVisible(String text);
    String asVisible(char text);
    String asVisible(String text);
    String exactString(String value);
}
