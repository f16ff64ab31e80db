/*
 * Holds one shared composable lambda that renders IncrementalCounter for a field titled Number of
 * participants, with the default Modifier, 1, an empty string and a new FieldsFormActions.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.IncrementalCounterFieldUIModel

/**
 * The counter model starts at value 1, and no key is passed, so key keeps its default.
 */
internal object ComposableSingletonsIncrementalCounterModel {
    // Start of non-capturable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        IncrementalCounter(
            Modifier,
            IncrementalCounterFieldUIModel(
                title = "Number of participants",
                value = 1,
            ),
            1,
            "",
            FieldsFormActions(),
        )
    }
    // End of non-capturable lambdas
}
