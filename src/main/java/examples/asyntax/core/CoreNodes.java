/*
 * Node types of the core grammar, all in the namespace "core".
 */
package examples.asyntax.core;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.utils.NamingUtils;

public enum CoreNodes implements IASTType {

    BEAN_DEF,
    BEAN_DEF_FIELD,
    BEAN_DEF_CHECK,
    Q_NAME,

    /**
     * The namespace associated with the grammar.
     */
    ; public final static String GRAMMAR_ID = "core";

   
    public String qName()
    {
          // Joins namespace and constant name; for example, Q_NAME gives "core:Q_NAME".
          return new StringBuilder().append(this.namespace()).append(":").append(this.toString()).toString();
    }
    
    public String namespace()
    {
         return GRAMMAR_ID;
    }

    /** {@inheritDoc} */
    public IASTType typeFor(String name)
    {
        // The name goes through NamingUtils.upperName before valueOf, and valueOf throws
        // IllegalArgumentException when no constant matches.
        return CoreNodes.valueOf(NamingUtils.upperName(name));
    }

}
