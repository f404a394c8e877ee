/*
 * Registers one error-severity check, built from an XPath that selects rules without a pattern
 * attribute, with the message "Rule without pattern.".
 */
package net.dalleren.autogram.commons.agpeg;

import net.dalleren.autogram.ast2.check.ASTChecker;
import net.dalleren.autogram.ast2.check.Severity;

public class AGPEGChecker extends ASTChecker
{
    public AGPEGChecker()
    {
        String match = "ag:rule[not(@pattern)]";
        super.addNoMatchCheck(match, Severity.ERROR, "Rule without pattern.");
    }
}
