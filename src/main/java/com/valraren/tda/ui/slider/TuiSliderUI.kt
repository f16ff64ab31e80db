/*
 * Shows a Material 3 slider with a custom round, shadowed thumb coloured from the theme, and with
 * ripples hidden. The slider keeps its own position state, seeded from value, updates it on each
 * drag and passes each new position to onSliderValueUpdated.
 */
package com.valraren.tda.ui.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ripple
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.theme.TuiThemeAccessors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TuiSlider(value: Float, end: Float, start: Float, steps: Int, onSliderValueUpdated: (Float) -> Unit) {

    // One source is shared by the slider and its thumb, so the thumb's hover and ripple follow
    // presses and drags anywhere on the slider.
    val interactionSource = remember { MutableInteractionSource() }
    // Remembered without a key, so a later change to value from the caller does not move the
    // slider; only user drags do.
    val sliderValue = remember { mutableStateOf(value) }
    // The thumb's ripple reads this configuration, whose zero alphas keep it invisible.
    CompositionLocalProvider(
        LocalRippleConfiguration provides NoRippleTheme
    ) {
        Slider(
            value = sliderValue.value,
            onValueChange = {
                sliderValue.value = it
                onSliderValueUpdated(sliderValue.value)
            },
            interactionSource = interactionSource,
            valueRange = start..end,
            steps = steps,
            thumb = {
                Spacer(
                    Modifier
                        .size(20.dp)
                        .indication(interactionSource, ripple(bounded = false, radius = 30.dp))
                        .hoverable(interactionSource = interactionSource)
                        .shadow(4.dp, CircleShape, clip = false)
                        .background(TuiThemeAccessors.colors.thumb, CircleShape)
                )
            },
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTrackColor = TuiThemeAccessors.colors.activeTrack,
                inactiveTrackColor = TuiThemeAccessors.colors.inactiveTrack
            )
        )
    }
}


@Composable
@Preview
fun PreviewTuiSlider() {
    // With a range of 0 to 12 and one step, the slider stops only at 0, 6 and 12, so the starting
    // value of 10 lies between stops.
    TuiSlider(value = 10f, end = 12f, start = .0f, steps = 1, onSliderValueUpdated = {})
}
