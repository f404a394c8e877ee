// example6: nested loop, if and apply inside braced text.
§[match:'ag:grammar', mode:'__master_mode']{
class ${@name}Parser {
*[mode:'rule']{ag:rule}{?{@pName}{	Object ${@pName}(Pos pos) { +{ag:alternative} }
}}
}
}

§[match:'ag:alternative', priority:'0.5']{/* ${@guard} */}
