/*
 * Declares a mapping from type T to R through its type parameters alone; it has no methods.
 */
package reactive;

public interface Mapper<T, R> {


}
