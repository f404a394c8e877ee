<?php
// Test driver of PhpGeneratorTest: php calc-driver.php STUBS_DIR GEN_DIR (TYPE SAMPLE)... parses
// each sample from the entry TYPE with the generated PHP parser and prints the tree one node a
// line, as the Java DebugVisitor does, or the parse error.
list(, $stubs, $gen) = $argv;
foreach (glob($stubs . '/*.php') as $f) require_once $f;
foreach (glob($gen . '/*.inc') as $f) require_once $f;

function dump($node, $depth) {
	$line = str_repeat('  ', $depth) . $node->type;
	if ($node->key !== null) $line .= ' as ' . $node->key;
	if ($node->loaded) $line .= ' {' . $node->load . '}';
	echo $line, "\n";
	foreach ($node->children as $child) dump($child, $depth + 1);
}

CALCSupport::install();
for ($i = 3; $i < $argc; $i += 2) {
	try {
		dump(ParserFactory::ast(constant('CALCNodes::' . $argv[$i]), file_get_contents($argv[$i + 1])), 0);
	} catch (ParseException $e) {
		echo get_class($e), ': ', $e->getMessage(), "\n";
	}
}
