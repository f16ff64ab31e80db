/*
 * Builds the fragment's view binding by finding four required children in order: the amendments
 * list, the loading progress, the empty state view and the toolbar. The object is a function from
 * View to binding, so it can be passed straight to viewBinding. Only the root, the list and the
 * progress view end up in the binding. The empty state view and the toolbar are checked for
 * presence only.
 */
package com.valraren.tda.components.bookingamendments

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay
import com.valraren.tda.databinding.BookingAmendmentsFragmentBinding
import com.valraren.tda.databinding.ToolbarBinding

internal object BookingAmendmentsBinder :
    (@ParameterName(name = "view") View) -> BookingAmendmentsFragmentBinding {
    override fun invoke(view: View): BookingAmendmentsFragmentBinding {
        // i always holds the ID currently being looked up. When a lookup fails, the code falls
        // through to the throw with i naming the missing view.
        var i: Int = R.id.amendments_list
        val amendmentsList: TuiRecyclerView? = ViewBindings.findChildViewById<TuiRecyclerView>(
            view,
            i
        )
        if (amendmentsList != null) {
            i = R.id.content_loading_progress
            val contentLoadingProgress: ContentLoadingProgressWithOverlay? = ViewBindings.findChildViewById<ContentLoadingProgressWithOverlay>(
                view,
                i
            )
            if ((contentLoadingProgress != null)) {
                i = R.id.empty_state_view
                val emptyStateView = ViewBindings.findChildViewById<EmptyStateView>(view, i)
                if ((emptyStateView != null)) {
                    i = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<View>(view, i)
                    if ((toolbar != null)) {
                        // The toolbar's nested binding is created, but its result is not kept.
                        ToolbarBinding.bind(toolbar)
                        // The root is cast to ConstraintLayout, so a layout with any other root
                        // type throws ClassCastException.
                        return BookingAmendmentsFragmentBinding(
                            view as ConstraintLayout,
                            amendmentsList,
                            contentLoadingProgress,
                        )
                    }
                }
            }
        }

        // The message names the resource of the first required view that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
    }
}
