/*
 * Takes a freshly loaded list of fields and passes it, with the fields captured before the load,
 * to mergeFieldValues. That merge keeps the values already entered and saves the next screen step.
 */
package com.valraren.tda.components.retrievebooking.viewmodel

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import functions.ActionConsumer

class BookingFieldsCallback(
    private val viewModel: RetrieveBookingViewModel,
    private val savedFieldsState: List<BaseViewModel>,
    private val kind: Int
) : ActionConsumer<Any> {
    override fun accept(obj: Any?) {
        val nextFields = obj as List<BaseViewModel>
        // Kind 0 comes from applyUiState and records RetrieveBooking. Any other kind, such as the
        // 1 sent by loadBookingFields, records BookingReference.
        when (kind) {
            0 -> {
                viewModel.mergeFieldValues(savedFieldsState, nextFields, RetrieveBookingUIState.RetrieveBooking)
            }
            else -> {
                viewModel.mergeFieldValues(savedFieldsState, nextFields, RetrieveBookingUIState.BookingReference)
            }
        }
    }
}
