/*
 * Shortcuts that set a form-state LiveData's value to a display, error or loading state; these
 * assignments use setValue, so they must run on the main thread.
 */
@file:JvmName("ZendeRaFormViewStateUiModelKt")

package com.valraren.tda.components.search.holiday.form.models

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.base.state.error.ErrorState

fun <T : MutableLiveData<ZendeRaFormViewStateUiModel>> T.setDisplay() {
    value = ZendeRaFormViewStateUiModel.DisplayDataUiState
}

fun <T : MutableLiveData<ZendeRaFormViewStateUiModel>> T.setError(errorState: ErrorState) {
    value = ZendeRaFormViewStateUiModel.ErrorUiState(errorState)
}

fun <T : MutableLiveData<ZendeRaFormViewStateUiModel>> T.setLoading() {
    // Always passes true; none of these helpers sets the loading flag to false.
    value = ZendeRaFormViewStateUiModel.LoadingUiState(true)
}
