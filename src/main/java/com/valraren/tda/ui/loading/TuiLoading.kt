/*
 * Shows a centered circular progress indicator in the accent theme color, with an empty pointer
 * handler on its area; a second composable draws a plain full-size spinner.
 */
package com.valraren.tda.ui.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.valraren.tda.ui.theme.TuiThemeAccessors

/**
 * The Box sizes itself only from the caller's modifier, so the caller decides how much space the
 * spinner area takes.
 */
@Composable
fun Loading(modifier : Modifier = Modifier) {
    // Empty pointer input handler on the loading area
    Box(modifier = modifier.pointerInput(Unit) { },
        contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = TuiThemeAccessors.colors.accent)
    }
}

/**
 * Fills the whole space and uses the indicator's default color, so it reads nothing from
 * TuiThemeAccessors.
 */
@Composable
fun LoadingPreview() {
    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
