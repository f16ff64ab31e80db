/*
 * Builds a FilterListBinding by looking up each required child view in a fixed order and stops at
 * the first one that is absent. It then throws a NullPointerException naming that view's resource.
 * Only the root, the recycler view and the confirmation CTA go into the binding. The progress bar
 * and empty state view are only checked for presence, and the toolbar is bound but not kept.
 */
package com.valraren.tda.components.hotel.fragments

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import app.ui.binding3.ButtonPairBinding2
import app.ui.binding3.FilterListBinding
import app.ui.binding3.ToolbarBinding2

internal object LayoutBinder : (View) -> FilterListBinding {

    override fun invoke(view: View): FilterListBinding {
        // Id of the required view checked next, reported when it is missing
        var missingId = R.id.base_progress
        if (ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, R.id.base_progress) != null) {
            missingId = R.id.base_recycler_list
            val recyclerView = ViewBindings.findChildViewById<TuiRecyclerView>(view, R.id.base_recycler_list)
            if (recyclerView != null) {
                missingId = R.id.confirmation_cta
                val ctaView = ViewBindings.findChildViewById<View>(view, R.id.confirmation_cta)
                if (ctaView != null) {
                    // A CTA that is not a MaterialButton throws ClassCastException. The same
                    // button fills both slots of ButtonPairBinding2, so either slot refers to
                    // confirmation_cta.
                    val button = ctaView as MaterialButton
                    val ctaBinding = ButtonPairBinding2(button, button)
                    missingId = R.id.empty_state_view
                    if (ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state_view) != null) {
                        missingId = R.id.toolbar
                        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                        if (toolbarView != null) {
                            ToolbarBinding2.bind(toolbarView)
                            // The layout root must be a ConstraintLayout, or this cast throws.
                            return FilterListBinding(view as ConstraintLayout, recyclerView, ctaBinding)
                        }
                    }
                }
            }
        }
        // getResourceName yields the full package, type and entry name of the missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
