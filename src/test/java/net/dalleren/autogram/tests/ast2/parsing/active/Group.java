package net.dalleren.autogram.tests.ast2.parsing.active;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean loaded for the rule t:group of ActiveParserTest.
 */
public class Group {

    /**
     * Starts empty. testBeanLoader expects the items of "[a,bc]" here in parse order.
     */
    public List<Item> items = new ArrayList<Item>();

    public void addItem(Item item) {
        items.add(item);
    }
}
