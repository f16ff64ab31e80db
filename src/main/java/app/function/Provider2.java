package app.function;

/**.
 * Supplies a value.
 */
@FunctionalInterface
public interface Provider2<T> {
    /**.
     * Get the value.
     * @return the value provided
     */
    T get();
}
