package examples.asyntax.core.beans;

import examples.asyntax.core.Active;

/**
 * A check pairs a test expression with the expression used to build the message when the test
 * fails.
 */
public class BeanDefCheck extends Active {

	/** Expression to be tested. */
	private String test;
	
	/** Expression used to build the error message if test fails. */
	private String msg;

	public String getTest() {
		return test;
	}

	public void setTest(String expr) {
		this.test = expr;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public void toString(StringBuffer sb, int indent) {
		// Both values may still be null if their setters were never called.
		super.toString(sb, indent, new String[] {"test", "msg"}, new Object[] {test, msg});
	}
}
