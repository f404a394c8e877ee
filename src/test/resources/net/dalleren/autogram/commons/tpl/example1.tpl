// example1: one matcher with a match option, plain text and value-of.
§[match:'ag:grammar']{
package ${@package};

public class ${@name}Info {
	public static final String PREFIX = "${@prefix}";
}
}
