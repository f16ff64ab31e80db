/*
 * Builds ComplaintsSubmitFragmentBinding from the fragment's root view by finding the empty state
 * view, alert banner and toolbar by ID. Any missing view raises a NullPointerException naming that
 * resource. The toolbar is bound, but its binding is not kept in the result.
 */
package com.valraren.tda.components.complaints.fragments

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.views.AlertBannerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import databinding.ComplaintsSubmitFragmentBinding
import app.ui.binding3.ToolbarBinding2

internal object ViewBindingFactory : (View) -> ComplaintsSubmitFragmentBinding {
    override fun invoke(view: View): ComplaintsSubmitFragmentBinding {
        val emptyStateView = ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state_view)
            ?: throw missingView(view, R.id.empty_state_view)
        val alertBannerView = ViewBindings.findChildViewById<AlertBannerView>(view, R.id.alert_banner_view)
            ?: throw missingView(view, R.id.alert_banner_view)
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            ?: throw missingView(view, R.id.toolbar)
        ToolbarBinding2.bind(toolbarView)
        // The root is cast to ConstraintLayout, so a layout with a different root type throws
        // ClassCastException.
        return ComplaintsSubmitFragmentBinding(
            view as ConstraintLayout,
            emptyStateView,
            alertBannerView
        )
    }

    /**
     * getResourceName gives the full "package:id/name" form, so the message names the exact
     * missing ID.
     */
    private fun missingView(view: View, id: Int): NullPointerException = NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
}
