package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.RadioButtonGroupFieldUIModel

/**
 * Holds one shared composable lambda rendering RadioButtonGroupModel. Its option values and
 * checked flags match the checkbox-group sample, and only the group label differs. Options use
 * RadioButtonGroupFieldUIModel.Option, not the checkbox type.
 */
internal object ComposableSingletonsRadioButtonGroupModel {
    // Start of non-capturable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        RadioButtonGroupModel(
            Modifier,
            RadioButtonGroupFieldUIModel(
                options = listOf(
                    RadioButtonGroupFieldUIModel.Option(
                        value = "Tuesday, 12 June 202",
                        label = "",
                        isChecked = true,
                    ),
                    RadioButtonGroupFieldUIModel.Option(
                        value = "Monday, 25 June 2021",
                        label = "",
                        isChecked = true,
                    ),
                    RadioButtonGroupFieldUIModel.Option(
                        value = "Thursday, 12 July 20",
                        label = "",
                        isChecked = false,
                    ),
                ),
                label = "These are examples of radio buttons",
            ),
            1,
            "",
            FieldsFormActions(),
        )
    }
    // End of non-capturable lambdas
}
