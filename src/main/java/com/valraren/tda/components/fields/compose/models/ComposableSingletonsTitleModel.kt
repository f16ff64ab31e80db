/*
 * Holds one shared composable lambda that renders TitleModel for a TitleFieldUIModel titled Title.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.models.TitleFieldUIModel

/**
 * Unlike the other field singletons, it passes no FieldsFormActions, only the default Modifier, 1
 * and an empty string.
 */
internal object ComposableSingletonsTitleModel {
    // Start of non-capturable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        TitleModel(
            Modifier,
            TitleFieldUIModel(
                title = "Title",
            ),
            1,
            "",
        )
    }
    // End of non-capturable lambdas
}
