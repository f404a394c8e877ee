// Nodes.tpl (PHP): <G>Nodes, the node types of a compiled grammar as class constants, the PHP
// counterpart of the Java enum; a type is its qualified name, "calc:SUM".
§[match:'ag:grammar']{
<?php
// Node types of the "${@prefix}" grammar; names must match the ${@name}Callback method names.

class ${@name}Nodes {

    const GRAMMAR_ID = '${@prefix}';

*{ag:rule/ag:production[@node or @ast]/..}{    const ${@uRuleName} = '${/ag:grammar/@prefix}:${@uRuleName}';
}

    public static function values() {
        return array(
*{ag:rule/ag:production[@node or @ast]/..}{            self::${@uRuleName},
}
        );
    }
}
}
