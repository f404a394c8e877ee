/*
 * Declares an empty interface with no members for implementers to provide.
 */
package examples.asyntax;

public interface IField {

}
