/*
 * Builds a RecyclerListBinding by hand from the inflated layout and is passed as the binding
 * function to the fragment's viewBinding delegate. It checks in order for the loading progress
 * view, the recycler view, the toolbar and then the search view inside the toolbar. It throws
 * NullPointerException naming the first id it fails to find.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay
import app.ui.binding3.RecyclerListBinding
import app.ui.binding3.ToolbarSearchBinding

internal object ViewBindingFactory : Function1<View, RecyclerListBinding> {
    override fun invoke(view: View): RecyclerListBinding {
        return bind(view)
    }

    private fun bind(rootView: View): RecyclerListBinding {
        // id always holds the view under check, so the final throw names the first one missing;
        // the progress view is only checked for presence and is not kept.
        var id = R.id.content_loading_progress
        if (ViewBindings.findChildViewById<ContentLoadingProgressWithOverlay>(rootView, id) != null) {
            id = R.id.excursion_pick_up_map_recyclerview
            val recyclerView = ViewBindings.findChildViewById<TuiRecyclerView>(rootView, id)
            if (recyclerView != null) {
                id = R.id.toolbar
                val toolbarView = ViewBindings.findChildViewById<View>(rootView, id)
                if (toolbarView != null) {
                    // A missing search view throws at once with its own id instead of falling
                    // through to the final throw.
                    val searchView = ViewBindings.findChildViewById<SearchView>(toolbarView, R.id.search_view)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                toolbarView.resources.getResourceName(R.id.search_view)
                        )
                    // The toolbar view is cast to Toolbar and passed twice, as root and as
                    // toolbar, to the search binding.
                    val toolbar = toolbarView as Toolbar
                    val toolbarBinding = ToolbarSearchBinding(toolbar, searchView, toolbar)
                    // Casting the root to ConstraintLayout throws ClassCastException if the layout
                    // root is a different type.
                    return RecyclerListBinding(
                        rootView as ConstraintLayout,
                        recyclerView,
                        toolbarBinding
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
