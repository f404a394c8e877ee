// example1: a bare template (no matcher) with text and value-of, one with options.
Grammar ${@name}, prefix ${@prefix}.
Package: $[default:'none']{@package}

	Indented line, a lone $ and a * in plain text ? !
