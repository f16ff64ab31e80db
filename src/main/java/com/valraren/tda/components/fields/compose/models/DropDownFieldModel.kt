/*
 * Renders a dropdown form field for a DropDownFieldUIModel inside the shared input layout. The
 * chosen index is kept in saveable local state. On each selection the code first writes the index
 * back to the model's selectedItem and isInputValid. Only then does it call the form's
 * onValueChanged with the same model, so the listener reads the updated values.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.compose.FieldsFormFactory
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.ui.dropdown.DropDown
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.utils.testTag

/**
 * The safe cast means a model of any other type renders nothing instead of failing.
 */
@Composable
internal fun DropDownFieldModel(
    modifier: Modifier,
    model: BaseFieldUIModel,
    index: Int,
    tag: String,
    actions: FieldsFormActions
) {
    (model as? DropDownFieldUIModel)?.run {
        FieldsFormFactory.InputLayout(
            modifier = modifier,
            model = this
        ) {

            // Seeded once from selectedItem and restored after recreation, so a later outside
            // change to selectedItem does not reset what is shown.
            val dropDownItemSelected = rememberSaveable {
                mutableStateOf(
                    selectedItem
                )
            }
            // Its callback marks the field invalid only when -1 comes back, and isError reflects
            // the model's flag, so a model that starts invalid shows the error before any
            // selection.
            DropDown(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("${tag}_input_field_label_$index"),
                value =
                if (dropDownItemSelected.value != -1) {
                    // A value of -1 means nothing is chosen and shows empty text; any other value
                    // is used directly as an index into itemValues.
                    itemValues[dropDownItemSelected.value]
                } else {
                    ""
                },
                hint = title,
                onValueChanged = {
                    dropDownItemSelected.value = it
                    selectedItem = it
                    isInputValid = dropDownItemSelected.value != -1
                    actions.onValueChanged(model)
                },
                items = itemValues,
                isError = !isInputValid
            )
        }
    }
}

/**
 * With tag "TestTag" and index 0, the input's test tag becomes "TestTag_input_field_label_0".
 */
@Composable
@Preview
fun DropDownFieldModelPreview() {
    TuiTheme.ProvideTuiTheme {
        DropDownFieldModel(
            modifier = Modifier.padding(horizontal = TuiTheme.spacing.spacingL),
            model = dropDownFieldUIModel(),
            0,
            "TestTag",
            FieldsFormActions(onValueChanged = {})
        )
    }
}
