package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads the modifier with the top side of the insets provided by the composition.
internal val StatusBarPaddingModifier: @Composable Modifier.() -> Modifier = {
    padding(paddingValues = rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars, false, true, false, false))
}
