package net.dalleren.autogram.commons.agpeg.compile.php;

import net.dalleren.autogram.commons.agpeg.compile.java.JavaNaming;

/**
 * Some Php conventions
 */
public class PhpNaming extends JavaNaming
{
	/**
	 * Variable names get a leading dollar sign.
	 */
	public String asVarName(String name)
	{
		return new StringBuilder().append('$').append(name).toString();
	}
	
	public char getCharQuotes() 
	{
		return '"';
	}

	public String langName(String qName) 
	{
		qName = super.langName(qName);
		// Strips dollar signs so that generated method names stay plain identifiers.
		if (qName.indexOf('$') != -1) qName = qName.replace("$", "");
		return qName;
	}
	
	public String pMethodCall(String rule, String macro)
	{
		int index = rule.indexOf(':');
		String prefix = rule.substring(0, index);
		// A system rule (<u:$_char>) calls the runtime primitive, as pSystemCall does: stripped of
		// its dollar sign it would call the grammar's own rule (u:char).
		if (macro == null && type(rule).startsWith("$_"))
			return new StringBuilder("$this->").append(prefix).append("->_p").append(langName(type(rule))).toString();

		// Unlike the Java version, a macro does not switch to a this-call; the macro namespace,
		// starting with an upper case letter, and the macro name are added to the rule's method
		// name.
		String method = new StringBuilder("$this->").append(prefix) 		 .append("->").append(pMethodName(rule)).toString();
		if (macro != null)
		{
			String mPrefix = namespace(macro);
			String mName = type(macro); 
			
			// firstUC throws when the macro has no namespace or an empty one.
			method = new StringBuilder(method) .append(firstUC(mPrefix)) .append(langName(mName)).toString();
		}
		return method;
	}
	
	public String pSystemCall(String rule, String macro)
	{
	 	rule = type(rule);
		if (macro == null) return new StringBuilder("$this->_p").append(langName(rule)).toString();

		String mPrefix = namespace(macro);
		return new StringBuilder("$this->").append(mPrefix).append("->").append(pMethodName(macro)).toString();
	}

	public String pMethodSignature(String name)
	{
		return "(&$pos)";
	}
	
	public String pSymbolMacroSignature(String name)
	{
		return "(&$pos, &$expected)"; 
	}
	
	public String pExactMacroSignature(String name)
	{
		return "(&$pos, &$expected)"; 
	}
	
	public String pCharCall()
	{
		return "pChar($pos, $expected)";
	}
	
	public String pExactCall()
	{
		return "pExact($pos,$expected)";
	}
	
	/**
	 * Dollar signs are escaped as well, since they would start a variable inside a double-quoted
	 * string; single quotes are left as they are.
	 */
	public String asVisible(char c)
	{
		switch(c)
		{
			case '\\' : return "\\\\";
			case '\n' : return "\\n";
			case '\r' : return "\\r";
			case '\t' : return "\\t";
			case '$' : return "\\$";
			case '\"' : return "\\\"";
			case '\0' : return "\\0";
			default:
				return Character.toString(c);
		}
	}
	
	/**
	 * A PHP double-quoted string reads the escapes \t \n \r \" \\ as Java does; a dollar sign
	 * would start a variable, so it is escaped.
	 */
	public String exactString(String value)
	{
		return value.replace("$", "\\$");
	}

	public String getExtension() { return "inc"; }
	
	public String additionnal() {
		return ", $expected";
	}
}
