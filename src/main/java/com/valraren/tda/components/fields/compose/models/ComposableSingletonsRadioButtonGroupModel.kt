/*
 * Holds one shared composable lambda that renders RadioButtonGroupModel with a three-option group,
 * passing the default Modifier, 1, an empty string and a FieldsFormActions created anew on each
 * invocation.
 */
package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.RadioButtonGroupFieldUIModel

/**
 * The options match the checkbox group sample: the same three ids, all with empty labels, the
 * first two marked selected and the third not. Only the title differs, naming radio buttons
 * instead.
 */
internal object ComposableSingletonsRadioButtonGroupModel {
    // Start of non-capturable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        RadioButtonGroupModel(
            Modifier,
            RadioButtonGroupFieldUIModel(
                options = listOf(
                    RadioButtonGroupFieldUIModel.Option(
                        id = "Tuesday, 12 June 202",
                        label = "",
                        selected = true,
                    ),
                    RadioButtonGroupFieldUIModel.Option(
                        id = "Monday, 25 June 2021",
                        label = "",
                        selected = true,
                    ),
                    RadioButtonGroupFieldUIModel.Option(
                        id = "Thursday, 12 July 20",
                        label = "",
                        selected = false,
                    ),
                ),
                title = "These are examples of radio buttons",
            ),
            1,
            "",
            FieldsFormActions(),
        )
    }
    // End of non-capturable lambdas
}
