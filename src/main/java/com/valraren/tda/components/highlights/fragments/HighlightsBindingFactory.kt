/*
 * Binds the highlights fragment's root view to a HighlightsFragmentBinding by finding each
 * required child view by ID, first in the root and then inside the included swipe content. The
 * lookups are nested, so each one runs only after the earlier ones succeed. Before each lookup, a
 * tracking variable is set to the ID about to be checked. When a lookup returns null, control
 * falls out of the nested blocks and the thrown message names exactly that ID. The inner content
 * binding is built first and then passed into the outer binding with the empty state view and the
 * refresh layout.
 */
package com.valraren.tda.components.highlights.fragments

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.highlights.utils.HighlightsBackgroundView
import com.valraren.tda.databinding.HighlightsFragmentBinding
import com.valraren.tda.databinding.HighlightsSwipeContentBinding

/**
 * Works as a plain (View) -> binding function, which is how the fragment hands it to its
 * viewBinding delegate.
 */
internal object HighlightsBindingFactory : (View) -> HighlightsFragmentBinding {

    override fun invoke(view: View): HighlightsFragmentBinding {
        // missingId tracks the failing root-level ID. It starts at the empty state view and moves
        // to the included swipe ID once that lookup passes, so the final throw names the first one
        // missing.
        var missingId = R.id.empty_state_view
        val emptyStateView = ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state_view)
        if (emptyStateView != null) {
            missingId = R.id.included_swipe
            val includedSwipe = ViewBindings.findChildViewById<View>(view, R.id.included_swipe)
            if (includedSwipe != null) {
                // missingChildId plays the same role for the children of the included swipe view,
                // which are searched inside includedSwipe rather than in the root.
                var missingChildId = R.id.base_recycler_list
                val baseRecyclerList =
                    ViewBindings.findChildViewById<TuiRecyclerView>(includedSwipe, R.id.base_recycler_list)
                if (baseRecyclerList != null) {
                    missingChildId = R.id.highlights_background
                    val highlightsBackground = ViewBindings.findChildViewById<HighlightsBackgroundView>(
                        includedSwipe,
                        R.id.highlights_background
                    )
                    if (highlightsBackground != null) {
                        missingChildId = R.id.holiday_text
                        val holidayText =
                            ViewBindings.findChildViewById<AppCompatTextView>(includedSwipe, R.id.holiday_text)
                        if (holidayText != null) {
                            missingChildId = R.id.image_logo
                            // The logo image is only checked for presence; it is not passed to the
                            // content binding.
                            if (ViewBindings.findChildViewById<ImageView>(includedSwipe, R.id.image_logo) != null) {
                                missingChildId = R.id.title_and_logo_container
                                val titleAndLogoContainer = ViewBindings.findChildViewById<ConstraintLayout>(
                                    includedSwipe,
                                    R.id.title_and_logo_container
                                )
                                if (titleAndLogoContainer != null) {
                                    // The included layout's root must be a ConstraintLayout, since
                                    // this cast throws otherwise instead of producing the
                                    // missing-view message.
                                    val content = HighlightsSwipeContentBinding(
                                        includedSwipe as ConstraintLayout,
                                        baseRecyclerList,
                                        highlightsBackground,
                                        holidayText,
                                        titleAndLogoContainer
                                    )
                                    val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(
                                        view,
                                        R.id.swipe_refresh_layout
                                    )
                                    if (swipeRefreshLayout != null) {
                                        return HighlightsFragmentBinding(
                                            view as ConstraintLayout,
                                            emptyStateView,
                                            content,
                                            swipeRefreshLayout
                                        )
                                    }
                                    // The refresh layout is the only root-level view looked up
                                    // after the content binding, so its failure is reported here
                                    // and not through missingId.
                                    val resourceName = view.resources.getResourceName(R.id.swipe_refresh_layout)
                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                }
                            }
                        }
                    }
                }
                // Reached when any child of the included swipe view is missing; the message
                // carries the full resource name of the ID held in missingChildId.
                val resourceName = includedSwipe.resources.getResourceName(missingChildId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // Reached when the empty state view or the included swipe view is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
