/*
 * Routes each UiState emission through whenState to one of three fragment-bound handlers, for the
 * error, loading and display-data states.
 */
package com.valraren.tda.components.account.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState

internal class AccountInfoObserver(private val fragment: AccountInfoFragment) : Observer<UiState> {
    override fun onChanged(value: UiState) {
        value.whenState(
            onError = ProfileErrorHandler(fragment),
            onLoading = ProfileToggleLoadingRef(fragment),
            onDisplayData = ProfileDisplayDataRef(fragment)
        )
    }
}
