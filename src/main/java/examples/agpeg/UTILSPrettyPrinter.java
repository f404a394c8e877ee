package examples.agpeg;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;

public class UTILSPrettyPrinter extends PEGParser {

    private UTILSPrettyPrinter self = this;

    public UTILSPrettyPrinter() {
        super();
    }

    public UTILSPrettyPrinter(PEGParser parent) {
        super(parent);
    }

    @Override
    public PEGParser getParser(final String name) {
        if (parent != null) {
            return parent.getParser(name);
        }
        return this;
    }

    public void pDStringLiteral(Pos pos) throws ParseException {
        try {
            pos.starting("u:d_string_literal");
            pos.save();
            try {
                pos.starting("@b");
                p$Char(pos, '"');
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@i");
                self.pDStringLiteral_1_1(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@e");
                p$Char(pos, '"');
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:d_string_literal&gt; expected.");
        }
    }

    public void pDStringLiteral_1_1(Pos pos) throws ParseException {
        for (int __npPos = pos.offset() ;; pos.more()) {
            try {
                // an escaped quote does not end the literal
                while (true) {
                    pos.starting("i");
                    pos.save();
                    boolean __escaped = pos.isEscaped('\\');
                    p$Char(pos, '"');
                    if (!__escaped) {
                        break;
                    }
                    pos.failure(null);
                    pos.rollback();
                    pos.more();
                }
                pos.failure(null);
                pos.rollback();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                pos.rollback();
                continue;
            }
            if (__npPos == pos.offset())
                throw new ParseException("! expected.", pos.location());
            else
                break;
        }
    }

    public void pSStringLiteral(Pos pos) throws ParseException {
        try {
            pos.starting("u:s_string_literal");
            pos.save();
            try {
                pos.starting("@n");
                p$Char(pos, '\'');
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@i");
                self.pSStringLiteral_1_1(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@e");
                p$Char(pos, '\'');
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:s_string_literal&gt; expected.");
        }
    }

    public void pSStringLiteral_1_1(Pos pos) throws ParseException {
        for (int __npPos = pos.offset() ;; pos.more()) {
            try {
                // an escaped quote does not end the literal
                while (true) {
                    pos.starting("i");
                    pos.save();
                    boolean __escaped = pos.isEscaped('\\');
                    p$Char(pos, '\'');
                    if (!__escaped) {
                        break;
                    }
                    pos.failure(null);
                    pos.rollback();
                    pos.more();
                }
                pos.failure(null);
                pos.rollback();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                pos.rollback();
                continue;
            }
            if (__npPos == pos.offset())
                throw new ParseException("! expected.", pos.location());
            else
                break;
        }
    }

    public void pStringLiteral(Pos pos) throws ParseException {
        try {
            pos.starting("u:string_literal");
            pos.save();
            try {
                pos.starting("@tor");
                self.pDStringLiteral(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            try {
                pos.starting("u:string_literal");
                pos.save();
                try {
                    pos.starting("@tor");
                    self.pSStringLiteral(pos);
                    pos.success();
                } catch (ParseException __altExc) {
                    pos.failure(__altExc);
                    throw __altExc;
                }
                pos.commit();
                pos.success();
            } catch (ParseException __altExc) {
                pos.rollback(__altExc);
                pos.failure(__altExc);
                pos.error("&lt;u:string_literal&gt; expected.");
            }
        }
    }

    public void pIntegerLiteral(Pos pos) throws ParseException {
        try {
            pos.starting("u:integer_literal");
            pos.save();
            try {
                pos.starting("@");
                self.pIntegerLiteral_1_0(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@");
                pos.save();
                self.pIntegerLiteral_1_0(pos);
                pos.commit();
                pos.success();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:integer_literal&gt; expected.");
        }
    }

    public void pIntegerLiteral_1_0(Pos pos) throws ParseException {
        char __ch = pos.charAt();
        if (__ch >= '0' && __ch <= '9') {
            pos.more();
            return;
        }
        throw new ParseException("<char pattern> expected, ["+__ch+"] found.", pos.location());

    }

    public void pBooleanLiteral(Pos pos) throws ParseException {
        try {
            pos.starting("u:boolean_literal");
            pos.save();
            try {
                pos.starting("@tor");
                p$Exact(pos, "true");
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            try {
                pos.starting("u:boolean_literal");
                pos.save();
                try {
                    pos.starting("@tor");
                    p$Exact(pos, "false");
                    pos.success();
                } catch (ParseException __altExc) {
                    pos.failure(__altExc);
                    throw __altExc;
                }
                pos.commit();
                pos.success();
            } catch (ParseException __altExc) {
                pos.rollback(__altExc);
                pos.failure(__altExc);
                pos.error("&lt;u:boolean_literal&gt; expected.");
            }
        }
    }

    public void pDString(Pos pos) throws ParseException {
        try {
            pos.starting("u:d_string");
            pos.save();
            try {
                pos.starting("@");
                p$Char(pos, '"');
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@tor");
                self.pDString_1_1(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                p$Char(pos, '"');
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:d_string&gt; expected.");
        }
    }

    public void pDString_1_1(Pos pos) throws ParseException {
        for (int __npPos = pos.offset() ;; pos.more()) {
            try {
                // an escaped quote does not end the string
                while (true) {
                    pos.starting("tor");
                    pos.save();
                    boolean __escaped = pos.isEscaped('\\');
                    p$Char(pos, '"');
                    if (!__escaped) {
                        break;
                    }
                    pos.failure(null);
                    pos.rollback();
                    pos.more();
                }
                pos.failure(null);
                pos.rollback();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                pos.rollback();
                continue;
            }
            if (__npPos == pos.offset())
                throw new ParseException("! expected.", pos.location());
            else
                break;
        }
    }

    public void pSString(Pos pos) throws ParseException {
        try {
            pos.starting("u:s_string");
            pos.save();
            try {
                pos.starting("@");
                p$Char(pos, '\'');
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@tor");
                self.pSString_1_1(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                p$Char(pos, '\'');
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:s_string&gt; expected.");
        }
    }

    public void pSString_1_1(Pos pos) throws ParseException {
        for (int __npPos = pos.offset() ;; pos.more()) {
            try {
                // an escaped quote does not end the string
                while (true) {
                    pos.starting("tor");
                    pos.save();
                    boolean __escaped = pos.isEscaped('\\');
                    p$Char(pos, '\'');
                    if (!__escaped) {
                        break;
                    }
                    pos.failure(null);
                    pos.rollback();
                    pos.more();
                }
                pos.failure(null);
                pos.rollback();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                pos.rollback();
                continue;
            }
            if (__npPos == pos.offset())
                throw new ParseException("! expected.", pos.location());
            else
                break;
        }
    }

    public void pString(Pos pos) throws ParseException {
        try {
            pos.starting("u:string");
            pos.save();
            try {
                pos.starting("@tor");
                self.pDString(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            try {
                pos.starting("u:string");
                pos.save();
                try {
                    pos.starting("@tor");
                    self.pSString(pos);
                    pos.success();
                } catch (ParseException __altExc) {
                    pos.failure(__altExc);
                    throw __altExc;
                }
                pos.commit();
                pos.success();
            } catch (ParseException __altExc) {
                pos.rollback(__altExc);
                pos.failure(__altExc);
                pos.error("&lt;u:string&gt; expected.");
            }
        }
    }

    public void pChar(Pos pos) throws ParseException {
        try {
            pos.starting("u:char");
            pos.save();
            try {
                pos.starting("@c");
                self.p$Char(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:char&gt; expected.");
        }
    }

    public void pInt(Pos pos) throws ParseException {
        try {
            pos.starting("u:int");
            pos.save();
            try {
                pos.starting("@i");
                self.pIntegerLiteral(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:int&gt; expected.");
        }
    }

    public void pInteger(Pos pos) throws ParseException {
        try {
            pos.starting("u:integer");
            pos.save();
            try {
                pos.starting("@i");
                self.pIntegerLiteral(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:integer&gt; expected.");
        }
    }

    public void pBool(Pos pos) throws ParseException {
        try {
            pos.starting("u:bool");
            pos.save();
            try {
                pos.starting("@b");
                self.pBooleanLiteral(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:bool&gt; expected.");
        }
    }

    public void pBoolean(Pos pos) throws ParseException {
        try {
            pos.starting("u:boolean");
            pos.save();
            try {
                pos.starting("@b");
                self.pBooleanLiteral(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:boolean&gt; expected.");
        }
    }

    public void pLowerCaseWord(Pos pos) throws ParseException {
        try {
            pos.starting("u:lowerCase_word");
            pos.save();
            try {
                pos.starting("@");
                self.pLowerCaseWord_1_0(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@");
                pos.save();
                self.pLowerCaseWord_1_0(pos);
                pos.commit();
                pos.success();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:lowerCase_word&gt; expected.");
        }
    }

    public void pLowerCaseWord_1_0(Pos pos) throws ParseException {
        char __ch = pos.charAt();
        if (__ch >= 'a' && __ch <= 'z') {
            pos.more();
            return;
        }
        throw new ParseException("<char pattern> expected, ["+__ch+"] found.", pos.location());

    }

    public void pUpperCaseWord(Pos pos) throws ParseException {
        try {
            pos.starting("u:upperCase_word");
            pos.save();
            try {
                pos.starting("@");
                self.pUpperCaseWord_1_0(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@");
                pos.save();
                self.pUpperCaseWord_1_0(pos);
                pos.commit();
                pos.success();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:upperCase_word&gt; expected.");
        }
    }

    public void pUpperCaseWord_1_0(Pos pos) throws ParseException {
        char __ch = pos.charAt();
        if (__ch >= 'A' && __ch <= 'Z') {
            pos.more();
            return;
        }
        throw new ParseException("<char pattern> expected, ["+__ch+"] found.", pos.location());

    }

    public void pAlphaWord(Pos pos) throws ParseException {
        try {
            pos.starting("u:alpha_word");
            pos.save();
            try {
                pos.starting("@");
                self.pAlphaWord_1_0(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@");
                pos.save();
                self.pAlphaWord_1_0(pos);
                pos.commit();
                pos.success();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:alpha_word&gt; expected.");
        }
    }

    public void pAlphaWord_1_0(Pos pos) throws ParseException {
        char __ch = pos.charAt();
        if (__ch >= 'a' && __ch <= 'z') {
            pos.more();
            return;
        }
        if (__ch >= 'A' && __ch <= 'Z') {
            pos.more();
            return;
        }
        throw new ParseException("<char pattern> expected, ["+__ch+"] found.", pos.location());

    }

    public void pAlphaNumWord(Pos pos) throws ParseException {
        try {
            pos.starting("u:alphaNum_word");
            pos.save();
            try {
                pos.starting("@");
                self.pAlphaNumWord_1_0(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@");
                pos.save();
                self.pAlphaNumWord_1_0(pos);
                pos.commit();
                pos.success();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:alphaNum_word&gt; expected.");
        }
    }

    public void pAlphaNumWord_1_0(Pos pos) throws ParseException {
        char __ch = pos.charAt();
        if (__ch >= 'a' && __ch <= 'z') {
            pos.more();
            return;
        }
        if (__ch >= 'A' && __ch <= 'Z') {
            pos.more();
            return;
        }
        if (__ch >= '0' && __ch <= '9') {
            pos.more();
            return;
        }
        throw new ParseException("<char pattern> expected, ["+__ch+"] found.", pos.location());

    }

    public void pNumWord(Pos pos) throws ParseException {
        try {
            pos.starting("u:num_word");
            pos.save();
            try {
                pos.starting("@");
                self.pNumWord_1_0(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@");
                pos.save();
                self.pNumWord_1_0(pos);
                pos.commit();
                pos.success();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:num_word&gt; expected.");
        }
    }

    public void pNumWord_1_0(Pos pos) throws ParseException {
        char __ch = pos.charAt();
        if (__ch >= '0' && __ch <= '9') {
            pos.more();
            return;
        }
        throw new ParseException("<char pattern> expected, ["+__ch+"] found.", pos.location());

    }

    public void pSpace(Pos pos) throws ParseException {
        try {
            pos.starting("u:space");
            pos.save();
            try {
                pos.starting("@c");
                p$Char(pos, ' ');
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:space&gt; expected.");
        }
    }

    public void pInlineSpace(Pos pos) throws ParseException {
        try {
            pos.starting("u:inline_space");
            pos.save();
            try {
                pos.starting("@tor");
                self.pSpace(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            try {
                pos.starting("u:inline_space");
                pos.save();
                try {
                    pos.starting("@tor");
                    self.pTab(pos);
                    pos.success();
                } catch (ParseException __altExc) {
                    pos.failure(__altExc);
                    throw __altExc;
                }
                pos.commit();
                pos.success();
            } catch (ParseException __altExc) {
                pos.rollback(__altExc);
                pos.failure(__altExc);
                pos.error("&lt;u:inline_space&gt; expected.");
            }
        }
    }

    public void pEol(Pos pos) throws ParseException {
        try {
            pos.starting("u:eol");
            pos.save();
            try {
                pos.starting("@");
                pos.save();
                p$Char(pos, '\r');
                pos.commit();
                pos.success();
            } catch (ParseException __ex) {
                pos.rollback(__ex);
                pos.failure(__ex);
            }
            try {
                pos.starting("@");
                p$Char(pos, '\n');
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:eol&gt; expected.");
        }
    }

    public void pEof(Pos pos) throws ParseException {
        try {
            pos.starting("u:eof");
            pos.save();
            try {
                pos.starting("@c");
                p$Char(pos, (char)0);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:eof&gt; expected.");
        }
    }

    public void pTab(Pos pos) throws ParseException {
        try {
            pos.starting("u:tab");
            pos.save();
            try {
                pos.starting("@c");
                p$Char(pos, '\u0009');
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:tab&gt; expected.");
        }
    }

    public void pASpace(Pos pos) throws ParseException {
        try {
            pos.starting("u:aSpace");
            pos.save();
            try {
                pos.starting("@tor");
                self.pInlineSpace(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            try {
                pos.starting("u:aSpace");
                pos.save();
                try {
                    pos.starting("@tor");
                    self.pEol(pos);
                    pos.success();
                } catch (ParseException __altExc) {
                    pos.failure(__altExc);
                    throw __altExc;
                }
                pos.commit();
                pos.success();
            } catch (ParseException __altExc) {
                pos.rollback(__altExc);
                pos.failure(__altExc);
                pos.error("&lt;u:aSpace&gt; expected.");
            }
        }
    }

    public void pASpaceString(Pos pos) throws ParseException {
        try {
            pos.starting("u:aSpace_string");
            pos.save();
            try {
                pos.starting("@");
                self.pASpace(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:aSpace_string&gt; expected.");
        }
    }

    public void pComment(Pos pos) throws ParseException {
        try {
            pos.starting("u:comment");
            pos.save();
            try {
                pos.starting("@tor");
                self.pEolComment(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            try {
                pos.starting("u:comment");
                pos.save();
                try {
                    pos.starting("@tor");
                    self.pJavaDocComment(pos);
                    pos.success();
                } catch (ParseException __altExc) {
                    pos.failure(__altExc);
                    throw __altExc;
                }
                pos.commit();
                pos.success();
            } catch (ParseException __altExc) {
                pos.rollback(__altExc);
                pos.failure(__altExc);
                try {
                    pos.starting("u:comment");
                    pos.save();
                    try {
                        pos.starting("@tor");
                        self.pCppComment(pos);
                        pos.success();
                    } catch (ParseException __altExc2) {
                        pos.failure(__altExc2);
                        throw __altExc2;
                    }
                    pos.commit();
                    pos.success();
                } catch (ParseException __altExc2) {
                    pos.rollback(__altExc2);
                    pos.failure(__altExc2);
                    pos.error("&lt;u:comment&gt; expected.");
                }
            }
        }
    }

    public void pEolComment(Pos pos) throws ParseException {
        try {
            pos.starting("u:eol_comment");
            pos.save();
            try {
                pos.starting("@");
                p$Exact(pos, "//");
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                self.pEolComment_1_1(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                self.pEol(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:eol_comment&gt; expected.");
        }
    }

    public void pEolComment_1_1(Pos pos) throws ParseException {
        for (int __npPos = pos.offset() ;; pos.more()) {
            try {
                pos.starting("");
                pos.save();
                self.pEol(pos);
                pos.failure(null); // negative predicate: a match ends the loop
                pos.rollback();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                pos.rollback();
                continue;
            }
            if (__npPos == pos.offset())
                throw new ParseException("! expected.", pos.location());
            else
                break;
        }
    }

    public void pSqlComment(Pos pos) throws ParseException {
        try {
            pos.starting("u:sql_comment");
            pos.save();
            try {
                pos.starting("@");
                p$Char(pos, '\'');
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                self.pSqlComment_1_1(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                self.pEol(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:sql_comment&gt; expected.");
        }
    }

    public void pSqlComment_1_1(Pos pos) throws ParseException {
        for (int __npPos = pos.offset() ;; pos.more()) {
            try {
                pos.starting("");
                pos.save();
                self.pEol(pos);
                pos.failure(null); // negative predicate: a match ends the loop
                pos.rollback();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                pos.rollback();
                continue;
            }
            if (__npPos == pos.offset())
                throw new ParseException("! expected.", pos.location());
            else
                break;
        }
    }

    public void pCppComment(Pos pos) throws ParseException {
        try {
            pos.starting("u:cpp_comment");
            pos.save();
            try {
                pos.starting("@");
                p$Exact(pos, "/*");
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                self.pCppComment_1_1(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                p$Exact(pos, "*/");
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:cpp_comment&gt; expected.");
        }
    }

    public void pCppComment_1_1(Pos pos) throws ParseException {
        for (int __npPos = pos.offset() ;; pos.more()) {
            try {
                pos.starting("");
                pos.save();
                p$Exact(pos, "*/");
                pos.failure(null); // negative predicate: a match ends the loop
                pos.rollback();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                pos.rollback();
                continue;
            }
            if (__npPos == pos.offset())
                throw new ParseException("! expected.", pos.location());
            else
                break;
        }
    }

    public void pJavaDocComment(Pos pos) throws ParseException {
        try {
            pos.starting("u:javaDoc_comment");
            pos.save();
            try {
                pos.starting("@");
                p$Exact(pos, "/**");
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                self.pJavaDocComment_1_1(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                p$Exact(pos, "*/");
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:javaDoc_comment&gt; expected.");
        }
    }

    public void pJavaDocComment_1_1(Pos pos) throws ParseException {
        for (int __npPos = pos.offset() ;; pos.more()) {
            try {
                pos.starting("");
                pos.save();
                p$Exact(pos, "*/");
                pos.failure(null); // negative predicate: a match ends the loop
                pos.rollback();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                pos.rollback();
                continue;
            }
            if (__npPos == pos.offset())
                throw new ParseException("! expected.", pos.location());
            else
                break;
        }
    }

    public void pASpacing(Pos pos) throws ParseException {
        try {
            pos.starting("u:aSpacing");
            pos.save();
            try {
                pos.starting("@tor");
                self.pComment(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            try {
                pos.starting("u:aSpacing");
                pos.save();
                try {
                    pos.starting("@tor");
                    self.pASpaceString(pos);
                    pos.success();
                } catch (ParseException __altExc) {
                    pos.failure(__altExc);
                    throw __altExc;
                }
                pos.commit();
                pos.success();
            } catch (ParseException __altExc) {
                pos.rollback(__altExc);
                pos.failure(__altExc);
                pos.error("&lt;u:aSpacing&gt; expected.");
            }
        }
    }

    public void pSpacing(Pos pos) throws ParseException {
        try {
            pos.starting("u:spacing");
            pos.save();
            try {
                pos.starting("@");
                self.pASpacing(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@");
                pos.save();
                self.pASpacing(pos);
                pos.commit();
                pos.success();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:spacing&gt; expected.");
        }
    }

    public void pKeyword(Pos pos) throws ParseException {
        try {
            pos.starting("u:keyword");
            pos.save();
            try {
                pos.starting("@tor");
                self.pKeywordChars(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                self.pSpacing(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:keyword&gt; expected.");
        }
    }

    public void pKeywordChars(Pos pos) throws ParseException {
        try {
            pos.starting("u:keyword_chars");
            pos.save();
            try {
                pos.starting("@");
                self.pKeywordChars_1_0(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@");
                pos.save();
                self.pKeywordChars_1_0(pos);
                pos.commit();
                pos.success();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:keyword_chars&gt; expected.");
        }
    }

    public void pKeywordChars_1_0(Pos pos) throws ParseException {
        char __ch = pos.charAt();
        if (__ch >= 'a' && __ch <= 'z') {
            pos.more();
            return;
        }
        throw new ParseException("<char pattern> expected, ["+__ch+"] found.", pos.location());

    }

    public void pIdentifier(Pos pos) throws ParseException {
        try {
            pos.starting("u:identifier");
            pos.save();
            try {
                pos.starting("@tor");
                self.pIdentifierChars(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                pos.save();
                self.pSpacing(pos);
                pos.commit();
                pos.success();
            } catch (ParseException __ex) {
                pos.rollback(__ex);
                pos.failure(__ex);
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:identifier&gt; expected.");
        }
    }

    public void pIdentifierChars(Pos pos) throws ParseException {
        try {
            pos.starting("u:identifier_chars");
            pos.save();
            try {
                pos.starting("@");
                self.pIdentifierChars_1_0(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@");
                pos.save();
                self.pIdentifierChars_1_0(pos);
                pos.commit();
                pos.success();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:identifier_chars&gt; expected.");
        }
    }

    public void pIdentifierChars_1_0(Pos pos) throws ParseException {
        char __ch = pos.charAt();
        if (__ch == '_') {
            pos.more();
            return;
        }
        if (__ch == '$') {
            pos.more();
            return;
        }
        if (__ch == '#') {
            pos.more();
            return;
        }
        if (__ch >= 'a' && __ch <= 'z') {
            pos.more();
            return;
        }
        if (__ch >= 'A' && __ch <= 'Z') {
            pos.more();
            return;
        }
        if (__ch >= '0' && __ch <= '9') {
            pos.more();
            return;
        }
        throw new ParseException("<char pattern> expected, ["+__ch+"] found.", pos.location());

    }

    public void pDotQIdentifier(Pos pos) throws ParseException {
        try {
            pos.starting("u:dot_qIdentifier");
            pos.save();
            try {
                pos.starting("@");
                self.pIdentifierChars(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@");
                pos.save();
                self.pDotQIdentifier_1_1(pos);
                pos.success();
                pos.commit();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                try {
                    pos.starting("@");
                    pos.save();
                    self.pSpacing(pos);
                    pos.commit();
                    pos.success();
                } catch (ParseException __ex) {
                    pos.rollback(__ex);
                    pos.failure(__ex);
                }
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:dot_qIdentifier&gt; expected.");
        }
    }

    public void pDotQIdentifier_1_1(Pos pos) throws ParseException {
        try {
            pos.starting("@");
            p$Char(pos, '.');
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

        try {
            pos.starting("@tor");
            self.pIdentifierChars(pos);
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

    }

    public void pKeyword(Pos pos, char keyword) throws ParseException {
        try {
            pos.starting("u:keyword");
            pos.save();
            try {
                pos.starting("@tor");
                p$Char(pos, keyword);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                self.pSpacing(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:keyword&gt; expected.");
        }
    }

    public void pKeyword(Pos pos, String keyword) throws ParseException {
        try {
            pos.starting("u:keyword");
            pos.save();
            try {
                pos.starting("@tor");
                p$Exact(pos, keyword);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                self.pSpacing(pos);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:keyword&gt; expected.");
        }
    }

    public void pIdentifier(Pos pos, char identifier) throws ParseException {
        try {
            pos.starting("u:identifier");
            pos.save();
            try {
                pos.starting("@tor");
                p$Char(pos, identifier);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                pos.save();
                self.pSpacing(pos);
                pos.commit();
                pos.success();
            } catch (ParseException __ex) {
                pos.rollback(__ex);
                pos.failure(__ex);
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:identifier&gt; expected.");
        }
    }

    public void pIdentifier(Pos pos, String identifier) throws ParseException {
        try {
            pos.starting("u:identifier");
            pos.save();
            try {
                pos.starting("@tor");
                p$Exact(pos, identifier);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                pos.save();
                self.pSpacing(pos);
                pos.commit();
                pos.success();
            } catch (ParseException __ex) {
                pos.rollback(__ex);
                pos.failure(__ex);
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:identifier&gt; expected.");
        }
    }

    public void pSymbol(Pos pos, char symbol) throws ParseException {
        try {
            pos.starting("u:symbol");
            pos.save();
            try {
                pos.starting("@tor");
                p$Char(pos, symbol);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                pos.save();
                self.pSpacing(pos);
                pos.commit();
                pos.success();
            } catch (ParseException __ex) {
                pos.rollback(__ex);
                pos.failure(__ex);
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:symbol&gt; expected.");
        }
    }

    public void pSymbol(Pos pos, String symbol) throws ParseException {
        try {
            pos.starting("u:symbol");
            pos.save();
            try {
                pos.starting("@tor");
                p$Exact(pos, symbol);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                pos.starting("@");
                pos.save();
                self.pSpacing(pos);
                pos.commit();
                pos.success();
            } catch (ParseException __ex) {
                pos.rollback(__ex);
                pos.failure(__ex);
            }
            pos.commit();
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:symbol&gt; expected.");
        }
    }

    public void pList(Pos pos, char item) throws ParseException {
        try {
            pos.starting("u:list");
            pos.save();
            try {
                pos.starting("@f");
                p$Char(pos, item);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@n");
                pos.save();
                self.pList_1_1(pos, item);
                pos.success();
                pos.commit();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:list&gt; expected.");
        }
    }

    public void pList_1_1(Pos pos, char item) throws ParseException {
        try {
            pos.starting("@");
            pos.save();
            self.pSpacing(pos);
            pos.commit();
            pos.success();
        } catch (ParseException __ex) {
            pos.rollback(__ex);
            pos.failure(__ex);
        }

        try {
            pos.starting("@tor");
            p$Char(pos, item);
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

    }

    public void pList(Pos pos, String item) throws ParseException {
        try {
            pos.starting("u:list");
            pos.save();
            try {
                pos.starting("@f");
                p$Exact(pos, item);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@n");
                pos.save();
                self.pList_1_1(pos, item);
                pos.success();
                pos.commit();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:list&gt; expected.");
        }
    }

    public void pList_1_1(Pos pos, String item) throws ParseException {
        try {
            pos.starting("@");
            pos.save();
            self.pSpacing(pos);
            pos.commit();
            pos.success();
        } catch (ParseException __ex) {
            pos.rollback(__ex);
            pos.failure(__ex);
        }

        try {
            pos.starting("@tor");
            p$Exact(pos, item);
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

    }

    public void pCommalist(Pos pos, char item) throws ParseException {
        try {
            pos.starting("u:commalist");
            pos.save();
            try {
                pos.starting("@f");
                p$Char(pos, item);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@n");
                pos.save();
                self.pCommalist_1_1(pos, item);
                pos.success();
                pos.commit();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:commalist&gt; expected.");
        }
    }

    public void pCommalist_1_1(Pos pos, char item) throws ParseException {
        try {
            pos.starting("@");
            self.pSymbol(pos, ',');
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

        try {
            pos.starting("@tor");
            p$Char(pos, item);
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

    }

    public void pCommalist(Pos pos, String item) throws ParseException {
        try {
            pos.starting("u:commalist");
            pos.save();
            try {
                pos.starting("@f");
                p$Exact(pos, item);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@n");
                pos.save();
                self.pCommalist_1_1(pos, item);
                pos.success();
                pos.commit();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:commalist&gt; expected.");
        }
    }

    public void pCommalist_1_1(Pos pos, String item) throws ParseException {
        try {
            pos.starting("@");
            self.pSymbol(pos, ',');
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

        try {
            pos.starting("@tor");
            p$Exact(pos, item);
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

    }

    public void pBarlist(Pos pos, char item) throws ParseException {
        try {
            pos.starting("u:barlist");
            pos.save();
            try {
                pos.starting("@f");
                p$Char(pos, item);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@n");
                pos.save();
                self.pBarlist_1_1(pos, item);
                pos.success();
                pos.commit();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:barlist&gt; expected.");
        }
    }

    public void pBarlist_1_1(Pos pos, char item) throws ParseException {
        try {
            pos.starting("@");
            self.pSymbol(pos, '|');
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

        try {
            pos.starting("@tor");
            p$Char(pos, item);
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

    }

    public void pBarlist(Pos pos, String item) throws ParseException {
        try {
            pos.starting("u:barlist");
            pos.save();
            try {
                pos.starting("@f");
                p$Exact(pos, item);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@n");
                pos.save();
                self.pBarlist_1_1(pos, item);
                pos.success();
                pos.commit();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:barlist&gt; expected.");
        }
    }

    public void pBarlist_1_1(Pos pos, String item) throws ParseException {
        try {
            pos.starting("@");
            self.pSymbol(pos, '|');
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

        try {
            pos.starting("@tor");
            p$Exact(pos, item);
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

    }

    public void pSemicolonlist(Pos pos, char item) throws ParseException {
        try {
            pos.starting("u:semicolonlist");
            pos.save();
            try {
                pos.starting("@f");
                p$Char(pos, item);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@n");
                pos.save();
                self.pSemicolonlist_1_1(pos, item);
                pos.success();
                pos.commit();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:semicolonlist&gt; expected.");
        }
    }

    public void pSemicolonlist_1_1(Pos pos, char item) throws ParseException {
        try {
            pos.starting("@");
            self.pSymbol(pos, ';');
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

        try {
            pos.starting("@tor");
            p$Char(pos, item);
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

    }

    public void pSemicolonlist(Pos pos, String item) throws ParseException {
        try {
            pos.starting("u:semicolonlist");
            pos.save();
            try {
                pos.starting("@f");
                p$Exact(pos, item);
                pos.success();
            } catch (ParseException __notPredExc) {
                pos.failure(__notPredExc);
                throw __notPredExc;
            }
            try {
                for (;;) {
                pos.starting("@n");
                pos.save();
                self.pSemicolonlist_1_1(pos, item);
                pos.success();
                pos.commit();
                }
            } catch (ParseException __notPredExc) {
                pos.rollback(__notPredExc);
                pos.failure(__notPredExc);
                pos.commit();
                pos.success();
            }
        } catch (ParseException __notPredExc) {
            pos.rollback(__notPredExc);
            pos.failure(__notPredExc);
            pos.error("&lt;u:semicolonlist&gt; expected.");
        }
    }

    public void pSemicolonlist_1_1(Pos pos, String item) throws ParseException {
        try {
            pos.starting("@");
            self.pSymbol(pos, ';');
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

        try {
            pos.starting("@tor");
            p$Exact(pos, item);
            pos.success();
        } catch (ParseException __notPredExc) {
            pos.failure(__notPredExc);
            throw __notPredExc;
        }

    }

}
