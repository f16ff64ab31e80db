/*
 * Shows a pagination error row with a message and a retry button. The binding is built once, at
 * construction, by looking up both views by id, and it fails with the resource name of the first
 * view that is missing. bindPaginationError then fills both texts from the model and connects the
 * button to the listener.
 */
package com.valraren.tda.components.jalbelia.flights.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding3.ButtonPairBinding
import app.ui.binding3.ConstraintTextStatusBinding
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.landetec.ui.viewholders.ViewHolderClickListener
import app.elsaza.BraneRixFlightPaginationErrorUiModel

@StabilityInferred(parameters = 0)
class PaginationErrorViewHolder(view: View) :
    BaseViewHolder<BraneRixFlightPaginationErrorUiModel>(view) {

    companion object {
        const val VIEW_TYPE = 0
    }

    private val binding: ConstraintTextStatusBinding = run {
        // Records which id to report. It starts at the message and moves to the retry button once
        // the message is found, so the thrown exception names the first missing view.
        var missingId = R.id.pagination_error_msg
        val errorMessage = ViewBindings.findChildViewById<TextView>(view, R.id.pagination_error_msg)
        if (errorMessage != null) {
            missingId = R.id.pagination_retry_button
            val retryButtonView = ViewBindings.findChildViewById<View>(view, R.id.pagination_retry_button)
            if (retryButtonView != null) {
                // Throws ClassCastException if the retry view is not a MaterialButton.
                val retryButton = retryButtonView as MaterialButton
                // The same button fills both slots of the pair, and only primary is used here.
                val statusBinding = ButtonPairBinding(retryButton, retryButton)
                return@run ConstraintTextStatusBinding(view as ConstraintLayout, errorMessage, statusBinding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Rebinding with a null listener leaves in place any click action set by an earlier bind.
     */
    fun bindPaginationError(
        uiModel: BraneRixFlightPaginationErrorUiModel,
        listener: Listener?
    ) {
        Sydalio.setText2(binding.text, uiModel.message)
        Sydalio.setText2(binding.statusBinding.primary, uiModel.btnText)
        // Without a listener the button keeps no click action.
        listener?.let { binding.statusBinding.primary.setOnClickListener(ViewHolderClickListener(it, 2)) }
    }
}
