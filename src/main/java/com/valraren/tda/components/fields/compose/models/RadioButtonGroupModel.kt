/*
 * Draws a titled single-choice field from a generic field model. RadioButtonGroupModel draws
 * anything only when the model is a RadioButtonGroupFieldUIModel, placing a title and then the
 * option rows inside the form's input layout. BuildRadioButtonGroup keeps the chosen option in
 * saveable Compose state and also mirrors the choice into each option's selected flag. After every
 * choice it hands the whole model to actions.onValueChanged. Tapping anywhere on an option's row
 * and tapping its radio button run the same selection steps. The preview shows four options with
 * the first one preselected.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valraren.tda.landetec.ui.containers.addHeightSpacer
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.compose.FieldsFormFactory
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.RadioButtonGroupFieldUIModel
import com.valraren.tda.ui.radiobutton.TuiRadioButton
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.utils.testTag

import theme.TuiTextStyles

/**
 * A model of any other type makes the safe cast yield null, so run is skipped and nothing is
 * drawn; index is used here only to build the title's test tag.
 */
@Composable
fun RadioButtonGroupModel(
    modifier: Modifier,
    model: BaseFieldUIModel,
    index: Int,
    testTag: String,
    actions: FieldsFormActions
) {
    (model as? RadioButtonGroupFieldUIModel)?.run {
        FieldsFormFactory.InputLayout(modifier = modifier, model = this) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("${testTag}_checkbox_group_field_label$index"),
                color = TuiTheme.colors.text,
                style = TuiTextStyles.label
            )
            // Puts 16 units of vertical space between the title and the first option.
            addHeightSpacer(height = 16, Modifier)
            // this@run passes the cast group model explicitly, rather than whatever receiver the
            // InputLayout lambda may have.
            BuildRadioButtonGroup(this@run, testTag = testTag, actions)
        }
    }
}

@Composable
fun BuildRadioButtonGroup(
    model: RadioButtonGroupFieldUIModel,
    testTag: String,
    actions: FieldsFormActions
) {

    // Starts from the first option flagged as selected, if any
    val selectedOption = rememberSaveable {
        // The initializer runs only on first composition, and on restore the saved value is used
        // instead. Later changes to the options' selected flags do not reset this state. If no
        // option is flagged, the state is null and no button shows as selected.
        mutableStateOf(model.options.firstOrNull { it.selected })
    }
    // index drives both the per-item test tags and the choice of which items get a trailing
    // spacer.
    model.options.forEachIndexed { index, item ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // The row repeats the button's steps so a tap on the label also selects. The state is
            // set first, then every flag is cleared before this one is set, leaving exactly one
            // flag true when the listener receives the model. For example, tapping "Value 3" in
            // the preview clears the flag on "Value 1".
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = {
                        selectedOption.value = item
                        model.options.forEach { it.selected = false }
                        item.selected = true
                        actions.onValueChanged(model)
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The checked look comes from comparing with the remembered option, not from
                // item.selected.
                TuiRadioButton(selected = item == selectedOption.value,
                    onClick = {
                        selectedOption.value = item
                        model.options.forEach { it.selected = false }
                        item.selected = true
                        actions.onValueChanged(model)
                    },
                    modifier = Modifier
                        .testTag("${testTag}_radio_group_field_radio_item_$index")
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = item.label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("${testTag}_input_field_label_$index"),
                    color = TuiTheme.colors.text,
                    style = TuiTextStyles.label
                )
            }
            // Only gaps between items get spacing. With four options there are three 12-unit gaps
            // and none after the last option.
            if (index != model.options.lastIndex)
                addHeightSpacer(height = 12, Modifier)
        }
    }
}



@Composable
@Preview(
    name = "RadioButtonGroupModelPreview"
)
fun RadioButtonGroupModelPreview() {
    ProvideTuiTheme {
        RadioButtonGroupModel(
            modifier = Modifier, model = RadioButtonGroupFieldUIModel(title = "hi",
                options = listOf(
                    RadioButtonGroupFieldUIModel.Option(id = "value 1", label = "Value 1", selected = true),
                    RadioButtonGroupFieldUIModel.Option(id = "value 2", label = "Value 2", selected = false),
                    RadioButtonGroupFieldUIModel.Option(id = "value 3", label = "Value 3", selected = false),
                    RadioButtonGroupFieldUIModel.Option(id = "value 4", label = "Value 4", selected = false)
                )
            ), index = 1, testTag = "test", actions = FieldsFormActions(
                onClick = {},
                onValueChanged = {})
        )
    }
}
