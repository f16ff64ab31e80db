/*
 * Callback pair for a confirmation choice: one method to confirm, one to cancel.
 */
package app.callbacks

interface ConfirmationListener {
    fun onConfirm()
    fun onCancel()
}
