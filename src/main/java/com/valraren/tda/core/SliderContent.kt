/*
 * Composable lambda stored as a value, whose only call is PreviewTuiSlider.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.slider.PreviewTuiSlider

val SliderContent: @Composable () -> Unit = {
    PreviewTuiSlider()
}
