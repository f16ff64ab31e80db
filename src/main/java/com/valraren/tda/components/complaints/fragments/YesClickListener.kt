/*
 * A dialog button callback that records a "yes" answer, then runs the confirm action. It does not
 * dismiss the dialog itself.
 */
package com.valraren.tda.components.complaints.fragments

internal class YesClickListener(
    private val fragment: ComplaintsFragment2,
    private val onConfirm: () -> Unit
) : (Any, Int) -> Unit {
    override fun invoke(dialog: Any,button: Int) {
        fragment.viewModel.trackComplaintPush("yes")
        onConfirm.invoke()
    }
}
