/*
 * Builds the details screen's view binding from its root view by looking up each required child by
 * id, in a fixed order. Each lookup runs only if the previous one found a view. The first view
 * that is missing stops the chain, and its id is reported by resource name in a
 * NullPointerException. Some of the views found here, such as the app bar, divider, empty state
 * view and snackbar anchor, are only checked for presence and are not kept in the binding.
 */
package com.valraren.tda.components.excursions.fragments

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import app.ui.binding3.ButtonPairBinding2
import app.ui.binding3.CollapsingHeaderBinding
import databinding.ExcursionDetailsFragmentBinding

internal object ExcursionDetailsBindingFactory : (View) -> ExcursionDetailsFragmentBinding {
    override fun invoke(view: View): ExcursionDetailsFragmentBinding {
        // id always holds the id of the current lookup, so after a failed lookup it still names
        // the missing view for the error below.
        var id: Int
        id = R.id.app_bar_layout
        val appBarLayout = ViewBindings.findChildViewById<View>(view, id)
        if (appBarLayout != null) {
            // The header binding result is not kept.
            CollapsingHeaderBinding.bind(appBarLayout)
            // The root view is cast directly, so a layout with a different root type fails with
            // ClassCastException rather than the missing-view error.
            val coordinator = view as CoordinatorLayout
            id = R.id.cta
            val cta = ViewBindings.findChildViewById<View>(view, id)
            if (cta != null) {
                val cta2 = cta as MaterialButton
                // The same button is passed twice to the pair binding.
                val binding2 = ButtonPairBinding2(cta2, cta2)
                id = R.id.cta_divider
                val ctaDivider = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (ctaDivider != null) {
                    id = R.id.empty_state_view
                    val emptyStateView = ViewBindings.findChildViewById<EmptyStateView>(view, id)
                    if (emptyStateView != null) {
                        id = R.id.excursion_details_items_rv
                        val list = ViewBindings.findChildViewById<TuiRecyclerView>(view, id)
                        if (list != null) {
                            id = R.id.footer
                            val content = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                            if (content != null) {
                                id = R.id.progress_bar
                                val progress = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, id)
                                if (progress != null) {
                                    id = R.id.snackbarPosition
                                    val snackbarPosition = ViewBindings.findChildViewById<CoordinatorLayout>(view, id)
                                    if (snackbarPosition != null) {
                                        // Reached only when all eight lookups found a view. The
                                        // binding keeps five values: the root, the button pair,
                                        // the list, the footer and the progress bar.
                                        return ExcursionDetailsFragmentBinding(
                                            coordinator,
                                            binding2,
                                            list,
                                            content,
                                            progress
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the footer is absent, id is still R.id.footer here, and the message ends
        // with that id's full resource name.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
