package net.dalleren.autogram.ast2;

/**
 * IType is an abstraction of the type on an extensible attribute system.
 * The semantic carried by IType must respect non equality between types of different depots.
 * A common convention for documents based on XML citizens uses these repots namespace as a prefix to type in the document.
 * Examples : where a standard node has type with namespace "c", and "name" as typename, then type string will be :
 * c:name
 *
 */
public interface IASTType {

	/**
	 * Name of the kind of node.
	 * @return the type name.
	 */
	String name();

	/**
	 * Returns the name of a specific namespace.
	 * Some namespace may represent category of documents that requires a special treatment.
	 * @return the namespace of the type.
	 */
	String namespace();

	/**
	 * Computes a qualified name composing namespace and name together.
	 * @return the namespace and name merged.
	 */
	String qName();

	/**
	 * Resolves another type of the same type system from its name.
	 * @param name the name of the type, possibly qualified.
	 * @return the matching type.
	 */
	IASTType typeFor(String name);
}
