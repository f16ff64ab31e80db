/*
 * Builds the account details binding from an inflated view by looking up its children by ID. Each
 * lookup throws NullPointerException naming the missing resource, so a layout that lacks any of
 * the four IDs fails at bind time.
 */
package com.valraren.tda.components.account.accountdetails.fragments

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.databinding.AccountDetailsFragmentBinding
import app.ui.binding3.ToolbarBinding2

internal object BindingInflater : (View) -> AccountDetailsFragmentBinding {

    override fun invoke(view: View): AccountDetailsFragmentBinding {
        val id: Int
        id = R.id.base_progress
        // The progress bar and toolbar must exist, but neither is kept in the binding.
        ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        val id1 = R.id.base_recycler_list
        val list = ViewBindings.findChildViewById<TuiRecyclerView>(view, id1) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id1)}")
        val id2 = R.id.empty_state_view
        val emptyState = ViewBindings.findChildViewById<EmptyStateView>(view, id2) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")
        val id3 = R.id.toolbar
        ToolbarBinding2.bind(
            ViewBindings.findChildViewById<View>(view, id3) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id3)}")
        )
        // The root view must be a ConstraintLayout, or the cast throws.
        return AccountDetailsFragmentBinding(view as ConstraintLayout, list, emptyState)
    }
}
