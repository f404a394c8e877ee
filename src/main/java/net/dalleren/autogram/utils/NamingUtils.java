package net.dalleren.autogram.utils;

import net.dalleren.autogram.ast2.IASTType;

/**
 * Naming conventions shared by the parsers, the node types and the loaders. A qualified name has
 * the form "namespace:type", for example "u:d_string". The rule method and constant names derived
 * here follow the same rules as the generator's JavaNaming, so that the generated parsers, node
 * enums and callbacks can be reached by name:
 * <ul>
 * <li>"u:d_string" gives the rule method "pDString" and the constant "D_STRING";</li>
 * <li>"ag:qName" gives "pQName" and "Q_NAME".</li>
 * </ul>
 */
public class NamingUtils {

    private NamingUtils() {
    }

    /**
     * Rule name of a node type, the namespace and the lower-cased type name: AGPEGNodes.GRAMMAR_AST
     * gives "ag:grammar_ast", whose rule method is "pGrammarAst".
     */
    public static String qName(IASTType type) {
        // toLowerCase() uses the default locale, so under some locales letters such as 'I' do not
        // map to 'i'.
        return type.namespace() + ":" + type.name().toLowerCase();
    }

    /**
     * Part before the first colon, or null when the name is not qualified.
     */
    public static String namespace(String qName) {
        // Only the first colon splits, so "a:b:c" has namespace "a" and type "b:c".
        int index = qName.indexOf(':');
        return index == -1 ? null : qName.substring(0, index);
    }

    /**
     * Part after the first colon, or the whole name when it is not qualified.
     */
    public static String type(String qName) {
        int index = qName.indexOf(':');
        return index == -1 ? qName : qName.substring(index + 1);
    }

    /**
     * Rule method name: "p" followed by the Java name of the type, for example "u:upperCase_word"
     * gives "pUpperCaseWord".
     */
    public static String pName(String qName) {
        return "p" + javaName(qName);
    }

    /**
     * Constant name: the namespace is dropped, an underscore is put before each upper case letter
     * (but the first) and everything is upper-cased, for example "pattern_group" gives
     * "PATTERN_GROUP" and "qName" gives "Q_NAME".
     */
    public static String upperName(String qName) {
        String name = type(qName);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // The first char never gets an underscore, so "QName" gives "Q_NAME". Every further
            // upper case letter does get one, so "aBC" gives "A_B_C". Underscores already in the
            // name are kept.
            if (i != 0 && Character.isUpperCase(c)) {
                sb.append('_');
            }
            sb.append(Character.toUpperCase(c));
        }
        return sb.toString();
    }

    /**
     * Class-like name: the namespace is dropped, and the words separated by underscores are joined
     * with their first letter upper-cased, for example "core:bean_def" gives "BeanDef" and
     * "u:aSpacing" gives "ASpacing".
     */
    public static String javaName(String qName) {
        String name = type(qName);
        StringBuilder sb = new StringBuilder();
        boolean upper = true;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Underscores are dropped and only raise the next letter. Other letters keep their
            // case, so "upperCase_word" gives "UpperCaseWord". Leading or doubled underscores add
            // nothing.
            if (c == '_') {
                upper = true;
            } else {
                sb.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return sb.toString();
    }

    /**
     * System rules and macros (primitives of the parser such as "u:$_not") have a type starting
     * with "$_".
     */
    public static boolean isSystemQName(String qName) {
        // An unqualified name is tested as a whole.
        return type(qName).startsWith("$_");
    }
}
