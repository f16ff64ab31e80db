/*
 * Holds one shared composable lambda whose body constructs a MultiSelectFieldUIModel titled
 * Languages, with OK and CANCEL as the confirm and cancel texts.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import com.valraren.tda.components.fields.models.MultiSelectFieldItemUIModel
import com.valraren.tda.components.fields.models.MultiSelectFieldUIModel

/**
 * Each of the three items is built positionally with an empty first argument, a country name and
 * true as the third argument, and the model key is empty.
 */
internal object ComposableSingletonsMultiSelectFieldModel {
    // Start of non-capturable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        MultiSelectFieldUIModel(
            key = "",
            title = "Languages",
            confirmCtaText = "OK",
            cancelCtaText = "CANCEL",
            items = listOf(
                MultiSelectFieldItemUIModel("", "Egypt", true),
                MultiSelectFieldItemUIModel("", "Portugal", true),
                MultiSelectFieldItemUIModel("", "Portugal", true),
            ),
        )
    }
    // End of non-capturable lambdas
}
