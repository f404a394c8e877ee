/*
 * Describes one bean field by a qualified type name, a cardinality and a default value of type T.
 * All three stay null until set, and all three are passed with their labels to the inherited
 * toString.
 */
package examples.asyntax.core.beans;

import examples.asyntax.core.Active;

import net.dalleren.autogram.utils.Cardinality;

public class BeanDefField<T> extends Active {
	
	/** Type of the bean field. */
	private QName type;
	
	/** Cardinality of the field. */
	private Cardinality many;
	
	/** Default value for the field. */
	private T defValue;

	public T getDefValue() {
		return defValue;
	}

	public void setDefValue(T defValue) {
		this.defValue = defValue;
	}

	public Cardinality getMany() {
		return many;
	}

	public void setMany(Cardinality many) {
		this.many = many;
	}

	public QName getType() {
		return type;
	}

	public void setType(QName type) {
		this.type = type;
	}

	@Override
	public void toString(StringBuffer sb, int indent) {
		super.toString(sb, indent, new String[] {"type", "many", "defValue"}, new Object[] {type, many, defValue});
	}
}
