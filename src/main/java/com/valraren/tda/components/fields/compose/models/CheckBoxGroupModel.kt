/*
 * Renders a titled group of checkboxes for a checkbox-group field and writes each tick straight
 * back into the field's option objects. CheckBoxGroupModel draws the title and spacing inside the
 * shared input layout, then BuildCheckBoxGroup emits one checkbox per option. Every change sets
 * the option's selected flag before notifying FieldsFormActions, so a listener that reads the
 * model sees the new selection.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.valraren.tda.landetec.ui.containers.addHeightSpacer
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.compose.FieldsFormFactory
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.CheckboxGroupFieldUIModel
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.TuiCheckBox
import com.valraren.tda.utils.testTag
import theme.TuiTextStyles

@Composable
internal fun BuildCheckBoxGroup(
    model: CheckboxGroupFieldUIModel,
    testTag: String,
    actions: FieldsFormActions,
) {
    model.options.forEachIndexed { itemIndex, item ->
        val isChecked = rememberSaveable { mutableStateOf(item.selected) }
        // Each option gets its own full-width column holding the checkbox and its trailing spacer
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            TuiCheckBox(
                modifier = Modifier.testTag("${testTag}_checkbox_group_field_checkbox_item_$itemIndex"),
                text = item.label,
                checked = isChecked.value,
                onCheckedChange = {
                    isChecked.value = it
                    item.selected = it
                    actions.onValueChanged(model)
                },
                testTagPrefix = testTag,
            )
            // Adds 12 units of space below every option except the last.
            if (itemIndex != model.options.lastIndex) {
                addHeightSpacer(12, Modifier)
            }
        }
    }
}

@Composable
internal fun CheckBoxGroupModel(
    modifier: Modifier,
    model: BaseFieldUIModel,
    index: Int,
    testTag: String,
    actions: FieldsFormActions,
) {
    // Any other model type renders nothing.
    if (model is CheckboxGroupFieldUIModel) {
        FieldsFormFactory.InputLayout(
            modifier = modifier,
            model = model,
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("${testTag}_checkbox_group_field_label$index"),
                text = model.title,
                style = TuiTextStyles.fieldTitle,
                color = TuiThemeAccessors.colors.titleText,
            )
            addHeightSpacer(16, Modifier)
            BuildCheckBoxGroup(model, testTag, actions)
        }
    }
}

@Composable
fun CheckBoxGroupPreview() {
    TuiTheme.ProvideTuiTheme {
    }
}
