/*
 * Builds the binding for the search-more form layout from an already inflated root view, checking
 * that each required child view exists first. SearchMoreFragment passes this object to its
 * viewBinding delegate as the function that turns a root View into the binding.
 */
package com.valraren.tda.components.search.more.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.SearchMoreFormFragmentFragmentBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay

/**
 * Being an object that implements the function type lets it be passed directly wherever a (View)
 * -> binding function is expected, with no lambda wrapper.
 */
internal object BindingInflater : (View) -> SearchMoreFormFragmentFragmentBinding {
    override fun invoke(view: View): SearchMoreFormFragmentFragmentBinding {
        val id = R.id.content_loading
        // The lookups run in a fixed order: loading overlay, empty-state view, then recycler view.
        // The first one that is absent decides which resource name the exception reports.
        val contentLoading = ViewBindings.findChildViewById<ContentLoadingProgressWithOverlay>(view,id)
        if (contentLoading != null) {
            val emptyStateId = R.id.empty_state_view
            val emptyStateView = ViewBindings.findChildViewById<EmptyStateView>(view,emptyStateId)
            if (emptyStateView != null) {
                val recyclerViewId = R.id.search_more_recycler_view
                val recyclerView = ViewBindings.findChildViewById<TuiRecyclerView>(view,recyclerViewId)
                if (recyclerView != null) {
                    // The root itself must be a ConstraintLayout. Any other root type fails this
                    // cast with ClassCastException rather than the NullPointerException used for
                    // missing children.
                    return SearchMoreFormFragmentFragmentBinding(
                        view as ConstraintLayout,
                        contentLoading,
                        recyclerView
                    )
                } else {
                    // getResourceName turns the numeric ID into its readable package:type/name
                    // form, so the message names the missing view.
                    return throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(recyclerViewId)))
                }
            } else {
                return throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(emptyStateId)))
            }
        } else {
            return throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }
    }
}
