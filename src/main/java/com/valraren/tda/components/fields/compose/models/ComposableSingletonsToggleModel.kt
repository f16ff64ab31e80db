package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.ToggleFieldUIModel

/**
 * Holds two shared composable lambdas rendering Toggle with the same labelError. This first one
 * sets valueSwitch to true and gives no url. The second leaves valueSwitch at its default and sets
 * a url instead.
 */
internal object ComposableSingletonsToggleModel {
    // Start of non-capturable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        Toggle(
            Modifier,
            ToggleFieldUIModel(
                labelError = "I accept the following conditions:",
                labelAsk = "I am older than 15 years.",
                valueSwitch = true,
            ),
            1,
            "",
            FieldsFormActions(),
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        Toggle(
            Modifier,
            ToggleFieldUIModel(
                labelError = "I accept the following conditions:",
                labelAsk = "View activity terms and conditions",
                url = "http",
            ),
            1,
            "",
            FieldsFormActions(),
        )
    }
    // End of non-capturable lambdas
}
