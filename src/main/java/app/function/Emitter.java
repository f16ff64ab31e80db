package app.function;

/**.
 * Marker interface for emitters of values.
 *
 * @param <E> Object sub-type being emitted
 */
public interface Emitter<E> {
}
