/*
 * Supplies the Java spellings the compiler writes into generated parsers: method names, calls,
 * signatures and char escapes. Names are qualified as prefix:type; namespace and type split them
 * at the first colon, and most builders start from those two parts. The methods keep no state, so
 * the shared instance can serve every caller. Names and escapes are built through overridable
 * methods such as langName and asVisible(char), so a subclass that replaces one of these changes
 * every result built on it.
 */
package net.dalleren.autogram.commons.agpeg.compile.java;

import net.dalleren.autogram.commons.agpeg.compile.INamingContext;
import net.dalleren.javautils.robust.exceptions.CoreException;

/**
 * Java Conventions for generated code
 */
public class JavaNaming implements INamingContext
{
	private static JavaNaming instance = new JavaNaming();
	
	public static JavaNaming instance()
	{
		return instance;
	}
	
	/**
	 * Return the string with its first char in upper case
	 */
	public String firstUC(String s)
	{
		// An empty string makes substring throw StringIndexOutOfBoundsException.
		return new StringBuilder(s.substring(0, 1).toUpperCase()).append(s.substring(1)).toString();
	}
	
	public boolean isQualified(String name)
	{
		if (name.indexOf(':') != -1) return true;
		else return false;
	}

	public String namespace(String qName)
	{
		int index = qName.indexOf(':');
		// Only the first colon splits, so a:b:c gives namespace a and type b:c.
		return  index == -1 ? null : qName.substring(0, index);
	}

	public String type(String qName)
	{
		int index = qName.indexOf(':');
		return index == -1 ? qName : qName.substring(index+1);
	}

	public String asVarName(String name)
	{
		return name;
	}
	
	public char getCharQuotes() 
	{
		return '\'';
	}
	
	public String gRuleName(String name, String macro)
	{
		// An unqualified name appends as null, so rule with m:list gives this:null_rule_m_list.
		return new StringBuilder("this:").append(namespace(name))
						  .append('_').append(type(name)).append('_')
						  .append(namespace(macro))
						  .append('_').append(type(macro)).toString();
	}
	
	/**
	 * Return an upper case name, with underscores before the capital letters that start words.
	 */
	public String upperName(String name) 
	{
		name = type(name);
		StringBuffer sb = new StringBuffer();
		int l = name.length();
		for(int i=0; i<l; i++)
		{
			char c = name.charAt(i);
			// Every capital after the first char gets an underscore, so fooBar gives FOO_BAR and
			// ABC gives A_B_C.
			if (i != 0 && Character.isUpperCase(c))
			{
				sb.append('_');
			}
			sb.append(Character.toUpperCase(c));
		}
		return sb.toString();
	}
	
	public String langName(String qName) 
	{
		qName = type(qName);
		StringBuffer sb = new StringBuffer();
		int l = qName.length();
		boolean upper = true;
		for(int i=0; i<l; i++)
		{
			char c = qName.charAt(i);
			// Underscores are dropped and make the next char a capital, so my_rule gives MyRule.
			if (c == '_')
			{
				upper = true;
			}
			else
			{
				sb.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return sb.toString();
	}

	public String pMethodName(String name)
	{
		return new StringBuilder("p").append(langName(name)).toString();
	}
	
	public String pMethodName(String rule, String macro)
	{
		if (macro == null) return pMethodName(rule);
		

		String rPrefix = namespace(rule);
		String rName = type(rule);

		String mPrefix = namespace(macro);
		String mName = type(macro);

		// Both names must be qualified, because a null prefix reaches type and throws
		// NullPointerException. For example, a:my_rule with m:list gives pAMyRuleMList.
		return new StringBuilder("p").append(langName(rPrefix)).append(langName(rName))
									 .append(langName(mPrefix)).append(langName(mName)).toString();
	}
		
	public String pMethodCall(String rule, String macro)
	{
		int index = rule.indexOf(':');
		// The rule must contain a colon, or substring(0, -1) throws.
		String prefix = rule.substring(0, index);

		// Without a macro a:rule becomes a.pRule; with macro m:list it becomes this.pARuleMList.
		if (macro == null)
		{
			return new StringBuilder(prefix).append('.').append(pMethodName(rule)).toString();
		}
		return new StringBuilder("this.").append(pMethodName(rule, macro)).toString();
	}
	
	public String pSystemCall(String rule, String macro)
	{
	 	rule = type(rule);

		// A system rule u:char becomes p$Char. When a macro is given the rule is ignored, and the
		// macro's namespace, or null, prefixes the call.
		if (macro == null) return new StringBuilder("p$").append(langName(rule)).toString();

		String mPrefix = namespace(macro);
		return new StringBuilder(String.valueOf(mPrefix)).append('.').append(pMethodName(macro)).toString();
	}

	public String pMethodSignature(String name)
	{
		return "(Pos pos)";
	}
	
	public String pSymbolMacroSignature(String name)
	{
		return "(Pos pos, char expected)"; 
	}
	
	public String pExactMacroSignature(String name)
	{
		return "(Pos pos, String expected)"; 
	}
	
	public String pCharCall()
	{
		return "p$Char(pos,expected)";
	}
	
	public String pExactCall()
	{
		return "p$Exact(pos,expected)";
	}
	
	/**
	 * Return the escaped form of a single, possibly already escaped, char.
	 */
	public String backslashes(String c)
	{
		// Normalises one char: a raw newline and the two chars backslash and n both give backslash
		// and n.
		return asVisible(fromVisible(c));
	}

	public char fromVisible(String s)
	{
		char c  = s.charAt(0);
		// Only the first two chars are read; a lone backslash is returned as is, and an empty
		// string throws.
		if (c == '\\' && s.length() > 1)
		{
			char d = s.charAt(1);
			switch(d)
			{
				case '\\' : return '\\';
				case 'n'  : return '\n';
				case 'r'  : return '\r';
				case 't'  : return '\t';
				case '\'' : return '\'';
				case '0'  : return '\0';
				// An escape outside the six listed ones throws CoreException.
				default : throw new CoreException(new StringBuilder("Unexpected char in ").append(s).toString());
			}
		}
		else
		{
			return c;
		}
	}
	
	public String asVisible(char c)
	{
		switch(c)
		{
			case '\\' : return "\\\\";
			case '\n' : return "\\n";
			case '\r' : return "\\r";
			case '\t' : return "\\t";
			case '\'' : return "\\'";
			case '\0' : return "\\0";
			default:
				return Character.toString(c);
		}
	}
	
	public String asVisible(String s)
	{
		StringBuffer sb = new StringBuffer();
		for (char c: s.toCharArray())
		{
			// Calls the overridable asVisible(char), so a subclass that changes single-char
			// escaping also changes whole strings.
			sb.append(asVisible(c));
		}
		return sb.toString();
	}

	/**
	 * Return the text of an exact string, as written between its double quotes in the grammar, for
	 * the double quotes of a string literal: Java reads its escapes as the grammar does.
	 */
	public String exactString(String value)
	{
		return value;
	}

	public String getExtension() { return "java"; }
	
	public String additionnal() {
		return ", expected";
	}
	
	
}
