// Callback.tpl (PHP): the dispatch base <G>Callback with one handler per node type.
§[match:'ag:grammar']{
<?php
// Dispatch base with one method per ${@name}Nodes constant; every handler falls back to
// nonOverrided, so subclasses override only the node types they handle.

class ${@name}Callback extends CallbackBase {

    public function __construct() {
        parent::__construct(${@name}Nodes::values());
    }
*{ag:rule/ag:production[@node or @ast]/..}{

    public function ${@uRuleName}($node) {
        return $this->nonOverrided($node);
    }
}

}
}
