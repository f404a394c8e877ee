/* example3: if-then-else, with and without an else block. */
§[match:'ag:macro']{
?{@pattern}{// macro ${@qName} builds [${@pattern}]
}{// macro ${@qName} has no pattern
}
?[mode:'check']{ag:alternative}{// ${@qName} has alternatives
}
}
