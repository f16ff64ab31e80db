/*
 * Turns form field models into composables according to their integer type code, and supplies the
 * shared pieces those field composables use. Build picks one composable per model through a fixed
 * table of type codes. InputLayout stacks the caller's content in a column with an animated error
 * line below it. The error line's visibility and text come from the model's validity flag and
 * error message. Separator draws an 8 dp gap followed by a divider.
 */
package com.valraren.tda.components.fields.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.fields.compose.models.CheckBoxGroupModel
import com.valraren.tda.components.fields.compose.models.CheckBoxModel
import com.valraren.tda.components.fields.compose.models.DateModel
import com.valraren.tda.components.fields.compose.models.DropDownFieldModel
import com.valraren.tda.components.fields.compose.models.IncrementalCounter
import com.valraren.tda.components.fields.compose.models.MultiSelectFieldModel
import com.valraren.tda.components.fields.compose.models.MultiTextInputFieldModel
import com.valraren.tda.components.fields.compose.models.RadioButtonGroupModel
import com.valraren.tda.components.fields.compose.models.SubmitModel
import com.valraren.tda.components.fields.compose.models.TextInputFieldModel
import com.valraren.tda.components.fields.compose.models.TitleModel
import com.valraren.tda.components.fields.compose.models.Toggle
import com.valraren.tda.components.fields.compose.models.ToggleWithCommentBoxModel
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.BaseInputFieldUiModel
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.theme.TuiThemeAccessors
import theme.TuiTextStyles

/**
 * A stateless singleton: every member is a composable function, so calling it from any screen
 * shares no data between calls.
 */
object FieldsFormFactory {

    // Renders the field composable that matches the model's numeric type.
    @Composable
    fun Build(
        modifier: Modifier,
        model: BaseFieldUIModel,
        index: Int,
        testTag: String,
        actions: FieldsFormActions,
    ) {
        when (model.type) {
            // Codes 0, 8 and 15 all render as a title, and titles receive no actions callback, so
            // they cannot report user input.
            0, 8, 15 -> TitleModel(modifier,model, index, testTag)
            // Code 1 uses only the modifier; index and testTag are dropped for separators.
            1 -> Separator(modifier)
            2 -> TextInputFieldModel(modifier, model, index, testTag, actions)
            3 -> DateModel(modifier, model, index, testTag, actions)
            4 -> DropDownFieldModel(modifier, model, index, testTag, actions)
            5 -> CheckBoxModel(modifier, model, index, testTag, actions)
            6 -> MultiTextInputFieldModel(modifier, model, index, testTag, actions)
            7 -> SubmitModel(modifier, model, index, testTag, actions)
            9 -> IncrementalCounter(modifier, model, index, testTag, actions)
            10 -> CheckBoxGroupModel(modifier, model, index, testTag, actions)
            11 -> RadioButtonGroupModel(modifier, model, index, testTag, actions)
            12 -> Toggle(modifier, model, index, testTag, actions)
            13 -> MultiSelectFieldModel(modifier, model, index, testTag, actions)
            14 -> ToggleWithCommentBoxModel(modifier, model, index, testTag, actions)
            else -> {
                // Any code without a branch, such as 16 or -1, throws during composition, so
                // adding a field type needs a new branch here.
                throw IllegalArgumentException("Unexpected field view holder type")
            }
        }
    }

    @Composable
    fun ErrorText(scope: ColumnScope, visible: Boolean, message: String) {
        // Called on the ColumnScope receiver so the column-specific AnimatedVisibility is used,
        // which animates the text in and out when visible changes.
        scope.AnimatedVisibility(visible = visible, content = {
            Text(message, color = TuiThemeAccessors.colors.error, modifier = Modifier.padding(top = 4.dp), style = TuiTextStyles.errorText)
        })
    }

    @Composable
    fun InputLayout(modifier: Modifier, model: BaseInputFieldUiModel, content: @Composable ColumnScope.() -> Unit) {
        Column(verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier) {
            content()
            // Placed after content so the error appears below the field; a null message becomes an
            // empty string, so an invalid field without a message still reveals a blank line with
            // 4 dp top padding.
            ErrorText(this, !model.isInputValid, model.errorMessage ?: "")
        }
    }


    @Composable
    fun Separator(modifier: Modifier) {
        Column(modifier = modifier) {
            // The 8 dp spacer keeps the divider from touching the field above, and the divider
            // then fills the space the caller's modifier allows.
            Spacer(modifier = Modifier.height(8.dp))
            TuiDivider(modifier = Modifier.fillMaxSize())
        }
    }
}
