/*
 * Holds a bean definition as a map of fields keyed by lid plus a list of checks kept in the order
 * they were added, and prints both through the inherited labelled toString.
 */
package examples.asyntax.core.beans;

import examples.asyntax.core.Active;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanDef extends Active {

	/** Map of fields of the bean. */
	public Map<String, BeanDefField> fields;
	
	/** List of checks defined on the bean. */
	public List<BeanDefCheck> checks;
	
	public BeanDef() {
		this.fields = new HashMap<String, BeanDefField>();
		this.checks = new ArrayList<BeanDefCheck>();
	}
	
	public boolean hasField(String lid) {
		return fields.containsKey(lid);
	}
	
	public BeanDefField getField(String lid) {
		return fields.get(lid);
	}

	public void addField(String lid, BeanDefField field) {
		fields.put(lid, field);
	}
	
	/**
	 * The key comes from the field's own lid, and HashMap put replaces any earlier field with that
	 * lid.
	 */
	public void addField(BeanDefField field) {
		addField(field.getLid(), field);
	}
	
	public void addCheck(BeanDefCheck check) {
		checks.add(check);
	}
	
	@Override
	public void toString(StringBuffer sb, int indent) {
		// Fields print in HashMap order, not in the order they were added.
		super.toString(sb, indent, new String[] {"field", "check"}, new Object[] {fields.values(), checks});
	}
}
