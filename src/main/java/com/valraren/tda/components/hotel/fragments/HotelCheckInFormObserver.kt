package com.valraren.tda.components.hotel.fragments

import androidx.lifecycle.Observer
import app.hotelcheckin.model.HotelCheckInFormUIModel
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.SnackbarBehavior
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * One observer serves both streams of the guest form. Type 0 expects the view model's UiState,
 * any other type the HotelCheckInFormUIModel to show.
 */
class HotelCheckInFormObserver(
    private val owner: HotelCheckInFormFragment,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val state = value as? UiState ?: return
                // Only errors act here: an invalid field scrolls into view, any other error is
                // shown as a message. Loading and content states leave the form as it is.
                if (state is UiState.ErrorUiState) {
                    val errorState = state.errorState
                    if (errorState is ErrorState.ScrollToErrorAtPosition) {
                        owner.binding.baseRecyclerList.smoothScrollToPosition(errorState.errorViewPosition)
                    } else {
                        owner.behaviors.findBehavior<SnackbarBehavior>()
                            ?.showMessage(R.string.core_error_unknown_body)
                    }
                }
            }
            else -> {
                val form = value as? HotelCheckInFormUIModel ?: return
                owner.adapter.submitList(form.listModels)
                owner.showConfirmationCta(form.cta)
            }
        }
    }
}
