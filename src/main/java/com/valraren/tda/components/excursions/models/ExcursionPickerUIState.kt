/*
 * Closed set of picker screen states, so a `when` over them can be exhaustive.
 */
package com.valraren.tda.components.excursions.models

import com.valraren.network.models.error.NetworkError

sealed class ExcursionPickerUIState {
    data class ErrorUIState(val errorState: NetworkError) : ExcursionPickerUIState()
    object DisplayDataUIState : ExcursionPickerUIState()
    /**
     * The flag lets this one state express loading both on and off.
     */
    data class Loading(val isLoading: Boolean) : ExcursionPickerUIState()
    object DismissUiState : ExcursionPickerUIState()
}
