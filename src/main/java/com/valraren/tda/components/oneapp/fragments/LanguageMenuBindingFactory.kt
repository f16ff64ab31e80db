/*
 * Builds the language menu binding from an inflated root by looking up the recycler list and then
 * the toolbar, and fails with the resource name of the first view it cannot find.
 */
package com.valraren.tda.components.oneapp.fragments

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import viewbinding.OneAppLanguageMenuDialogFragmentBinding
import com.valraren.tda.databinding.ToolbarBinding

internal object LanguageMenuBindingFactory : (View) -> OneAppLanguageMenuDialogFragmentBinding {
    override fun invoke(view: View): OneAppLanguageMenuDialogFragmentBinding {
        // missingId follows which lookup is running, so the error names the recycler list when it
        // is absent and otherwise the toolbar.
        var missingId = R.id.base_recycler_list
        val recyclerList = ViewBindings.findChildViewById<TuiRecyclerView>(view, R.id.base_recycler_list)
        if (recyclerList != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            if (toolbar != null) {
                ToolbarBinding.bind(toolbar)
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return OneAppLanguageMenuDialogFragmentBinding(view as ConstraintLayout, recyclerList)
            }
        }
        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ${missingName}")
    }
}
