<?php
// Stand-in replacement for the PHP runtime of this generator, not part of the program: the position
// on which a generated PHP pretty printer prints, after the Java
// net.dalleren.autogram.ast2.parsing.peg.PrettyPrinterPos. Each step gets its own buffer, appended
// to the enclosing one on success and dropped on failure; the outermost buffer is the caller's $sb.

class PrettyPrinterPos extends Pos {
	private $buffers;

	public function __construct(&$sb, $text) {
		parent::__construct($text);
		$this->buffers = array(&$sb);
	}

	// The char is appended to the innermost step's buffer before the position moves on.
	public function more() {
		$this->buffers[count($this->buffers) - 1] .= $this->charAt();
		parent::more();
	}

	public function starting($name) {
		$this->buffers[] = '';
	}

	public function success() {
		$text = array_pop($this->buffers);
		$this->buffers[count($this->buffers) - 1] .= $text;
	}

	public function failure($ex) {
		array_pop($this->buffers);
	}
}
