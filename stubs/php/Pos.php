<?php
// Stand-in replacement for the PHP runtime of this generator, not part of the program: the
// position, parse errors and memoization that the generated PHP parsers call, after the Java
// net.dalleren.autogram.ast2.parsing.peg.Pos.

class Location {
	public $offset;
	public $endOffset;
	public $line;

	public function __construct($offset = 0, $endOffset = 0, $line = 1) {
		$this->offset = $offset;
		$this->endOffset = $endOffset;
		$this->line = $line;
	}
}

// The message starts with [line:column]; the column is always 0, as in the Java StringInput.
class ParseException extends Exception {
	public $location;

	public function __construct($message, $location = null) {
		$this->location = $location === null ? new Location() : $location;
		parent::__construct('[' . $this->location->line . ':0] ' . $message);
	}

	// The error that got further into the input; this one on a tie.
	public function select($err) {
		if ($err === null || $this->location->offset >= $err->location->offset) return $this;
		return $err;
	}
}

class EofException extends ParseException {
	public function __construct() {
		parent::__construct('eof reached.');
	}
}

class Memoization {
	public $production;
	public $end;

	public function __construct($production, $end) {
		$this->production = $production;
		$this->end = $end;
	}

	public function getProduction() {
		return $this->production;
	}
}

// The input is read as UTF-8 characters; the end of input is a virtual "\0" at offset length.
class Pos {
	private $chars;
	private $lines = array();
	private $offset = 0;
	private $saved = array();
	private $ex = null;
	private $memo = array();

	public function __construct($text) {
		$this->chars = preg_split('//u', $text, -1, PREG_SPLIT_NO_EMPTY);
		foreach ($this->chars as $i => $c) {
			if ($c === "\n") $this->lines[] = $i;
		}
	}

	public function offset() {
		return $this->offset;
	}

	public function charAt() {
		$n = count($this->chars);
		if ($this->offset < $n) return $this->chars[$this->offset];
		if ($this->offset == $n) return "\0";
		throw new EofException();
	}

	public function more() {
		if ($this->offset > count($this->chars)) throw new EofException();
		$this->offset++;
	}

	public function isEof() {
		return $this->offset <= count($this->chars) && $this->charAt() === "\0";
	}

	// True when the char before the position ends an odd run of escape chars.
	public function isEscaped($escape) {
		$n = 0;
		while ($this->offset - $n > 0 && $this->chars[$this->offset - $n - 1] === $escape) $n++;
		return $n % 2 == 1;
	}

	public function diff($start) {
		return implode('', array_slice($this->chars, $start, $this->offset - $start));
	}

	// Lines are 1-based and taken from the end offset; a "\n" belongs to the next line.
	public function location($start = null) {
		$line = 1;
		foreach ($this->lines as $o) {
			if ($o > $this->offset) break;
			$line++;
		}
		return new Location($start === null ? $this->offset : $start, $this->offset, $line);
	}

	public function error($msg) {
		$ex = new ParseException($msg, $this->location());
		$this->ex = $ex->select($this->ex);
		throw $this->ex;
	}

	public function save() {
		$this->saved[] = $this->offset;
	}

	public function commit() {
		array_pop($this->saved);
	}

	public function rollback($ex = null) {
		if ($ex !== null) $this->ex = $ex->select($this->ex);
		$this->offset = array_pop($this->saved);
	}

	public function getMemoization($qName) {
		$key = $this->offset . ' ' . $qName;
		return isset($this->memo[$key]) ? $this->memo[$key] : null;
	}

	public function memoize($start, $qName, $production) {
		$this->memo[$start . ' ' . $qName] = new Memoization($production, $this->offset);
	}

	public function jump($memo) {
		$this->offset = $memo->end;
	}

	// Steps of the generated pretty printers; this position records nothing.
	public function starting($name) {
	}

	public function success() {
	}

	public function failure($ex) {
	}
}
