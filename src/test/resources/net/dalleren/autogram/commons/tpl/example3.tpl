// example3: if-then-else, with and without an else block.
§[match:'ag:grammar']{
*{ag:rule}{?{.[ag:isSimple(.)]}{// ${@qName}: one alternative
}{// ${@qName}: several alternatives
}?{ag:production/@node}{	(builds a node)
}}
}
