/*
 * Renders one form field as a styled text input when given a TextInputFieldUIModel and draws
 * nothing for any other model kind. The shown text lives in saveable state seeded from the model,
 * and an effect keyed on the model re-syncs that state and revalidates non-empty values whenever a
 * different model instance arrives. Each edit writes the new text to the state and to the model,
 * recomputes validity with the model's validation model, then calls actions.onValueChanged with
 * the model. The keyboard type follows the model's input type, and the IME action depends on
 * whether this is the last field.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview

import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.compose.FieldsFormFactory
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.ui.textfield.TuiStyledTextField
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.utils.testTag

@Composable
fun TextInputFieldModel(modifier: Modifier, model: BaseFieldUIModel, index: Int, testTag: String, actions: FieldsFormActions) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The type check smart-casts model, so the code below can read the text-input properties.
    if (model !is TextInputFieldUIModel) return
    // rememberSaveable keeps the typed text across configuration changes; the value may be null,
    // hence the empty-string fallback when rendering.
    val text = rememberSaveable { mutableStateOf(model.value) }

    LaunchedEffect(model) {
        text.value = model.value
        // Null or empty values skip validation, so a blank field keeps its current isInputValid
        // and is not flagged as an error on arrival.
        if (text.value?.isNotEmpty() == true) {
            model.isInputValid = text.value?.let { model.validationModel.isValid(it)}!!
        }
    }

    // Done on the last field clears focus and hides the keyboard; every other field uses Next to
    // move focus downward.
    val imeAction = if (model.isLastInputField) {
        ImeAction.Done
    } else {
        ImeAction.Next
    }

    // NUMBER and INTEGER both get the numeric keyboard; every other input type gets plain text.
    val keyboardType = when (model.inputType) {
        TextInputFieldUIModel.InputType.NUMBER -> {
            KeyboardType.Number
        }
        TextInputFieldUIModel.InputType.INTEGER -> {
            KeyboardType.Number
        }
        else -> KeyboardType.Text
    }

    // The model is updated in place before the callback fires, so listeners read the new value and
    // validity from it; the tag is, for example, form_text_input_field_2 for tag form and index 2.
    FieldsFormFactory.InputLayout(modifier, model) {
        TuiStyledTextField(
            value = text.value ?: "",
            label = model.title,
            onValueChange = { value ->
                text.value = value
                model.value = value
                model.isInputValid = model.validationModel.isValid(value)
                actions.onValueChanged(model)
            },
            modifier = Modifier
                .fillMaxWidth()
                .testTag(testTag + "_text_input_field_" + index),
            enabled = true,
            isError = !model.isInputValid,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                },
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            )
        )
    }
}

/**
 * The preview draws only an empty themed container.
 */
@Preview(showBackground = true)
@Composable
fun TextInputFieldModelPreview() {
    ProvideTuiTheme{
    }
}
