/*
 * Shows the container's delete dialog and hands it an ItemCollapseAction for the same view and
 * position, so the item is not collapsed here directly.
 */
package com.valraren.tda.components.complaints.views

import android.view.View

internal class ItemRemovalAction(
    private val container: ComplaintsSummaryIssuesContainerView,
    private val view: View,
    val position: Int,
) : () -> Unit {

    override fun invoke() {
        ComplaintsSummaryIssuesContainerView.showDeleteIssueDialog(container, ItemCollapseAction(container = container, view, position))
    }
}
