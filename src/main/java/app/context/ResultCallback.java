/*
 * Generic callback that hands one result of type T to its implementer.
 */
package app.context;

public interface ResultCallback<T> {

	public void onResult(final T result);
}
