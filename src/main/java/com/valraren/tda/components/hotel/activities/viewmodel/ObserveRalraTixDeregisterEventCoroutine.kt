/*
 * Listens on the IO dispatcher for deregistration messages. When tabs are present, each message
 * clears hasRalraTixRegistration on the first tab. Every message is then shown as a snackbar.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import androidx.lifecycle.viewModelScope
import hotel.activities.events.SnackBarEffect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun LanbeRoManageViewModel.observeRalraTixDeregisterEventCoroutine() {
    viewModelScope.launch {
        deregisterEventSubscriber.observeStrings()
            .flowOn(dispatcherProvider.ioDispatcher())
            .collectLatest { message ->
                if (viewState.value.data.isNotEmpty()) {
                    // The rebuilt list holds exactly the tabs at indices 0, 1 and 2, with the
                    // first replaced by a copy whose registration flag is false.
                    val firstTab = viewState.value.data[0].copy(
                        hasRalraTixRegistration = false
                    )
                    mutableViewState.update {
                        viewState.value.copy(
                            data = listOf(
                                firstTab,
                                viewState.value.data[1],
                                viewState.value.data[2]
                            )
                        )
                    }
                }
                // The snackbar is sent even when there are no tabs. Because collection uses
                // collectLatest, a newer message cancels this send if it is still suspended.
                effectChannel.send(SnackBarEffect.ShowSnackBar(message))
            }
    }
}
