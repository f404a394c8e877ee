// example2: a matcher with every option and a loop with between and after blocks.
§[match:'ag:grammar', mode:'__master_mode', priority:'1.0']{
public enum ${@name}Tokens {
*{ag:rule}{	${@uRuleName}}{,
}{;
}
}
}
