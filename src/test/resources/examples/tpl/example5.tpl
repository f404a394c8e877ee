/** example5: execute, literal braces and a loop with options. */
§[match:'ag:grammar']{
!{// generated for ${@name}
}
class ${@name}Index {
	String[] names = { *[mode:'names']{ag:rule}{"${@qName}"}{, } };
	{ nested { braces } stay text }
}
}
