/*
 * Renders a form field as a checkbox when the model is a CheckBoxFieldUIModel, and draws nothing
 * for any other model type. The checked flag is held in saveable Compose state seeded from the
 * model. Each toggle updates that state, writes the new value onto the model, then passes the
 * model to actions.onValueChanged.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.primitives.TuiCheckBox
import com.valraren.tda.utils.testTag

@Composable
fun CheckBoxModel(
    modifier: Modifier,
    model: BaseFieldUIModel,
    index: Int,
    testTag: String,
    actions: FieldsFormActions
) {
    if (model is CheckBoxFieldUIModel) {
        // Seeded only on first composition and kept across configuration changes, so a later
        // outside change to model.isChecked is not reflected here.
        val checkedState = rememberSaveable { mutableStateOf(model.isChecked) }

        TuiCheckBox(
            modifier = modifier.testTag("${testTag}_check_box_input_field_$index"),
            text = model.title,
            checked = checkedState.value,
            onCheckedChange = { isChecked ->
                checkedState.value = isChecked
                model.isChecked = isChecked
                actions.onValueChanged(model)
            },
            testTagPrefix = testTag,
            verticalAlignment = Alignment.Top
        )
    }
}

/**
 * Preview that wraps the checkbox in TuiTheme and feeds it the mocked model with
 * BlankFieldActions.
 */
@Composable
fun CheckBoxPreview() {
    TuiTheme {
        CheckBoxModel(
            modifier = Modifier,
            model = mockedCheckBoxModel,
            index = 0,
            testTag = "Check_Box_Preview",
            actions = BlankFieldActions
        )
    }
}
