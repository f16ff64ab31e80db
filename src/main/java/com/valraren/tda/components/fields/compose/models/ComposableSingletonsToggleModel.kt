package com.valraren.tda.components.fields.compose.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valraren.tda.components.fields.compose.FieldsFormActions
import com.valraren.tda.components.fields.models.ToggleFieldUIModel

/**
 * Holds two shared composable lambdas rendering Toggle with the same title. This first one
 * sets isChecked to true and gives no hyperLink. The second leaves isChecked at its default and
 * sets a hyperLink instead.
 */
internal object ComposableSingletonsToggleModel {
    // Start of non-capturable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        Toggle(
            Modifier,
            ToggleFieldUIModel(
                title = "I accept the following conditions:",
                linkTitle = "I am older than 15 years.",
                isChecked = true,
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
                title = "I accept the following conditions:",
                linkTitle = "View activity terms and conditions",
                hyperLink = "http",
            ),
            1,
            "",
            FieldsFormActions(),
        )
    }
    // End of non-capturable lambdas
}
