<?php
// Stand-in replacement for the PHP runtime of this generator, not part of the program: AST nodes,
// the node building of the generated parsers (after the Java net.dalleren.autogram.ast2.ASTFactory)
// and the parser registry that the generated <G>Support::install() fills.

// A node type is the qualified name of its <G>Nodes constant, "calc:SUM"; load nodes are "load:load".
class ASTNode {
	public $type;
	public $key = null;
	public $load = null;
	public $loaded = false;
	public $children = array();
	public $location;

	public function __construct($location, $type) {
		$this->location = $location;
		$this->type = $type;
	}
}

class ASTFactory {

	// Children are nodes, arrays of nodes, or values wrapped in load nodes; a null value still uses
	// its key. A child keeps the key it already has.
	public static function semanticNode($loc, $type, $keys, $children) {
		if (count($keys) != count($children)) {
			throw new InvalidArgumentException('Invalid node keys.');
		}
		$node = new ASTNode($loc, $type);
		foreach ($children as $i => $child) {
			if ($child === null) continue;
			foreach (is_array($child) ? $child : array($child) as $c) {
				if (!($c instanceof ASTNode)) {
					if (is_array($child)) throw new InvalidArgumentException('Unrecognized child [' . $keys[$i] . ']');
					$c = self::loadNode(new Location(), $c);
				}
				if ($c->key === null) $c->key = $keys[$i];
				$node->children[] = $c;
			}
		}
		return $node;
	}

	public static function loadNode($loc, $load, $key = null) {
		$node = new ASTNode($loc, 'load:load');
		$node->load = $load;
		$node->loaded = true;
		$node->key = $key;
		return $node;
	}

	// A new node of the same type: the before-values, the node's children, the after-values.
	public static function push($bKeys, $bValues, $node, $aKeys, $aValues) {
		$keys = $bKeys;
		$children = $bValues;
		foreach ($node->children as $child) {
			$keys[] = $child->key;
			$children[] = $child;
		}
		return self::semanticNode($node->location, $node->type, array_merge($keys, $aKeys), array_merge($children, $aValues));
	}
}

class ParserFactory {
	private static $parsers = array();

	public static function addPEGParser($type, $class) {
		self::$parsers[$type] = $class;
	}

	// The tree of the text, below a node of the entry type as in a Java IAST.
	public static function ast($type, $text) {
		$parser = new self::$parsers[$type]();
		$ast = new ASTNode(new Location(), $type);
		$ast->children[] = $parser->parse($type, $text);
		return $ast;
	}
}
