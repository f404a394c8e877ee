package net.dalleren.autogram.commons.agpeg;

import net.dalleren.autogram.ast2.parsing.ParseException;
import net.dalleren.autogram.ast2.parsing.peg.PEGParser;
import net.dalleren.autogram.ast2.parsing.peg.Pos;

public class UTILSPrettyPrinter extends PEGParser
{
	private UTILSPrettyPrinter self = this;
	
	public UTILSPrettyPrinter()
	{
		super();
	}
	
	public UTILSPrettyPrinter(PEGParser that)
	{
		super(that);
	}
	
	public PEGParser getParser(String name)
	{
		return parent != null ? parent.getParser(name) : this;
	}
	
	// u:d_string_literal <- b:'"' i:d_string_literal_1_1 e:'"' ;
	public void pDStringLiteral(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:d_string_literal");
			pos.save();
			
			// b:'"'
			try
			{
				pos.starting("@b");
				p$Char(pos, '"');
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			// i:d_string_literal_1_1
			try
			{
				pos.starting("@i");
				self.pDStringLiteral_1_1(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			// e:'"'
			try
			{
				pos.starting("@e");
				p$Char(pos, '"');
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:d_string_literal&gt; expected.");
	}
	
	public void pDStringLiteral_1_1(Pos pos) throws ParseException
	{
		int offset = pos.offset();
		while( true )
		{
			try
			{
				// !( '"' )
				pos.starting("i");
				pos.save();
				boolean escaped = pos.isEscaped('\\');
				p$Char(pos, '"');
				if(escaped)
				{
					pos.failure(null);
					pos.rollback();
					pos.more();
					continue;
				}
				else
				{
					pos.failure(null);
					pos.rollback();
				}
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				pos.rollback();
				pos.more();
				continue;
			}
			if(offset==pos.offset())
			{
				throw new ParseException("! expected.",pos.location());
			}
			return;
		}
	} // d_string_literal_1_1 */
	
	// u:s_string_literal <- n:'\'' i:s_string_literal_1_1 e:'\'' ;
	public void pSStringLiteral(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:s_string_literal");
			pos.save();
			
			// n:'\''
			try
			{
				pos.starting("@n");
				p$Char(pos, '\'');
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			// i:s_string_literal_1_1
			try
			{
				pos.starting("@i");
				self.pSStringLiteral_1_1(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			// e:'\''
			try
			{
				pos.starting("@e");
				p$Char(pos, '\'');
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:s_string_literal&gt; expected.");
	}
	
	public void pSStringLiteral_1_1(Pos pos) throws ParseException
	{
		int offset = pos.offset();
		while( true )
		{
			try
			{
				pos.starting("i");
				pos.save();
				boolean escaped = pos.isEscaped('\\');
				p$Char(pos, '\'');
				// !( '\'' )   
				if(escaped)
				{
					pos.failure(null);
					pos.rollback();
					pos.more();
					continue;
				}
				else
				{
					pos.failure(null);
					pos.rollback();
				} 
			}	
			catch(ParseException ex)
			{
				pos.failure(ex);
				pos.rollback();
				pos.more();
				continue;
			}
			if(offset==pos.offset())
			{
				throw new ParseException("! expected.",pos.location());
			}
			return;
		}
	} // s_string_literal_1_1 */
	
	// u:string_literal <- d_string_literal / s_string_literal ;
	public void pStringLiteral(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:string_literal");
			pos.save();
			
			// d_string_literal
			try
			{
				pos.starting("@tor");
				self.pDStringLiteral(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		
		// s_string_literal
		try
		{
			pos.starting("u:string_literal");
			pos.save();
			
			try
			{
				pos.starting("@tor");
				self.pSStringLiteral(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:string_literal&gt; expected.");
	} // string_literal */
	
	// u:integer_literal <- [0-9] @:integer_literal_1_0* ;
	public void pIntegerLiteral(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:integer_literal");
			pos.save();
			try
			{
				pos.starting("@");
				self.pIntegerLiteral_1_0(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				while( true )
				{
					// @ <- @:integer_literal_1_0
					pos.starting("@");
					pos.save();
					self.pIntegerLiteral_1_0(pos);
					pos.commit();
					pos.success();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:integer_literal&gt; expected.");
	}
	
	public void pIntegerLiteral_1_0(Pos pos) throws ParseException
	{
		char c = pos.charAt();
		if(c >= '0' && c <= '9')
		{
			pos.more();
		}
		else
		{
			throw new ParseException("<char pattern> expected, ["+c+"] found.",pos.location());
		}
	} // integer_literal_1_0 */
	
	// u:boolean_literal <- "true" / "false" ;
	public void pBooleanLiteral(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:boolean_literal");
			pos.save();
			
			// "true"
			try
			{
				pos.starting("@tor");
				p$Exact(pos, "true");
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		
		// "false"
		try
		{
			pos.starting("u:boolean_literal");
			pos.save();
			
			try
			{
				pos.starting("@tor");
				p$Exact(pos, "false");
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:boolean_literal&gt; expected.");
	} // boolean_literal */
	
	// u:d_string <- '"' tor:d_string_1_1 '"' ;
	public void pDString(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:d_string");
			pos.save();
			
			try
			{
				pos.starting("@");
				p$Char(pos, '"');
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				pos.starting("@tor");
				self.pDString_1_1(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				pos.starting("@");
				p$Char(pos, '"');
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:d_string&gt; expected.");
	}
	
	public void pDString_1_1(Pos pos) throws ParseException
	{
		int offset = pos.offset();
		while( true )
		{
			try
			{
				
				// !( '"' )   
				pos.starting("tor");
				pos.save();
				boolean escaped = pos.isEscaped('\\');
				p$Char(pos, '"');
				if(escaped)
				{
					pos.failure(null);
					pos.rollback();
					pos.more();
					continue;
				}
				else
				{
					pos.failure(null);
					pos.rollback();
				}
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				pos.rollback();
				pos.more();
				continue;
			}
			if(offset==pos.offset())
			{
				throw new ParseException("! expected.",pos.location());
			}
			return;
		}
	} // d_string_1_1 */
	
	// u:s_string <- '\'' tor:s_string_1_1 '\'' ;
	public void pSString(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:s_string");
			pos.save();
			
			try
			{
				pos.starting("@");
				p$Char(pos, '\'');
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				pos.starting("@tor");
				self.pSString_1_1(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				pos.starting("@");
				p$Char(pos, '\'');
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:s_string&gt; expected.");
	}
	
	public void pSString_1_1(Pos pos) throws ParseException
	{
		int offset = pos.offset();
		while( true )
		{
			try
			{
				pos.starting("tor");
				pos.save();
				boolean escaped = pos.isEscaped('\\');
				p$Char(pos, '\'');
				if(escaped)
				{
					pos.failure(null);
					pos.rollback();
					pos.more();
					continue;
				}
				else
				{
					pos.failure(null);
					pos.rollback();
				}
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				pos.rollback();
				pos.more();
				continue;
			}
			if(offset==pos.offset())
			{
				throw new ParseException("! expected.",pos.location());
			}
			return;
		}
	} // s_string_1_1 */
	
	public void pString(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:string");
			pos.save();
			try
			{
				pos.starting("@tor");
				self.pDString(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		try
		{
			pos.starting("u:string");
			pos.save();
			try
			{
				pos.starting("@tor");
				self.pSString(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:string&gt; expected.");
	} // string */
	
	public void pChar(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:char");
			pos.save();
			try
			{
				pos.starting("@c");
				self.p$Char(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:char&gt; expected.");
	} // char */
	
	public void pInt(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:int");
			pos.save();
			try
			{
				pos.starting("@i");
				self.pIntegerLiteral(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:int&gt; expected.");
	} // int */
	
	public void pInteger(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:integer");
			pos.save();
			try
			{
				pos.starting("@i");
				self.pIntegerLiteral(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:integer&gt; expected.");
	} // integer */
	
	public void pBool(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:bool");
			pos.save();
			try
			{
				pos.starting("@b");
				self.pBooleanLiteral(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:bool&gt; expected.");
	} // bool */
	
	public void pBoolean(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:boolean");
			pos.save();
			try
			{
				pos.starting("@b");
				self.pBooleanLiteral(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:boolean&gt; expected.");
	} // boolean */
	
	// u:lowerCase_word <- [a-z] @:lowerCase_word_1_0* ;
	public void pLowerCaseWord(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:lowerCase_word");
			pos.save();
			try
			{
				pos.starting("@");
				self.pLowerCaseWord_1_0(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				while( true )
				{
					pos.starting("@");
					pos.save();
					self.pLowerCaseWord_1_0(pos);
					pos.commit();
					pos.success();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:lowerCase_word&gt; expected.");
	}
	
	public void pLowerCaseWord_1_0(Pos pos) throws ParseException
	{
		char c = pos.charAt();
		if(c >= 'a' && c <= 'z')
		{
			pos.more();
		}
		else
		{
			throw new ParseException("<char pattern> expected, ["+c+"] found.",pos.location());
		}
	} // lowerCase_word_1_0 */
	
	// u:upperCase_word <- [A-Z] @:upperCase_word_1_0* ;
	public void pUpperCaseWord(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:upperCase_word");
			pos.save();
			try
			{
				pos.starting("@");
				self.pUpperCaseWord_1_0(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				while( true )
				{
					pos.starting("@");
					pos.save();
					self.pUpperCaseWord_1_0(pos);
					pos.commit();
					pos.success();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:upperCase_word&gt; expected.");
	}
	
	public void pUpperCaseWord_1_0(Pos pos) throws ParseException
	{
		char c = pos.charAt();
		if(c >= 'A' && c <= 'Z')
		{
			pos.more();
		}
		else
		{
			throw new ParseException("<char pattern> expected, ["+c+"] found.",pos.location());
		}
	} // upperCase_word_1_0 */
	
	// u:alpha_word <- @:alpha_word_1_0 @:alpha_word_1_0* ;
	public void pAlphaWord(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:alpha_word");
			pos.save();
			try
			{
				pos.starting("@");
				self.pAlphaWord_1_0(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				while( true )
				{
					pos.starting("@");
					pos.save();
					self.pAlphaWord_1_0(pos);
					pos.commit();
					pos.success();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:alpha_word&gt; expected.");
	}
	
	public void pAlphaWord_1_0(Pos pos) throws ParseException
	{
		char c = pos.charAt();
		if(c >= 'a' && c <= 'z')
		{
			pos.more();
		}
		else if(c >= 'A' && c <= 'Z')
		{
			pos.more();
		}
		else
		{
			throw new ParseException("<char pattern> expected, ["+c+"] found.",pos.location());
		}
	} // alpha_word_1_0 */
	
	// u:alphaNum_word <- @:alphaNum_word_1_0 @:alphaNum_word_1_0* ;
	public void pAlphaNumWord(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:alphaNum_word");
			pos.save();
			try
			{
				pos.starting("@");
				self.pAlphaNumWord_1_0(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				while( true )
				{
					pos.starting("@");
					pos.save();
					self.pAlphaNumWord_1_0(pos);
					pos.commit();
					pos.success();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:alphaNum_word&gt; expected.");
	}
	
	public void pAlphaNumWord_1_0(Pos pos) throws ParseException
	{
		char c = pos.charAt();
		if(c >= 'a' && c <= 'z')
		{
			pos.more();
		}
		else if(c >= 'A' && c <= 'Z')
		{
			pos.more();
		}
		else if(c >= '0' && c <= '9')
		{
			pos.more();
		}
		else
		{
			throw new ParseException("<char pattern> expected, ["+c+"] found.",pos.location());
		}
	} // alphaNum_word_1_0 */
	
	// u:num_word <- @:num_word_1_0 @:num_word_1_0* ;
	public void pNumWord(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:num_word");
			pos.save();
			try
			{
				pos.starting("@");
				self.pNumWord_1_0(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				while( true )
				{
					pos.starting("@");
					pos.save();
					self.pNumWord_1_0(pos);
					pos.commit();
					pos.success();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:num_word&gt; expected.");
	}
	
	public void pNumWord_1_0(Pos pos) throws ParseException
	{
		char c = pos.charAt();
		if(c >= '0' && c <= '9')
		{
			pos.more();
		}
		else
		{
			throw new ParseException("<char pattern> expected, ["+c+"] found.",pos.location());
		}
	} // num_word_1_0 */
	
	// u:space <- c:' ' ;
	public void pSpace(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:space");
			pos.save();
			try
			{
				pos.starting("@c");
				p$Char(pos, ' ');
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:space&gt; expected.");
	} // space */
	
	// u:inline_space <- tor:space / tor:tab ;
	public void pInlineSpace(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:inline_space");
			pos.save();
			try
			{
				pos.starting("@tor");
				self.pSpace(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		try
		{
			pos.starting("u:inline_space");
			pos.save();
			try
			{
				pos.starting("@tor");
				self.pTab(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:inline_space&gt; expected.");
	} // inline_space */

	
	// u:eol <- ("\r" )? "\n" ;
	public void pEol(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:eol");
			pos.save();
			try
			{
				pos.starting("@");
				pos.save();
				p$Char(pos, '\r');
				pos.commit();
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
			}
			// "\n"
			try
			{
				pos.starting("@");
				p$Char(pos, '\n');
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:eol&gt; expected.");
	} // eol */
	
	// u:eof <- c:'\u0000' ;
	public void pEof(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:eof");
			pos.save();
			try
			{
				pos.starting("@c");
				p$Char(pos, (char)0x0000);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:eof&gt; expected.");
	} // eof */
	
	// u:tab <- c:'\t' ;
	public void pTab(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:tab");
			pos.save();
			try
			{
				pos.starting("@c");
				p$Char(pos, (char)0x09);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:tab&gt; expected.");
	} // tab */

	// u:aSpace <- tor:inline_space / tor:eol ;
	public void pASpace(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:aSpace");
			pos.save();
			try
			{
				pos.starting("@tor");
				self.pInlineSpace(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		try
		{
			pos.starting("u:aSpace");
			pos.save();
			try
			{
				pos.starting("@tor");
				self.pEol(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:aSpace&gt; expected.");
	} // aSpace */

	// u:aSpace_string <- @:aSpace ;
	public void pASpaceString(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:aSpace_string");
			pos.save();
			try
			{
				pos.starting("@");
				self.pASpace(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:aSpace_string&gt; expected.");
	} // aSpace_string */

	// u:comment <- tor:eol_comment / tor:javaDoc_comment / tor:cpp_comment ;
	public void pComment(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:comment");
			pos.save();
			try
			{
				pos.starting("@tor");
				self.pEolComment(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		try
		{
			pos.starting("u:comment");
			pos.save();
			try
			{
				pos.starting("@tor");
				self.pJavaDocComment(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		try
		{
			pos.starting("u:comment");
			pos.save();
			try
			{
				pos.starting("@tor");
				self.pCppComment(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:comment&gt; expected.");
	} // comment */
	
	// u:eol_comment <- @:"//" @:eol_comment_1_1 @:eol ;
	public void pEolComment(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:eol_comment");
			pos.save();
			try
			{
				pos.starting("@");
				p$Exact(pos, "//");
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			try
			{
				pos.starting("@");
				self.pEolComment_1_1(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			try
			{
				pos.starting("@");
				self.pEol(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:eol_comment&gt; expected.");
	} // eol_comment */
	 
	public void pEolComment_1_1(Pos pos) throws ParseException
	{
		int offset = pos.offset();
		while( true )
		{
			try
			{
				// !( eol )   
				pos.starting("");
				pos.save();
				self.pEol(pos);
				pos.failure(null);
				pos.rollback();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				pos.rollback();
				pos.more();
				continue;
			}
			if(offset==pos.offset())
			{
				throw new ParseException("! expected.",pos.location());
			}
			return;
		}
		
	} // eol_comment_1_1 */
	
	// u:sql_comment <- @:"'" @:sql_comment_1_1 @:eol ;
	public void pSqlComment(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:sql_comment");
			pos.save();
			try
			{
				pos.starting("@");
				p$Char(pos, '\'');
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			try
			{
				pos.starting("@");
				self.pSqlComment_1_1(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			try
			{
				pos.starting("@");
				self.pEol(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:sql_comment&gt; expected.");
	} // sql_comment */
	
	public void pSqlComment_1_1(Pos pos) throws ParseException
	{
		int offset = pos.offset();
		while( true )
		{
			try
			{
				pos.starting("");
				pos.save();
				self.pEol(pos);
				pos.failure(null);
				pos.rollback();
			}	
			catch(ParseException ex)
			{
				pos.failure(ex);
				pos.rollback();
				pos.more();
				continue;
			}
			if(offset==pos.offset())
			{
				throw new ParseException("! expected.",pos.location());
			}
			return;
		}
	} // sql_comment_1_1 */
	
	public void pCppComment(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:cpp_comment");
			pos.save();
			try
			{
				pos.starting("@");
				p$Exact(pos, "/*");
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			try
			{
				pos.starting("@");
				self.pCppComment_1_1(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			try
			{
				pos.starting("@");
				p$Exact(pos, "*/");
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:cpp_comment&gt; expected.");
	} // cpp_comment */
	
	public void pCppComment_1_1(Pos pos) throws ParseException
	{
		int offset = pos.offset();
		while( true )
		{
			try
			{
				pos.starting("");
				pos.save();
				p$Exact(pos, "*/");
				pos.failure(null);
				pos.rollback();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				pos.rollback();
				pos.more();
				continue;
			}
			if(offset==pos.offset())
			{
				throw new ParseException("! expected.",pos.location());
			}
			return;
		}
	} // cpp_comment_1_1 */
	
	public void pJavaDocComment(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:javaDoc_comment");
			pos.save();
			try
			{
				pos.starting("@");
				p$Exact(pos, "/**");
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			try
			{
				pos.starting("@");
				self.pJavaDocComment_1_1(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			try
			{
				pos.starting("@");
				p$Exact(pos, "*/");
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:javaDoc_comment&gt; expected.");
	} // javaDoc_comment */
	
	public void pJavaDocComment_1_1(Pos pos) throws ParseException
	{
		int offset = pos.offset();
		while( true )
		{
			try
			{
				pos.starting("");
				pos.save();
				p$Exact(pos, "*/");
				pos.failure(null);
				pos.rollback();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				pos.rollback();
				pos.more();
				continue;
			}
			if(offset==pos.offset())
			{
				throw new ParseException("! expected.",pos.location());
			}
			return;
		}
	} // javaDoc_comment_1_1 */

	
	// u:aSpacing <- tor:comment / tor:aSpace_string ;
	public void pASpacing(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:aSpacing");
			pos.save();
			try
			{
				pos.starting("@tor");
				self.pComment(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		try
		{
			pos.starting("u:aSpacing");
			pos.save();
			try
			{
				pos.starting("@tor");
				self.pASpaceString(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:aSpacing&gt; expected.");
	} // aSpacing */
	
	// u:spacing <- @:aSpacing+ ;
	public void pSpacing(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:spacing");
			pos.save();
			try
			{
				pos.starting("@");
				self.pASpacing(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				while( true )
				{
					pos.starting("@");
					pos.save();
					self.pASpacing(pos);
					pos.commit();
					pos.success();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:spacing&gt; expected.");
	} // spacing */
	
	// u:keyword <- tor:keyword_chars @:spacing ;
	public void pKeyword(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:keyword");
			pos.save();
			try
			{
				pos.starting("@tor");
				self.pKeywordChars(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			try
			{
				pos.starting("@");
				self.pSpacing(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:keyword&gt; expected.");
	} // keyword */
	 
	// u:keyword_chars <- [a-z] @:keyword_chars_1_0* ;
	public void pKeywordChars(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:keyword_chars");
			pos.save();
			try
			{
				pos.starting("@");
				self.pKeywordChars_1_0(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				while( true )
				{
					pos.starting("@");
					pos.save();
					self.pKeywordChars_1_0(pos);
					pos.commit();
					pos.success();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:keyword_chars&gt; expected.");
	} // keyword_chars */
	
	public void pKeywordChars_1_0(Pos pos) throws ParseException
	{
		char c = pos.charAt();
		if(c >= 'a' && c <= 'z')
		{
			pos.more();
		}
		else
		{
			throw new ParseException("<char pattern> expected, ["+c+"] found.",pos.location());
		}
	} // keyword_chars_1_0 */
	
	// u:identifier <- tor:identifier_chars @:(spacing)? ;
	public void pIdentifier(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:identifier");
			pos.save();
			
			try
			{
				pos.starting("@tor");
				self.pIdentifierChars(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				pos.starting("@");
				pos.save();
				self.pSpacing(pos);
				pos.commit();
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:identifier&gt; expected.");
	} // identifier */
	
	// u:identifier_chars <- @:identifier_chars_1_0 @:identifier_chars_1_0* ;
	public void pIdentifierChars(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:identifier_chars");
			pos.save();
			try
			{
				pos.starting("@");
				self.pIdentifierChars_1_0(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				while( true )
				{
					pos.starting("@");
					pos.save();
					self.pIdentifierChars_1_0(pos);
					pos.commit();
					pos.success();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:identifier_chars&gt; expected.");
	} // identifier_chars */
	
	public void pIdentifierChars_1_0(Pos pos) throws ParseException
	{
		char c = pos.charAt();
		if(c == '_')
		{
			pos.more();
		}
		else if(c == '$')
		{
			pos.more();
		}
		else if(c == '#')
		{
			pos.more();
		}
		else if(c >= 'a' && c <= 'z')
		{
			pos.more();
		}
		else if(c >= 'A' && c <= 'Z')
		{
			pos.more();
		}
		else if(c >= '0' && c <= '9')
		{
			pos.more();
		}
		else
		{
			throw new ParseException("<char pattern> expected, ["+c+"] found.",pos.location());
		}
	} // identifier_chars_1_0 */

	// u:dot_qIdentifier <- @:identifier_chars @:dot_qIdentifier_1_1* @:(spacing)? ;
	public void pDotQIdentifier(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("u:dot_qIdentifier");
			pos.save();
			
			try
			{
				pos.starting("@");
				self.pIdentifierChars(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				while(true)
				{
					pos.starting("@");
					pos.save();
					self.pDotQIdentifier_1_1(pos);
					pos.success();
					pos.commit();
				}

			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
			}
			
			try
			{
				pos.starting("@");
				pos.save();
				self.pSpacing(pos);
				pos.commit();
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:dot_qIdentifier&gt; expected.");
	} // dot_qIdentifier */
	
	public void pDotQIdentifier_1_1(Pos pos) throws ParseException
	{
		try
		{
			pos.starting("@");
			p$Char(pos, '.');
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
		
		try
		{
			pos.starting("@tor");
			self.pIdentifierChars(pos);
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
	} // dot_qIdentifier_1_1 */
	
	public void pKeyword(Pos pos, char c) throws ParseException
	{
		try
		{
			pos.starting("u:keyword");
			pos.save();
			try
			{
				pos.starting("@tor");
				p$Char(pos, c);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				pos.starting("@");
				self.pSpacing(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:keyword&gt; expected.");
	}
	
	public void pKeyword(Pos pos, String s) throws ParseException
	{
		try
		{
			pos.starting("u:keyword");
			pos.save();
			try
			{
				pos.starting("@tor");
				p$Exact(pos, s);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				pos.starting("@");
				self.pSpacing(pos);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:keyword&gt; expected.");
	}
	
	public void pIdentifier(Pos pos, char c) throws ParseException
	{
		try
		{
			pos.starting("u:identifier");
			pos.save();
			try
			{
				pos.starting("@tor");
				p$Char(pos, c);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			try
			{
				pos.starting("@");
				pos.save();
				self.pSpacing(pos);
				pos.commit();
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:identifier&gt; expected.");
	}
	
	public void pIdentifier(Pos pos, String s) throws ParseException
	{
		try
		{
			pos.starting("u:identifier");
			pos.save();
			try
			{
				pos.starting("@tor");
				p$Exact(pos, s);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			try
			{
				pos.starting("@");
				pos.save();
				self.pSpacing(pos);
				pos.commit();
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
			}
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:identifier&gt; expected.");
	}
	
	/*
	 * Factorisation pour symbol.
	 */
	public void pSymbol(Pos pos, char c) throws ParseException
	{
		try
		{
			pos.starting("u:symbol");
			pos.save();
			
			try
			{
				pos.starting("@tor");
				p$Char(pos, c);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				pos.starting("@");
				pos.save();
				self.pSpacing(pos);
				pos.commit();
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
			}
			
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:symbol&gt; expected.");
	}
	
	/*
	 * Tokenisation pour symbol.
	 */
	public void pSymbol(Pos pos, String s) throws ParseException
	{
		try
		{
			pos.starting("u:symbol");
			pos.save();
			
			try
			{
				pos.starting("@tor");
				p$Exact(pos, s);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				pos.starting("@");
				pos.save();
				self.pSpacing(pos);
				pos.commit();
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
			}
			
			pos.commit();
			pos.success();
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:symbol&gt; expected.");
	}
	
	public void pList(Pos pos, char c) throws ParseException
	{
		try
		{
			pos.starting("u:list");
			pos.save();
			
			// f:'c'
			try
			{
				pos.starting("@f");
				p$Char(pos, c);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				// n:list_1_1*
				while( true )
				{
					pos.starting("@n");
					pos.save();
					self.pList_1_1(pos, c);
					pos.success();
					pos.commit();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:list&gt; expected.");
	} // list */
	
	public void pList_1_1(Pos pos, char c) throws ParseException
	{
		// (spacing)?
		try
		{
			pos.starting("@");
			pos.save();
			self.pSpacing(pos);
			pos.commit();
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		
		// tor:\c
		try
		{
			pos.starting("@tor");
			p$Char(pos, c);
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
	} // list_1_1 */
	
	public void pList(Pos pos, String s) throws ParseException
	{
		try
		{
			pos.starting("u:list");
			pos.save();
			
			// f:'c'
			try
			{
				pos.starting("@f");
				p$Exact(pos, s);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				// n:list_1_1*
				while( true )
				{
					pos.starting("@n");
					pos.save();
					self.pList_1_1(pos, s);
					pos.success();
					pos.commit();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:list&gt; expected.");
	} // list */
	
	public void pList_1_1(Pos pos, String s) throws ParseException
	{
		// (spacing)?
		try
		{
			pos.starting("@");
			pos.save();
			self.pSpacing(pos);
			pos.commit();
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		
		// tor:\c
		try
		{
			pos.starting("@tor");
			p$Exact(pos, s);
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
	} // list_1_1 */
	
	// u:commalist <- f:'c' n:commalist_1_1* ;
	public void pCommalist(Pos pos, char c) throws ParseException
	{
		try
		{
			pos.starting("u:commalist");
			pos.save();
			
			// f:'c'
			try
			{
				pos.starting("@f");
				p$Char(pos, c);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				// n:commalist_1_1*
				while( true )
				{
					pos.starting("@n");
					pos.save();
					self.pCommalist_1_1(pos, c);
					pos.success();
					pos.commit();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:commalist&gt; expected.");
	} // commalist */
	
	public void pCommalist_1_1(Pos pos, char c) throws ParseException
	{
		// ',' (spacing)?
		try
		{
			pos.starting("@");
			self.pSymbol(pos, ',');
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
		
		// tor:\c
		try
		{
			pos.starting("@tor");
			p$Char(pos, c);
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
	} // commalist_1_1 */
	
	public void pCommalist(Pos pos, String s) throws ParseException
	{
		try
		{
			pos.starting("u:commalist");
			pos.save();
			
			// f:'c'
			try
			{
				pos.starting("@f");
				p$Exact(pos, s);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				// n:commalist_1_1*
				while( true )
				{
					pos.starting("@n");
					pos.save();
					self.pCommalist_1_1(pos, s);
					pos.success();
					pos.commit();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:commalist&gt; expected.");
	} // commalist */
	
	public void pCommalist_1_1(Pos pos, String s) throws ParseException
	{
		// ',' (spacing)?
		try
		{
			pos.starting("@");
			self.pSymbol(pos, ',');
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
		
		// tor:\c
		try
		{
			pos.starting("@tor");
			p$Exact(pos, s);
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
	} // commalist_1_1 */
	
	// u:barlist <- f:'c' n:barlist_1_1* ;
	public void pBarlist(Pos pos, char c) throws ParseException
	{
		try
		{
			pos.starting("u:barlist");
			pos.save();
			
			// f:'c'
			try
			{
				pos.starting("@f");
				p$Char(pos, c);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				// n:barlist_1_1*
				while( true )
				{
					pos.starting("@n");
					pos.save();
					self.pBarlist_1_1(pos, c);
					pos.success();
					pos.commit();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:barlist&gt; expected.");
	} // barlist */
	
	public void pBarlist_1_1(Pos pos, char c) throws ParseException
	{
		// '|' (spacing)?
		try
		{
			pos.starting("@");
			self.pSymbol(pos, '|');
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
		
		// tor:\c
		try
		{
			pos.starting("@tor");
			p$Char(pos, c);
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
	} // barlist_1_1 */
	
	public void pBarlist(Pos pos, String s) throws ParseException
	{
		try
		{
			pos.starting("u:barlist");
			pos.save();
			
			// f:'c'
			try
			{
				pos.starting("@f");
				p$Exact(pos, s);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				// n:barlist_1_1*
				while( true )
				{
					pos.starting("@n");
					pos.save();
					self.pBarlist_1_1(pos, s);
					pos.success();
					pos.commit();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:barlist&gt; expected.");
	} // barlist */
	
	public void pBarlist_1_1(Pos pos, String s) throws ParseException
	{
		// '|' (spacing)?
		try
		{
			pos.starting("@");
			self.pSymbol(pos, '|');
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
		
		// tor:\c
		try
		{
			pos.starting("@tor");
			p$Exact(pos, s);
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
	} // barlist_1_1 */

	// u:semicolonlist <- f:'c' n:semicolonlist_1_1* ;
	public void pSemicolonlist(Pos pos, char c) throws ParseException
	{
		try
		{
			pos.starting("u:semicolonlist");
			pos.save();
			
			// f:'c'
			try
			{
				pos.starting("@f");
				p$Char(pos, c);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				// n:semicolonlist_1_1*
				while( true )
				{
					pos.starting("@n");
					pos.save();
					self.pSemicolonlist_1_1(pos, c);
					pos.success();
					pos.commit();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:semicolonlist&gt; expected.");
	} // semicolonlist */
	
	// ';' (spacing)? tor:\c
	public void pSemicolonlist_1_1(Pos pos, char c) throws ParseException
	{
		try
		{
			pos.starting("@");
			self.pSymbol(pos, ';');
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
		
		// tor:\c
		try
		{
			pos.starting("@tor");
			p$Char(pos, c);
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
	} // semicolonlist_1_1 */
	
	public void pSemicolonlist(Pos pos, String s) throws ParseException
	{
		try
		{
			pos.starting("u:semicolonlist");
			pos.save();
			
			// f:'c'
			try
			{
				pos.starting("@f");
				p$Exact(pos, s);
				pos.success();
			}
			catch(ParseException ex)
			{
				pos.failure(ex);
				throw ex;
			}
			
			try
			{
				// n:semicolonlist_1_1*
				while( true )
				{
					pos.starting("@n");
					pos.save();
					self.pSemicolonlist_1_1(pos, s);
					pos.success();
					pos.commit();
				}
			}
			catch(ParseException ex)
			{
				pos.rollback(ex);
				pos.failure(ex);
				pos.commit();
				pos.success();
			}
			return;
		}
		catch(ParseException ex)
		{
			pos.rollback(ex);
			pos.failure(ex);
		}
		pos.error("&lt;u:semicolonlist&gt; expected.");
	} // semicolonlist */
	
	// ';' (spacing)? tor:\c
	public void pSemicolonlist_1_1(Pos pos, String s) throws ParseException
	{
		try
		{
			pos.starting("@");
			self.pSymbol(pos, ';');
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
		
		// tor:\c
		try
		{
			pos.starting("@tor");
			p$Exact(pos, s);
			pos.success();
		}
		catch(ParseException ex)
		{
			pos.failure(ex);
			throw ex;
		}
	} // semicolonlist_1_1 */
}
