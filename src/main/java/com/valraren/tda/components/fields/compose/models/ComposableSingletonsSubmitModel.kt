/*
 * Holds one shared composable lambda that renders SubmitModel for a SubmitFieldUIModel titled
 * Submit.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.SubmitFieldUIModel

/**
 * It passes the default Modifier, 1, an empty string and a FieldsFormActions built fresh on each
 * invocation, the same trailing arguments as the other field singletons.
 */
internal object ComposableSingletonsSubmitModel {
    // Start of non-capturable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        SubmitModel(
            Modifier,
            SubmitFieldUIModel(
                title = "Submit",
            ),
            1,
            "",
            FieldsFormActions(),
        )
    }
    // End of non-capturable lambdas
}
