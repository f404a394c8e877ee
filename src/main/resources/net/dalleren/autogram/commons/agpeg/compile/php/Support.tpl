// Support.tpl (PHP): <G>Support, whose install() registers the grammar's parser for its entry types.
§[match:'ag:grammar']{
<?php

class ${@name}Support {

    private function __construct() {
    }

    // Registers the ${@name} parser for the entry types of the grammar.
    public static function install() {
*{ag:rule/ag:production/@ast/../..}{        ParserFactory::addPEGParser(${../@name}Nodes::${@uRuleName}, '${../@name}Parser');
}
    }
}
}
