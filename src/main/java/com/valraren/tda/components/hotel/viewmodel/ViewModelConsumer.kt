/*
 * Routes items from the check-in Rx chains into HotelCheckInViewModel. The type fixed at
 * construction decides how the untyped item is cast and which LiveData or relay receives it. Types
 * 1 and 3 both turn a throwable into a general error. An item of the wrong class throws
 * ClassCastException.
 */
package com.valraren.tda.components.hotel.viewmodel

import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.data.models.hotel.HotelCheckInForm
import functions.ActionConsumer
import app.hotelcheckin.model.HotelCheckInFormUIModel
import com.valraren.tda.components.fields.models.BaseFieldUIModel

class ViewModelConsumer(
    private val viewModel: HotelCheckInViewModel,
    private val type: Int
) : ActionConsumer<Any> {

    // The type selects which kind of emitted item this consumer handles.
    override fun accept(item: Any) {
        when (type) {
            0 -> {
                val model = item as HotelCheckInFormUIModel
                // A form with no field models is shown as a data error instead of an empty form.
                if (model.listModels.isEmpty()) {
                    viewModel.stateLiveData.value = UiState.ErrorUiState(ErrorState.DataError(null))
                } else {
                    viewModel.formLiveData.value = model
                }
            }
            1 -> {
                viewModel.stateLiveData.value = UiState.ErrorUiState(ErrorState.GeneralError(item as Throwable))
            }
            2 -> {
                viewModel.formRelay.accept(item as HotelCheckInForm)
            }
            3 -> {
                viewModel.stateLiveData.value = UiState.ErrorUiState(ErrorState.GeneralError(item as Throwable))
            }
            else -> {
                // Replaces only the field list of the current form. If no form has been set yet,
                // formLiveData is set to null.
                viewModel.formLiveData.value = viewModel.formLiveData.value?.withListModels(item as List<BaseFieldUIModel>)
            }
        }
    }
}
