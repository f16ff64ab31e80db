/*
 * Turns snackbar effects into snackbars on the scaffold's snackbar host.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.material.ScaffoldState
import hotel.activities.events.SnackBarEffect
import kotlinx.coroutines.flow.FlowCollector

class ActivitiesSnackbarCollector(
    private val scaffoldState: ScaffoldState
) : FlowCollector<SnackBarEffect> {
    override suspend fun emit(value: SnackBarEffect) {
        // Any effect other than ShowSnackBar is ignored.
        if (value is SnackBarEffect.ShowSnackBar) {
            // showSnackbar suspends until the snackbar is dismissed or times out, so later effects
            // wait behind it.
            scaffoldState.snackbarHostState.showSnackbar(value.message)
        }
    }
}
