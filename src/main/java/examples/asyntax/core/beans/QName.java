package examples.asyntax.core.beans;

/**
 * A qualified type name, loaded by the "core:QName" rule.
 */
public class QName {

	/** The dotted name, e.g. "java.lang.String". */
	private String qName;

	public void setQName(String qName) {
		this.qName = qName;
	}

	@Override
	public String toString() {
		// Returns null until setQName is called.
		return qName;
	}
}
