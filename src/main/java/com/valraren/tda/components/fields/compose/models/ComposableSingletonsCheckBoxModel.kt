/*
 * Holds one shared composable lambda that renders CheckBoxModel for a single checkbox whose title
 * is one long repeated sentence, with the default Modifier, 1, an empty string and a new
 * FieldsFormActions per invocation.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel

/**
 * Only title is set on CheckBoxFieldUIModel, so every other property keeps its declared default.
 */
internal object ComposableSingletonsCheckBoxModel {
    // Start of non-capturable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        CheckBoxModel(
            Modifier,
            CheckBoxFieldUIModel(
                title = "I'd like to receive travel tips and promotions from Example Travel e to receive travel tips and promotions  e to receive travel tips and promotions  e to receive travel tips and promotions  e to receive travel tips and promotions  e to receive travel tips and promotions  e to receive travel tips and promotions  e to receive travel tips and promotions",
            ),
            1,
            "",
            FieldsFormActions(),
        )
    }
    // End of non-capturable lambdas
}
