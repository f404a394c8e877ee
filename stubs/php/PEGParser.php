<?php
// Stand-in replacement for the PHP runtime of this generator, not part of the program: the base
// class of the generated PHP parsers, after the Java net.dalleren.autogram.ast2.parsing.peg.PEGParser.
// The primitives are _pChar, _pExact and _pKeyword; a system rule or macro, called p<Name> (as in
// $this->u->pNot($pos, "]")), reaches the primitive _p<Name> unless the grammar has that rule.

class PEGParser {
	protected $parent;

	public function __construct($parent = null) {
		$this->parent = $parent;
	}

	public function getParser($prefix) {
		return $this->parent !== null ? $this->parent->getParser($prefix) : $this;
	}

	// Parses the text from the entry rule of the type: "calc:SUM_AST" calls pSumAst.
	public function parse($type, $text) {
		list($prefix, $name) = explode(':', $type, 2);
		$method = 'p' . str_replace('_', '', ucwords(strtolower($name), '_'));
		$pos = new Pos($text);
		return $this->getParser($prefix)->$method($pos);
	}

	public function __call($name, $args) {
		$primitive = '_' . $name;
		if ($name[0] !== 'p' || !method_exists($this, $primitive)) {
			throw new Error('Call to undefined method ' . get_class($this) . '::' . $name . '()');
		}
		return $this->$primitive(...$args);
	}

	// Any character, or the expected one.
	public function _pChar(&$pos, $expected = null) {
		$c = $pos->charAt();
		if ($expected !== null && $c !== $expected) {
			$pos->error('[' . $expected . '] expected, [' . $c . '] found');
		}
		$pos->more();
		return $c;
	}

	public function _pExact(&$pos, $expected) {
		foreach (preg_split('//u', $expected, -1, PREG_SPLIT_NO_EMPTY) as $c) {
			$this->_pChar($pos, $c);
		}
		return $expected;
	}

	// A keyword is followed by spacing, the grammar's own spacing rule if it has one.
	public function _pKeyword(&$pos, $expected) {
		$this->_pExact($pos, $expected);
		$this->pSpacing($pos);
		return $expected;
	}

	public function _pSpacing(&$pos) {
		$start = $pos->offset();
		$c = $pos->charAt();
		if ($c !== ' ' && $c !== "\t" && $c !== "\n" && $c !== "\r") {
			throw new ParseException('space expected, ' . $c . ' found.');
		}
		do {
			$pos->more();
			$c = $pos->charAt();
		} while ($c === ' ' || $c === "\t" || $c === "\n" || $c === "\r");
		return $pos->diff($start);
	}

	public function _pNot(&$pos, $expected) {
		$c = $pos->charAt();
		if ($c === $expected) {
			throw new ParseException('not(' . $expected . ') expected.', $pos->location());
		}
		$pos->more();
		return $c;
	}

	// The text up to the closing char of the pair, nested pairs included; the closing char is left.
	public function _pBlock(&$pos, $pair) {
		$start = $pos->offset();
		$open = 0;
		while (true) {
			$c = $pos->charAt();
			if ($c === $pair[1] && $open == 0) return $pos->diff($start);
			if ($c === $pair[1]) $open--;
			elseif ($c === $pair[0]) $open++;
			$pos->more();
		}
	}

	public function toList($first, $rest) {
		array_unshift($rest, $first);
		return $rest;
	}

	// PHP cannot run the Java expression of a production such as {Integer} {} {Integer.valueOf(..)}:
	// the value is the first non-null token value, converted to the production's Java return type.
	public function javaValue($type, ...$values) {
		$v = null;
		foreach ($values as $value) {
			if ($v === null) $v = $value;
		}
		switch ($type) {
			case 'Integer': case 'int': return (int) $v;
			case 'Boolean': case 'boolean': return $v === 'true';
			default: return $v;
		}
	}
}
