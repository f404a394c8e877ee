// example2: a loop with a between block and an after block.
§[match:'ag:grammar']{
public enum ${@name}Rules {
*{ag:rule}{	${@uRuleName}}{,
}{;
}
}
}
