package examples.yad;

import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.utils.NamingUtils;

/**
 * Declares no constants, so valueOf in typeFor throws for every name.
 */
public enum YADNodes implements IASTType {
    ;
    
	public static final String GRAMMAR_ID = "yad";

    @Override
    public String qName() {
        // Unlike the XPath types, the qualified name keeps its original case.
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
        return valueOf(NamingUtils.upperName(type));
    }
    
}
