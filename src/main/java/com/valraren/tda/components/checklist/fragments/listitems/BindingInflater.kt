/*
 * Builds the tab's view binding from a root view, checking that both the items RecyclerView and
 * the empty-state view exist before wrapping the root, which must be a ConstraintLayout, together
 * with the found RecyclerView.
 */
package com.valraren.tda.components.checklist.fragments.listitems

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.databinding.ChecklistTabItemsFragmentBinding

internal object BindingInflater : (View) -> ChecklistTabItemsFragmentBinding {
    override fun invoke(view: View): ChecklistTabItemsFragmentBinding {
        var missingId = R.id.checklist_items_rv
        val checklistItemsRv = ViewBindings.findChildViewById<TuiRecyclerView>(view, R.id.checklist_items_rv)
        if (checklistItemsRv != null) {
            // Advanced only after the RecyclerView lookup succeeds, so the thrown error names
            // whichever required view was missing first.
            missingId = R.id.empty_state_view
            if (ViewBindings.findChildViewById<EmptyStateView>(view, R.id.empty_state_view) != null) {
                return ChecklistTabItemsFragmentBinding(view as ConstraintLayout, checklistItemsRv)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
