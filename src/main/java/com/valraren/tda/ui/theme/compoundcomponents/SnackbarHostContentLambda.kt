/*
 * Turns a snackbar-drawing lambda into a host slot. Given a SnackbarHostState, it shows a
 * SnackbarHost for that state and draws each snackbar through the stored lambda.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

private class SnackbarHostContentLambda(
    val content: @Composable (SnackbarData) -> Unit,
) {
    @Composable
    operator fun invoke(state: SnackbarHostState) {
        SnackbarHost(
            hostState = state,
        ) { data ->
            content(data)
        }
    }
}
