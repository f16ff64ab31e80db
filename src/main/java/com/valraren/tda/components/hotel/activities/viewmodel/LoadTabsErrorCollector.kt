/*
 * On the no-token path, each string from the URI flow turns loading off, sets errorState to
 * DismissedState, and is then stored as the view model's selectedActivityId.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import com.valraren.tda.landetec.base.state.error.ErrorState

internal class LoadTabsErrorCollector(
    private val viewModel: LanbeRoManageViewModel
) : suspend (String) -> Unit {
    override suspend fun invoke(it: String) {
        viewModel.mutableViewState.value =
            viewModel.viewState.value.copy(
                loading = false,
                errorState = ErrorState.DismissedState
            )
        viewModel.selectedActivityId = it
    }
}
