/*
 * Callback that receives a single flag telling whether a change has completed.
 */
package app.context;

public interface OnChangeListener {
	public void onChanged( boolean hasCompleted );
}
