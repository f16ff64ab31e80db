/*
 * Turns the stages of a ProfileViewModel2 load into state: subscribe posts full-screen loading,
 * success stores the list in items and posts content, and failure posts a data error. Any other
 * kind treats the value as an account status.
 */
package com.valraren.tda.components.account.viewmodels

import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.events.account.AccountStatus
import functions.ActionConsumer

// kind selects which of the view model's subscription callbacks this instance performs
internal class SecondaryProfileConsumer(
    private val owner: ProfileViewModel2,
    private val kind: Int,
) : ActionConsumer<Any?> {

    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                owner.updateState(UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true)))
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<Nothing>
                // postValue may be called from any thread. Observers get the list later, on the
                // main thread.
                owner.items.postValue(list)
                owner.updateState(UiState.ContentUiState)
            }
            2 -> {
                owner.updateState(UiState.ErrorUiState(ErrorState.DataError(null)))
            }
            else -> {
                // A payload that is not an AccountStatus throws ClassCastException here. Only
                // Active starts loadBookings.
                val status = o as AccountStatus
                if (status is AccountStatus.Active) {
                    owner.loadBookings()
                }
            }
        }
    }
}
