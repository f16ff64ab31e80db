package app.function;

/**.
 * Converts a value of one type into another.
 *
 * @param <T> The type being transformed
 * @param <R> The type being transformed to
 */
@FunctionalInterface
public interface Transformer<T, R> {

    /**.
     * Converts the input into the target type.
     *
     * @param value The value to transform
     * @return The transformed value
     */
    R apply(T value);
}
