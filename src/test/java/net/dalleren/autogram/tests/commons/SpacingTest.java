/*
 * Builds the tree for "x  42//c" by hand: a t:unit node holding an identifier and a natural
 * literal, and a VoidProductions holding the spaces and the end-of-line comment. merge puts the
 * held spacing back into the node, so printing reproduces the source while the value attribute
 * still reads 42. Wrapping the node in an AST and running StripSpacesStylesheet drops the spacing
 * again.
 */
package net.dalleren.autogram.tests.commons;

import junit.framework.TestCase;

import net.dalleren.autogram.ast2.ASTFactory;
import net.dalleren.autogram.ast2.IAST;
import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.IASTType;
import net.dalleren.autogram.ast2.ILocation;
import net.dalleren.autogram.ast2.print.PrettyPrinter;
import net.dalleren.autogram.ast2.stylesheet.StripSpacesStylesheet;
import net.dalleren.autogram.ast2.utils.BaseLocation;
import net.dalleren.autogram.ast2.utils.DynaASTType;
import net.dalleren.autogram.commons.IdentifierFacade;
import net.dalleren.autogram.commons.LiteralFacade;
import net.dalleren.autogram.commons.SpacingFacade;
import net.dalleren.autogram.commons.VoidProductions;

public class SpacingTest extends TestCase {

    private IASTType unit = new DynaASTType("t", "unit");

    /**
     * Location of [offset, end[ in the source "x  42//c".
     */
    private ILocation at(int offset, int end) {
        // The last argument is offset + 1, so at(3, 5), the literal 42, gets 4.
        return new BaseLocation(null, offset, end, 1, offset + 1);
    }

    /**
     * The spaces and the comment kept out of the tree while parsing "x  42//c" go back in source
     * order; stripping the spacing nodes then leaves "x42".
     */
    public void testVoidProductions() throws Exception {
        VoidProductions voids = new VoidProductions();
        // Pushed in source order: the spaces at [1,3[ lie inside the node's [0,5[, and the comment
        // at [5,8[ lies past its end.
        voids.push(SpacingFacade.SINGLE_SPACES(at(1, 3), "  "));
        voids.push(SpacingFacade.EOL_COMMENT(at(5, 8), "//c"));
        IASTNode root = ASTFactory.semanticNode(at(0, 5), unit, new String[] {"name", "value"},
                IdentifierFacade.IDENTIFIER(at(0, 1), "x"),
                LiteralFacade.NATURAL_LITERAL(at(3, 5), 42));

        voids.merge(root);
        assertEquals("x  42//c", new PrettyPrinter().print(root));
        assertEquals(42, root.getAttr("value"));

        // The AST spans the whole source [0,8[, including the trailing comment.
        IAST ast = ASTFactory.ast(at(0, 8), unit);
        ast.addChild(root);
        IASTNode stripped = (IASTNode) new StripSpacesStylesheet().execute(ast);
        assertEquals("x42", new PrettyPrinter().print(stripped));
    }
}
