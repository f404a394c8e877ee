package net.dalleren.autogram.tests.ast2.parsing.active;

/**
 * Bean loaded for the rule t:item of ActiveParserTest.
 */
public class Item {

    public String name;

    /**
     * Gets the "name" value of t:item, e.g. "bc" for the second item of "[a,bc]".
     */
    public void setName(String name) {
        this.name = name;
    }
}
