/*
 * Holds one shared composable lambda that renders DropDownFieldModel with the same argument order
 * as the other singleton objects: default Modifier, a UI model, 1, an empty string and a new
 * FieldsFormActions.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.DropDownFieldItemUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel

/**
 * The model is keyed "key" and lists four items, each built with only its value text, from Item 1
 * to Item 4 in that order.
 */
internal object ComposableSingletonsDropDownFieldModel {
    // Start of non-capturable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        DropDownFieldModel(
            Modifier,
            DropDownFieldUIModel(
                key = "key",
                title = "Dropdown",
                items = listOf(
                    DropDownFieldItemUIModel(value = "Item 1"),
                    DropDownFieldItemUIModel(value = "Item 2"),
                    DropDownFieldItemUIModel(value = "Item 3"),
                    DropDownFieldItemUIModel(value = "Item 4"),
                ),
            ),
            1,
            "",
            FieldsFormActions(),
        )
    }
    // End of non-capturable lambdas
}
