/*
 * Lists the YAD node types and names them under the "yad" grammar id; typeFor maps a rule name
 * back to a constant through NamingUtils.upperName and valueOf.
 */
package examples.yad;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.utils.NamingUtils;

/**
 * The node types loaded by YADParser, one constant per active rule ("yad:rel_var" is REL_VAR).
 */
public enum YADNodes implements IASTType {
    VALUSE,
    DATABASE,
    CONSTRAINT,
    REL_VAR,
    REL_TYPE,
    REL_VALUE,
    RELVAR_REF,
    TUPLE_VALUE,
    ATTR_TYPE,
    ATTR_VALUE,
    ATTR_REF,
    BASE_TYPE,
    REL_VIEW,
    JOIN,
    WHERE,
    RESTRICT,
    AND,
    OR,
    EQUALS,
    NOT,
    FUNC_CALL;
    
	public static final String GRAMMAR_ID = "yad";

    @Override
    public String qName() {
        // Unlike the XPath types, nothing is lowercased here, so REL_VAR gives "yad:REL_VAR".
        return namespace() + ":" + toString();
    }

    @Override
    public String namespace() {
        return GRAMMAR_ID;
    }

    /* (non-Javadoc)
     * @see net.dalleren.autogram.ast2.IASTType#typeFor(java.lang.String)
     */
    @Override
    public IASTType typeFor(String type) {
        // valueOf throws IllegalArgumentException when the converted name matches no constant.
        return valueOf(NamingUtils.upperName(type));
    }
    
}
