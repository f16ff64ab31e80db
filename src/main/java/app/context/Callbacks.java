/*
 * Groups callback types; its nested Listener interface declares no methods.
 */
package app.context;

public interface Callbacks {

	interface Listener {

	}
}
