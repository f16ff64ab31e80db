/*
 * Shows a check-in error message with a retry button in the flight list. The binding is resolved
 * at construction from two child views and fails at once if either is missing. onBind fills the
 * message and the button label from FlightCheckInErrorUiModel and wires the button to ask the
 * listener to refresh. bindPosition sets content descriptions indexed by position on both views.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding3.ButtonPairBinding
import app.ui.binding3.ContentItemBinding
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.flight.adapter.FlightInteractionListener
import com.valraren.tda.components.flight.uimodels.inner.FlightCheckInErrorUiModel

class FlightCheckInErrorViewHolder(
    v: View,
) : BaseViewHolder<BaseViewModel>(v) {

    // binds the layout's views, failing on the first missing one
    private val binding: ContentItemBinding = run {
        // Tracks which id is being looked up, so the exception below names the first absent one.
        var missingId = R.id.checkin_error_message
        val checkinErrorMessage = ViewBindings.findChildViewById<TextView>(v, R.id.checkin_error_message)
        if (checkinErrorMessage != null) {
            missingId = R.id.error_container_action_text
            val errorContainerActionText = ViewBindings.findChildViewById<View>(v, R.id.error_container_action_text)
            if (errorContainerActionText != null) {
                // The action view is found as a plain View and then cast, so a view with this id
                // that is not a MaterialButton throws ClassCastException rather than the
                // missing-view error.
                val retryButton = errorContainerActionText as MaterialButton
                // The same button fills both slots of ButtonPairBinding.
                val actionBinding = ButtonPairBinding(retryButton, retryButton)
                return@run ContentItemBinding(v as ConstraintLayout, checkinErrorMessage, actionBinding)
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBind(model: BaseViewModel, listener: Listener) {
        val uiModel = model as FlightCheckInErrorUiModel
        refreshPosition()
        binding.titleText.text = uiModel.errorMessage
        binding.contentBinding.primary.text = uiModel.retryText
        // Clicks are debounced with a delay read from an integer resource; if the listener is not
        // a FlightInteractionListener, a click does nothing.
        binding.contentBinding.primary.setDebouncedClickListener(R.integer.delay_1000_millis) {
            (listener as? FlightInteractionListener)?.onRefresh()
        }
    }

    override fun bindPosition(position: Int) {
        binding.titleText.setContentDescriptionIndexed(
            stringRes = R.string.flight_checkin_error_title,
            index = position,
        )
        binding.contentBinding.primary.setContentDescriptionIndexed(
            stringRes = R.string.flight_checkin_error_retry,
            index = position,
        )
    }
}
