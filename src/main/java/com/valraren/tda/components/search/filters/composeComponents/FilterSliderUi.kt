/*
 * Renders one slider filter: a header row with the title and a formatted value label, and a
 * TuiSlider below it. The shown value lives in local remembered state seeded from the model. Each
 * slider change first goes to the caller's callback and then to that state, which recomposes the
 * label.
 */
package com.valraren.tda.components.search.filters.composeComponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.tda.components.search.filters.utils.SliderValueCalculator
import com.valraren.tda.ui.slider.TuiSlider
import com.valraren.tda.ui.theme.TuiThemeAccessors

@Composable
fun FilterSliderUI(
    filterState: SliderModel?,
    sliderValueText: String,
    onSliderValueChanged: (Float) -> Unit
) {
    // A null model renders nothing at all.
    filterState?.let { model ->
        val sliderValue = remember {
            // This is seeded only on the first composition, so later changes to
            // model.sliderSelectedValue do not reset it.
            mutableStateOf(model.sliderSelectedValue)
        }
        val sliderMinValue = model.sliderMinValue
        val sliderMaxValue = model.sliderMaxValue
        // The ratio is truncated by toInt before use: a value of 30 with a max of 100 gives 0.3,
        // which is passed as 0.
        val ratio = sliderValue.value / sliderMaxValue
        // This gives two decimals in the default locale, so 12.5 shows as "12.50" or as "12,50"
        // where a comma is the separator.
        val formattedValue = "%.2f".format(sliderValue.value)
        val sliderStepsValue = SliderValueCalculator.calculateSliderValue(
            model,
            sliderMaxValue.toInt(),
            ratio.toInt()
        ).toInt()

        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = model.title,
                    textAlign = TextAlign.Start,
                    style = TuiThemeAccessors.typography.h5
                )
                Text(
                    text = sliderValueText.replace("[slider_value]", formattedValue),
                    color = TuiThemeAccessors.colors.valueTextColor,
                    textAlign = TextAlign.End,
                    style = TuiThemeAccessors.typography.subtitle2
                )
            }

            TuiSlider(
                value = model.sliderSelectedValue,
                end = sliderMaxValue,
                start = sliderMinValue,
                steps = sliderStepsValue,
                onSliderValueUpdated = remember(onSliderValueChanged, sliderValue) {
                    { floatValue: Float ->
                        onSliderValueChanged(floatValue)
                        // Runs after notifying the caller, so the header label recomposes with the
                        // newly selected value.
                        sliderValue.value = floatValue
                    }
                }
            )
        }
    }
}

@Composable
fun PreviewFilterRangeUIt() {
    // A null filterState makes this preview render nothing.
    FilterSliderUI(filterState = null, sliderValueText = "less than", onSliderValueChanged = EmptyFloatCallback)
}
