/*
 * Parses the fixed input "[a,bc]" with a hand-written active parser and checks the object built
 * under three loaders: an enum-based AST loader, a dynamic-type AST loader and a bean loader. Each
 * rule method moves the one Pos it is given and passes its rule name, keys and values to load, so
 * one parse yields whatever the installed loader builds. The loader has to be set on the parser
 * before pGroup runs.
 */
package net.dalleren.autogram.tests.ast2.parsing.active;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.active.ASTLoader;
import net.dalleren.autogram.ast2.parsing.active.ActiveParser;
import net.dalleren.autogram.ast2.parsing.active.BeanLoader;
import net.dalleren.autogram.ast2.parsing.active.IActiveLoader;
import net.dalleren.autogram.ast2.parsing.peg.Input;
import net.dalleren.autogram.ast2.parsing.peg.Pos;
import net.dalleren.autogram.utils.NamingUtils;

public class ActiveParserTest extends TestCase {

    /**
     * group = '[' item (',' item)* ']' ; item = letter*
     */
    public static class GroupParser extends ActiveParser {

        /**
         * Items are collected in input order. For "[a,bc]" the while loop runs once, so the list
         * holds the results for a and bc.
         */
        public Object pGroup(Pos pos) throws ParseException {
            List<Object> items = new ArrayList<Object>();
            p$Char(pos, '[');
            items.add(pItem(pos));
            // The loop goes on only while the current char is a comma, so a missing ']' surfaces
            // at the final p$Char rather than inside the loop.
            while (pos.is(',')) {
                p$Char(pos, ',');
                items.add(pItem(pos));
            }
            p$Char(pos, ']');
            // The whole list goes under the one key item, and the tests expect two children keyed
            // item from it.
            return load(pos, "t:group", new String[] {"item"}, new Object[] {items});
        }

        public Object pItem(Pos pos) throws ParseException {
            // The start offset is taken before the letters are read, so pos.diff(start) is the
            // text consumed, such as "bc" for the second item. A run of zero letters is allowed,
            // as in item = letter*.
            int start = pos.offset();
            while (Character.isLetter(pos.charAt())) {
                pos.more();
            }
            return load(pos, "t:item", new String[] {"name"}, new Object[] {pos.diff(start)});
        }
    }

    /**
     * The node types for the enum loader. typeFor passes the qualified name through
     * NamingUtils.upperName to valueOf, which throws IllegalArgumentException when no constant has
     * that name; the test expects t:group to map to GROUP.
     */
    public enum TNodes implements IASTType {
        GROUP, ITEM;

        public String namespace() {
            return "t";
        }

        public String qName() {
            return namespace() + ":" + name();
        }

        public IASTType typeFor(String qName) {
            return valueOf(NamingUtils.upperName(qName));
        }
    }

    /**
     * Each test builds a fresh parser and Pos at offset 0, so the only thing that differs between
     * them is the loader.
     */
    private Object parse(IActiveLoader<?> loader) throws Exception {
        GroupParser p = new GroupParser();
        p.setActiveLoader(loader);
        return p.pGroup(new Pos(Input.input("[a,bc]"), 0));
    }

    public void testEnumLoader() throws Exception {
        IASTNode group = (IASTNode) parse(ASTLoader.enumBaseLoader(TNodes.class));
        assertSame(TNodes.GROUP, group.type());
        assertEquals(2, group.childCount());
        assertSame(TNodes.ITEM, group.childAt(1).type());
        assertEquals("item", group.childAt(1).key());
        assertEquals("bc", group.childAt(1).getAttr("name"));
    }

    public void testDynaLoader() throws Exception {
        IASTNode group = (IASTNode) parse(ASTLoader.dynaBaseLoader());
        assertEquals("t:group", group.type().qName());
        assertEquals("t:item", group.childAt(0).type().qName());
        // assertSame: both items must share one type object for t:item, not just equal names.
        assertSame(group.childAt(0).type(), group.childAt(1).type());
        assertEquals("bc", group.childAt(1).getAttr("name"));
    }

    public void testBeanLoader() throws Exception {
        // The resolver is given Group.class, and the test expects a Group whose items are Item
        // beans with their name set.
        Group group = (Group) parse(new BeanLoader(new BeanLoader.SinglePackageResolver(Group.class)));
        assertEquals(2, group.items.size());
        assertEquals("bc", group.items.get(1).name);
    }
}
