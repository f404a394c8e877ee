<?php
// Stand-in replacement for the PHP runtime of this generator, not part of the program: the base of
// the generated <G>Callback classes, after the Java net.dalleren.autogram.ast2.utils.CallbackBase.
// A node goes to the method named like its type constant (SUM for "calc:SUM"), load nodes and
// other types to nonOverrided.

class CallbackBase {
	private $handlers = array();

	public function __construct($types) {
		foreach ($types as $type) {
			$this->handlers[$type] = substr($type, strpos($type, ':') + 1);
		}
	}

	public function makeCall($node) {
		if ($node->loaded || !isset($this->handlers[$node->type])) return $this->nonOverrided($node);
		$handler = $this->handlers[$node->type];
		return $this->$handler($node);
	}

	protected function nonOverrided($node) {
		return null;
	}

	// The last non-null result of the children that are not load nodes.
	protected function recurseOnChildren($node) {
		$result = null;
		foreach ($node->children as $child) {
			if ($child->loaded) continue;
			$r = $this->makeCall($child);
			if ($r !== null) $result = $r;
		}
		return $result;
	}
}
