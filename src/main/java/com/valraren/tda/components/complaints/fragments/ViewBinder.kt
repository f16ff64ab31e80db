/*
 * Builds ComplaintsFragmentBinding from the fragment's root view by looking up each required child
 * by ID in a fixed order. It stops at the first child that is absent and throws with that ID's
 * resource name.
 */
package com.valraren.tda.components.complaints.fragments

import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.views.AlertBannerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.complaints.views.ComplaintsUserInfoView
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay
import app.ui.binding3.ButtonPairBinding2
import databinding.ComplaintsFragmentBinding
import app.ui.binding3.ToolbarBinding2

internal object ViewBinder : (View) -> ComplaintsFragmentBinding {
    override fun invoke(view: View): ComplaintsFragmentBinding {
        // Holds the ID of the first missing view; each failing branch assigns it exactly once
        // before falling through to the throw.
        val i: Int
        val alertBannerView = ViewBindings.findChildViewById<AlertBannerView>(view, R.id.alert_banner_view)
        if (alertBannerView != null) {
            val userInfoView = ViewBindings.findChildViewById<ComplaintsUserInfoView>(view,
                    R.id.complaint_user_info_view)
            if (userInfoView != null) {
                val contentLoadingProgressWithOverlay =
                        ViewBindings.findChildViewById<ContentLoadingProgressWithOverlay>(view,
                                R.id.content_loading_progress)
                if (contentLoadingProgressWithOverlay != null) {
                    val emptyStateView = ViewBindings.findChildViewById<EmptyStateView>(view,
                            R.id.empty_state_view)
                    if (emptyStateView != null) {
                        // The scroll container is only checked for presence and is not passed into
                        // the binding.
                        val scrollView: ScrollView? = ViewBindings.findChildViewById(view,
                                R.id.scroll_container)
                        if (scrollView != null) {
                            val submitButtonView = ViewBindings.findChildViewById<View>(view, R.id.submit_button)
                            if (submitButtonView != null) {
                                // The submit view must be a MaterialButton, or this cast throws
                                // ClassCastException; the same button fills both slots of the pair
                                // binding.
                                val button: MaterialButton = submitButtonView as MaterialButton
                                val submitButtonBinding = ButtonPairBinding2(button, button)
                                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                                if (toolbarView != null) {
                                    // The toolbar is bound here, but the result is not kept in the
                                    // fragment binding.
                                    ToolbarBinding2.bind(toolbarView)
                                    // The root view itself must be a ConstraintLayout, or this
                                    // cast throws.
                                    return ComplaintsFragmentBinding(view as ConstraintLayout,
                                            alertBannerView, userInfoView,
                                            contentLoadingProgressWithOverlay, emptyStateView,
                                            submitButtonBinding)
                                }
                                // Reached only when the toolbar is missing, since a found toolbar
                                // returns above.
                                i = R.id.toolbar
                            } else {
                                i = R.id.submit_button
                            }
                        } else {
                            i = R.id.scroll_container
                        }
                    } else {
                        i = R.id.empty_state_view
                    }
                } else {
                    i = R.id.content_loading_progress
                }
            } else {
                i = R.id.complaint_user_info_view
            }
        } else {
            i = R.id.alert_banner_view
        }
        // Because of the nesting, only the first missing ID is reported: if both empty_state_view
        // and toolbar are absent, the message names empty_state_view. getResourceName gives the
        // full name in package:type/entry form.
        throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(i)}")
    }
}
