package examples.asyntax.commons;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;

/**
 * The commons "u" grammar, plus the two members CoreParser calls that no grammar rule gives.
 */
public class UTILSParser extends net.dalleren.autogram.commons.agpeg.UTILSParser {

    public UTILSParser(PEGParser parent) {
        super(parent);
    }

    /**
     * The symbol character followed by optional spacing.
     */
    public void pSymbol(Pos pos, char symbol) throws ParseException {
        // The symbol is required: its failure propagates, unlike the spacing after it.
        p$Char(pos, symbol);
        try {
            pos.save();
            pSpacing(pos);
            pos.commit();
        } catch (ParseException ex) {
            // No spacing follows; the position is restored and the symbol alone counts as matched.
            pos.rollback();
        }
    }

    /**
     * Spacing as a helper; it fails where no spacing is found, so callers make it optional.
     */
    public Object __pSpacing(Pos pos) throws ParseException {
        return pSpacing(pos);
    }
}
