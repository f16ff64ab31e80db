/*
 * Renders a multi-line text input for one form field, but only when the given model is a
 * TextInputFieldUIModel; any other model draws nothing. Typed text is kept in saveable local state
 * and also written back into the model, which is then revalidated and passed to the form actions.
 * A preview shows the field inside the theme with sample data.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.compose.FieldsFormFactory
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.ui.textfield.TuiStyledTextField
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.testTag
import theme.TuiTextStyles

/**
 * The displayed text is seeded from textModel.value only on first composition and kept by
 * rememberSaveable, so it survives recreation and is not reset by later outside changes to the
 * model; a null value is shown as an empty string.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MultiTextInputFieldModel(
    modifier: Modifier,
    model: BaseFieldUIModel,
    index: Int,
    testTag: String,
    actions: FieldsFormActions,
) {
    // Both the focus manager and the keyboard controller are read here for the onDone handler,
    // which clears focus and hides the keyboard; the controller may be null, hence the safe call.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    (model as? TextInputFieldUIModel)?.let { textModel ->
        val text = rememberSaveable { mutableStateOf(textModel.value) }
        // In onValueChange the local state is updated first, then the model value and its
        // validity, and only then actions.onValueChanged(model), so the callback sees the new text
        // and validity; isError reads that validity flag.
        FieldsFormFactory.InputLayout(
            modifier = modifier,
            model = textModel,
            content = {
                Text(
                    text = textModel.title,
                    modifier = Modifier.fillMaxWidth(),
                    color = TuiThemeAccessors.colors.fieldTitle,
                    style = TuiTextStyles.fieldTitle,
                )
                TuiStyledTextField(
                    value = text.value ?: "",
                    label = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(88.dp)
                        .testTag("${testTag}_text_input_field_$index"),
                    isMultiLineAllowed = true,
                    isError = !textModel.isInputValid,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Default,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        },
                    ),
                    singleLine = false,
                    maxLines = Int.MAX_VALUE,
                    maxLength = 2000,
                    onValueChange = { newText ->
                        text.value = newText
                        textModel.value = newText
                        textModel.isInputValid = textModel.validationModel.isValid(newText)
                        actions.onValueChanged(model)
                    },
                )
            },
        )
    }
}

/**
 * Shows the field with sample title and value and no-op actions.
 */
@Composable
@Preview(showBackground = true)
fun MultiTextInputFieldModelPreview() {
    TuiTheme {
        // With testTag "preview" and index 0 the input's tag becomes "preview_text_input_field_0".
        MultiTextInputFieldModel(
            modifier = Modifier,
            model = TextInputFieldUIModel(
                title = "Title",
                value = "Value",
            ),
            index = 0,
            testTag = "preview",
            actions = FieldsFormActions(
                onClick = {},
                onValueChanged = {},
            ),
        )
    }
}
