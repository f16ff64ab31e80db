/*
 * Holds one shared composable lambda that renders CheckBoxGroupModel with a three-option checkbox
 * group, passing the default Modifier, the constant 1, an empty string and a FieldsFormActions
 * created anew on each invocation.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.CheckboxGroupFieldUIModel

/**
 * The object is initialized once, so lambda_1 is a single reused instance. All three options have
 * empty labels, so they differ only by id and selection: the first two start selected and the
 * third does not.
 */
internal object ComposableSingletonsCheckBoxGroupModel {
    // Start of non-capturable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        CheckBoxGroupModel(
            Modifier,
            CheckboxGroupFieldUIModel(
                options = listOf(
                    CheckboxGroupFieldUIModel.Option(
                        id = "Tuesday, 12 June 202",
                        label = "",
                        selected = true,
                    ),
                    CheckboxGroupFieldUIModel.Option(
                        id = "Monday, 25 June 2021",
                        label = "",
                        selected = true,
                    ),
                    CheckboxGroupFieldUIModel.Option(
                        id = "Thursday, 12 July 20",
                        label = "",
                        selected = false,
                    ),
                ),
                title = "These are examples of checkbox",
            ),
            1,
            "",
            FieldsFormActions(),
        )
    }
    // End of non-capturable lambdas
}
