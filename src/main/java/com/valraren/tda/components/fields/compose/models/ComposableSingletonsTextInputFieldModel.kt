/*
 * Holds one shared composable lambda that renders TextInputFieldModel with a TextInputFieldUIModel
 * titled Title and holding the short value Lorem ipsum.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.TextInputFieldUIModel

/**
 * It uses the same model type as the multi-line text sample and differs only in the composable
 * called and the length of the value.
 */
internal object ComposableSingletonsTextInputFieldModel {
    // Start of non-capturable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        TextInputFieldModel(
            Modifier,
            TextInputFieldUIModel(
                title = "Title",
                value = "Lorem ipsum",
            ),
            1,
            "",
            FieldsFormActions(),
        )
    }
    // End of non-capturable lambdas
}
