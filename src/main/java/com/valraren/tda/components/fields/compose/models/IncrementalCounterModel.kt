/*
 * Shows a counter field for an IncrementalCounterFieldUIModel as a row with the title on one side
 * and a plus/minus counter on the other. The model's value seeds the counter. Each click writes
 * the new count back to value before the same model is passed to the form's onValueChanged
 * callback. Models of other types produce no UI.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.IncrementalCounterFieldUIModel
import com.valraren.tda.ui.counter.PlusMinusCounter
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.TuiTheme
import theme.TuiTextStyles
import com.valraren.tda.utils.testTag

@Composable
internal fun IncrementalCounter(
    modifier: Modifier,
    model: BaseFieldUIModel,
    index: Int,
    tag: String,
    actions: FieldsFormActions
) {
    (model as? IncrementalCounterFieldUIModel)?.run {
        // SpaceBetween pushes the title to the start and the counter to the end; tag "TestTag"
        // with index 0 gives "TestTag_incremental_counter_0".
        Row(
            modifier = modifier
                .fillMaxWidth()
                .testTag("${tag}_incremental_counter_$index"),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                color = TuiThemeAccessors.instance.colors.titleColor,
                style = TuiTextStyles.titleStyle
            )
            // When value is null the counter starts at counterInterval.min, but the model's value
            // stays null until the first click.
            PlusMinusCounter(
                initialCount = value ?: counterInterval.min,
                onClick = {
                    value = it
                    actions.onValueChanged(model)
                },
                testTagIndex = index
            )
        }
    }
}

/**
 * Uses a no-op callback, so clicks in the preview update the model without notifying anything.
 */
@Composable
@Preview
fun IncrementalCounterPreview() {
    TuiTheme.ProvideTuiTheme {
        IncrementalCounter(
            modifier = Modifier,
            model = incrementalCounterFieldUIModel(),
            index = 0,
            tag = "TestTag",
            actions = FieldsFormActions(onValueChanged = { })
        )
    }
}
