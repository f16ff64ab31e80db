/*
 * Holds one shared composable lambda that renders MultiTextInputFieldModel with a
 * TextInputFieldUIModel titled Title, plus the default Modifier, 1, an empty string and a new
 * FieldsFormActions.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.TextInputFieldUIModel

/**
 * The value is one long sentence split into two literals joined with +, which Kotlin concatenates
 * into a single string.
 */
internal object ComposableSingletonsMultiTextInputFieldModel {
    // Start of non-capturable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        MultiTextInputFieldModel(
            Modifier,
            TextInputFieldUIModel(
                title = "Title",
                value = "Lorem ipsum is placeholder text commonly used in the graphic, print," +
                    " and publishing industries for previewing layouts and visual mockups.",
            ),
            1,
            "",
            FieldsFormActions(),
        )
    }
    // End of non-capturable lambdas
}
