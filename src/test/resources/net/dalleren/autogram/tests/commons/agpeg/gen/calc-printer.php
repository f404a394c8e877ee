<?php
// Test driver of PhpGeneratorTest: php calc-printer.php STUBS_DIR GEN_DIR SAMPLE prints the sample
// from calc:list_ast with the generated CALCPrettyPrinter on a PrettyPrinterPos and echoes the text.
list(, $stubs, $gen, $sample) = $argv;
foreach (glob($stubs . '/*.php') as $f) require_once $f;
foreach (glob($gen . '/*.inc') as $f) require_once $f;

$sb = '';
$pos = new PrettyPrinterPos($sb, file_get_contents($sample));
(new CALCPrettyPrinter())->pListAst($pos);
echo $sb;
