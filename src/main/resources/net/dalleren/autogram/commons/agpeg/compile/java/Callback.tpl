// Callback.tpl: the dispatch base <G>Callback with one handler per node type.
§[match:'ag:grammar']{
package ${@package};

import net.dalleren.autogram.ast2.IASTNode;
import net.dalleren.autogram.ast2.utils.CallbackBase;

/**
 * Dispatch base with one method per ${@name}Nodes constant; every handler falls back to
 * nonOverrided, so subclasses override only the node types they handle.
 */
public class ${@name}Callback<T> extends CallbackBase<T> {

	public ${@name}Callback() {
		super(${@name}Nodes.values(), ${@name}Callback.class);
	}
*{ag:rule/ag:production[@node or @ast]/..}{

	public T ${@uRuleName}(IASTNode node) throws Exception {
		return nonOverrided(node);
	}
}

}
}
