/*
 * Holds one shared composable lambda that renders DateModel for a field keyed "key" and titled
 * Date, passing the default Modifier, 1, an empty string and a new FieldsFormActions.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.DateFieldUIModel
import java.util.Date

/**
 * selectedDate is a new java.util.Date on each run, so it holds the current time at that
 * invocation.
 */
internal object ComposableSingletonsDateModel {
    // Start of non-capturable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        DateModel(
            Modifier,
            DateFieldUIModel(
                key = "key",
                title = "Date",
                selectedDate = Date(),
            ),
            1,
            "",
            FieldsFormActions(),
        )
    }
    // End of non-capturable lambdas
}
