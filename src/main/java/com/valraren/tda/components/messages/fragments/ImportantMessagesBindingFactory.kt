/*
 * Builds the dialog's view binding from an inflated root view. It checks that four views exist, in
 * this order: the progress bar, the empty-state view, the messages list and the toolbar. Each
 * successful lookup moves the reported id on to the next view, so a failure names the first
 * missing view. Only the root and the list are stored in the binding. The toolbar is bound, but
 * the result of that binding is discarded.
 */
package com.valraren.tda.components.messages.fragments

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.databinding.ImportantMessagesFragmentBinding
import app.ui.binding3.ToolbarBinding2

/**
 * ImportantMessagesBindingFactory.
 *
 * Creates a class that holds references to the views of the screen.
 */
internal object ImportantMessagesBindingFactory : (View) -> ImportantMessagesFragmentBinding {
    override fun invoke(view: View): ImportantMessagesFragmentBinding {
        // Id of the view checked last, reported when it is missing
        var id = R.id.base_progress
        if (ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, R.id.base_progress) != null) {
            id = R.id.empty_state_view
            if (ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state_view) != null) {
                id = R.id.important_messages_recycler_view
                val list = ViewBindings.findChildViewById<RecyclerView>(
                    view,
                    R.id.important_messages_recycler_view
                )
                if (list != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                    if (toolbar != null) {
                        ToolbarBinding2.bind(toolbar)
                        // The root must be a ConstraintLayout; any other root makes this cast
                        // throw ClassCastException.
                        return ImportantMessagesFragmentBinding(view as ConstraintLayout, list)
                    }
                }
            }
        }
        // Example: if the progress bar and the empty-state view are found but the list is not, id
        // holds the list's id here, and the exception names that list.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
