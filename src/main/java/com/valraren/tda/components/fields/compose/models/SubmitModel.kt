/*
 * Draws the form's submit button. It renders only when the generic model is a SubmitFieldUIModel,
 * and otherwise draws nothing. The button shows the model's title. On click it passes the model
 * itself to actions.onClick, so the form host decides what submitting does.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.SubmitFieldUIModel
import com.valraren.tda.ui.buttons.PrimaryCtaText
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.utils.testTag

@Composable
fun SubmitModel(
    modifier: Modifier,
    model: BaseFieldUIModel,
    index: Int,
    testTag: String,
    actions: FieldsFormActions
) {
    (model as? SubmitFieldUIModel)?.run {
        // The test tag is appended to the caller's modifier, and index keeps the tag distinct for
        // each field position.
        PrimaryCtaText(
            modifier
                .testTag("${testTag}_primary_button_view_description_$index"),
            title
        ) {
            actions.onClick(this)
        }
    }
}


@Composable
@Preview(
    name = "SubmitModelPreview"
)
fun SubmitModelPreview() {
    ProvideTuiTheme {
        SubmitModel(
            modifier = Modifier, model = SubmitFieldUIModel(
                title = "submit"
            ), index = 1, testTag = "", actions = FieldsFormActions(
                onClick = {},
                onValueChanged = {})
        )
    }
}
