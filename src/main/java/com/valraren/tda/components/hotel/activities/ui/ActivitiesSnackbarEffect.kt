/*
 * Routes the view model's effects into snackbars, suspending until the effects flow completes or
 * the calling coroutine is cancelled.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.material.ScaffoldState
import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoManageViewModel

suspend fun ActivitiesSnackbarEffect(
    viewModel: LanbeRoManageViewModel,
    scaffoldState: ScaffoldState
) {
    viewModel.effects.collect(ActivitiesSnackbarCollector(scaffoldState))
}
