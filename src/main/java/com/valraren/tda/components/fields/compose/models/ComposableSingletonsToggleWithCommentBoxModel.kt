/*
 * Holds two shared composable lambdas that render ToggleWithCommentBoxModel for a field titled
 * Allergies, each with the default Modifier, 1, an empty string and a new FieldsFormActions.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.ToggleWithCommentFieldUIModel

internal object ComposableSingletonsToggleWithCommentBoxModel {
    // Start of non-capturable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        ToggleWithCommentBoxModel(
            Modifier,
            ToggleWithCommentFieldUIModel(
                title = "Allergies",
            ),
            1,
            "",
            FieldsFormActions(),
        )
    }

    /**
     * This second lambda differs only by setting value to N/A, while the first leaves value at its
     * default.
     */
    internal val lambda_2: @Composable () -> Unit = {
        ToggleWithCommentBoxModel(
            Modifier,
            ToggleWithCommentFieldUIModel(
                title = "Allergies",
                value = "N/A",
            ),
            1,
            "",
            FieldsFormActions(),
        )
    }
    // End of non-capturable lambdas
}
