/*
 * Sets the contract for a discount screen's view model. Subclasses supply a UiState stream and
 * handle code edits and submissions, while errorCodeOf turns a failure into a 0 or 1 code.
 */
package com.valraren.tda.components.discount

import androidx.lifecycle.LiveData
import com.valraren.tda.landetec.base.state.UiState
import app.network.error.asNetworkError
import app.viewmodel.DisposableViewModel

abstract class DiscountViewModel : DisposableViewModel() {
    abstract val uiState: LiveData<UiState>

    // 0 when the code was rejected (HTTP 400), 1 for any other failure
    fun errorCodeOf(throwable: Throwable): Int = if (throwable.asNetworkError().status == 400) 0 else 1

    abstract fun onCodeChanged(code: String)

    abstract fun onCodeSubmitted(code: String)

    companion object
}
