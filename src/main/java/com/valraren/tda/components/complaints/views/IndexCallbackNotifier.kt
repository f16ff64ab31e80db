/*
 * Forwards the stored index to onIssueDelete on the container's options listener, and does nothing
 * when no listener is set at call time.
 */
package com.valraren.tda.components.complaints.views

internal class IndexCallbackNotifier(
    private val container: ComplaintsSummaryIssuesContainerView,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        container.optionsListener?.onIssueDelete(index)
    }
}
