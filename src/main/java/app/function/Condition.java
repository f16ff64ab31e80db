package app.function;

/**
 * Definite condition checking.
 *
 * @param <T> thing being tested
 */
@FunctionalInterface
public interface Condition<T> {

    /**
     * Assay a value to see if it passes a condition.
     *
     * @param value The value to be tested
     * @return true if the condition is met, false otherwise
     */
    boolean test(T value);
}
