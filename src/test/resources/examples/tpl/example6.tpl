
// example6: a leading blank line, nested constructs and a value-of in a query.
§[match:'ag:rule', priority:'0.5']{
*{ag:alternative}{?{ag:token}{+{ag:token}}{	// empty alternative
}}{
}
first token: ${ag:alternative/ag:token[@prefix='${@qName}']/@prefix}
}
