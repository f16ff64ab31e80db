/*
 * Draws a form field made of a title, an on/off switch and a multi-line comment box that appears
 * only while the switch is on. The composable renders nothing unless the model is a
 * ToggleWithCommentFieldUIModel. Typed text and the switch position live in Compose state and are
 * copied into the model on each change, so the model always holds what the form shows. Two
 * previews show the field empty and prefilled.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valraren.tda.landetec.ui.containers.ContainerHelpers
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.compose.FieldsFormFactory
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.ToggleWithCommentFieldUIModel
import com.valraren.tda.ui.textfield.TuiStyledTextField
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.indexedTestTag
import com.valraren.tda.utils.testTag
import theme.TuiTextStyles

@Composable
fun ToggleWithCommentBoxModel(
    modifier: Modifier,
    model: BaseFieldUIModel,
    index: Int,
    testTag: String,
    actions: FieldsFormActions,
) {

    (model as? ToggleWithCommentFieldUIModel)?.let { inputModel ->
        val inputState = rememberSaveable { mutableStateOf(inputModel.value) }
        // Starts from the model's isChecked, which onCheckedChange keeps in step, so a new
        // composition reopens in the last chosen position.
        val checkedState = remember { mutableStateOf(inputModel.isChecked) }
        // The value is both the comment and the checked flag: "false" while the switch is off.
        if (inputModel.isInputValid) inputModel.value = if (checkedState.value) inputState.value else "false"

        // InputLayout wraps the row and the comment box in the shared field layout for this model.
        FieldsFormFactory.InputLayout(
            modifier = modifier,
            model = inputModel,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().indexedTestTag("${testTag}_toggle", index),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f, false) lets the title shrink without filling the row, so a long title
                // is cut to one ellipsized line and the switch keeps its space.
                Text(
                    text = inputModel.title,
                    modifier = Modifier
                        .weight(1f, false)
                        .testTag("${testTag}_label_$index"),
                    color = TuiThemeAccessors.colors.labelText,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = TuiTextStyles.label,
                )
                // Updates both the local state and the model. Changing checkedState recomposes,
                // which reruns the value rule above.
                Switch(
                    checked = checkedState.value,
                    onCheckedChange = {
                        checkedState.value = it
                        inputModel.isChecked = it
                    },
                )
            }
            // Turning the switch off only hides the box. The typed text remains in inputState and
            // comes back into inputModel.value when the switch is turned on again.
            AnimatedVisibility(visible = checkedState.value) {
                ContainerHelpers.addHeightSpacer(4, Modifier)
                // Each keystroke writes both inputState and inputModel.value. The box is 88 dp
                // tall, scrolls without a line limit, passes a 2000-character limit and turns red
                // when the model marks the input invalid.
                TuiStyledTextField(
                    value = inputState.value,
                    modifier = Modifier
                        .height(88.dp)
                        .fillMaxWidth()
                        .indexedTestTag("${testTag}_comment_box", index),
                    onValueChange = {
                        inputState.value = it
                        inputModel.value = it
                    },
                    placeholder = inputModel.placeholder,
                    enabled = true,
                    isError = !inputModel.isInputValid,
                    singleLine = false,
                    maxLines = Int.MAX_VALUE,
                    maxLength = 2000,
                )
            }
        }
    }
}

/**
 * Shows the field exactly as the sample model builds it.
 */
@Preview
@Composable
fun ToggleWithCommentBoxModelPreview() {
    ProvideTuiTheme {
        ToggleWithCommentBoxModel(
            testTag = "sample_toggle_comment_box_model",
            actions = sampleActions,
            modifier = Modifier.fillMaxWidth(),
            model = sampleToggleWithCommentBoxFieldModel(
                label = "sample_toggle_comments_model_label",
                hint = "sample_toggle_comments_model_hint",
            ),
            index = 123,
        )
    }
}

@Preview
@Composable
fun ToggleWithCommentBoxModelPrefilledPreview() {
    ProvideTuiTheme {
        ToggleWithCommentBoxModel(
            testTag = "sample_toggle_comment_box_model",
            actions = sampleActions,
            modifier = Modifier.fillMaxWidth(),
            model = sampleToggleWithCommentBoxFieldModel(
                label = "sample_toggle_comments_model_label",
                hint = "sample_toggle_comments_model_hint",
            ).apply {
                // Set before first composition, so the switch starts on and the box opens already
                // holding this comment.
                value = "Sample default filled comment"
                isChecked = true
            },
            index = 123,
        )
    }
}
