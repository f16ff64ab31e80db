package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.a
import com.google.accompanist.insets.p0_2

// Pads the modifier with the top side of the insets provided by the composition.
internal val StatusBarPaddingModifier: @Composable Modifier.() -> Modifier = {
    padding(paddingValues = a(p0_2.a_5.current.e(), false, true, false, false))
}
