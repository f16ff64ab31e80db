package com.valraren.tda.components.excursions.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches a coroutine that shows a short [message] in [scaffoldState]'s snackbar. */
internal fun CoroutineScope.showSnackbarCoroutine(
    scaffoldState: ScaffoldState,
    message: String
) {
    // Returns at once: showSnackbar suspends until the snackbar is dismissed, and later calls wait
    // their turn.
    this.launch {
        scaffoldState.snackbarHostState.showSnackbar(
            message = message,
            duration = SnackbarDuration.Short
        )
    }
}
