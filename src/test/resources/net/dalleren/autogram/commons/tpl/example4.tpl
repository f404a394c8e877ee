/* example4: apply in a named mode; several matchers. */
§[match:'ag:grammar']{
rules of ${@name}:
+[mode:'list']{ag:rule}
}

§[match:'ag:rule', mode:'list', priority:'1.5']{
- ${@qName} -> [${@pattern}]
}
