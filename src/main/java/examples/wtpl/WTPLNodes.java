/*
 * Enumerates the six node types of grammar "wtpl" and maps textual names back to constants.
 */
package examples.wtpl;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.utils.NamingUtils;

/**
 * Generated symbols for Web Template Language
 */
public enum WTPLNodes implements IASTType
{
  UNIT,
  VALUEOF,
  LOOP,
  INCLUDE,
  IF,
  EXECUTE;
  
  public static final String GRAMMAR_ID="wtpl";

  /**
   * Joins namespace and constant name, for example LOOP gives "wtpl:LOOP".
   */
  public String qName(){ return namespace()+":"+toString(); }
  public String namespace() { return GRAMMAR_ID; }

  public IASTType typeFor(String name)
  {
    // Enum.valueOf throws IllegalArgumentException when the converted name matches no constant.
    return valueOf(NamingUtils.upperName(name));
  }
}
