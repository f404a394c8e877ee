// example4: apply templates, with and without a mode, and several matchers.
§[match:'ag:grammar']{
grammar ${@name}:
+{ag:import}
+[mode:'summary']{ag:rule}
}

§[match:'ag:import']{
import ${@qName};
}

§[match:'ag:rule', mode:'summary', priority:'2.5']{
  ${@qName} ::= ...
}
