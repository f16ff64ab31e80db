/*
 * Collects the detail view model's one-off effects and handles each by type: ShowSnackBar resolves
 * its message id and shows it on the scaffold, ShowCancelReservationDialog goes to onEvent, and
 * Dismiss calls onFinished.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.material.ScaffoldState
import hotel.activities.events.LanbeRoEffect
import hotel.activities.events.LanbeRoEffect.ShowCancelReservationDialog
import com.valraren.tda.components.hotel.activities.viewmodel.HotelActivityDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Returns only when the events flow completes or the calling coroutine is cancelled.
 */
internal suspend fun CollectEventsEffect(
    viewModel: HotelActivityDetailViewModel,
    scaffoldState: ScaffoldState,
    textProvider: (resourceId: Int) -> String,
    onEvent: (ShowCancelReservationDialog) -> Unit,
    onFinished: () -> Unit,
) {
    viewModel.events.collect(
        object : FlowCollector<LanbeRoEffect> {
            override suspend fun emit(action: LanbeRoEffect) {
                when (action) {
                    is LanbeRoEffect.ShowSnackBar -> {
                        // showSnackbar suspends until the snackbar is dismissed, so later effects
                        // wait in the flow until then.
                        scaffoldState.snackbarHostState.showSnackbar(
                            message = textProvider(action.message),
                        )
                    }
                    is ShowCancelReservationDialog -> {
                        onEvent(action)
                    }
                    LanbeRoEffect.Dismiss -> {
                        onFinished()
                    }
                }
            }
        },
    )
}
