/*
 * Shows a ContentDialog that lists the given items, titled with the model's current value or an
 * empty string when it is null.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valraren.tda.components.fields.models.TextInputFieldUIModel

internal class SelectPersonDialogContent(
    val items: List<String>,
    val model: TextInputFieldUIModel,
    val labelFormatter: (Int) -> String,
    val state: MutableState<String>
) {
    /**
     * A selection only writes state; OnConfirmAction is the code that copies such a state into a
     * model.
     */
    @Composable
    operator fun invoke() = ContentDialog(
        items = items,
        title = model.value.orEmpty(),
        translate = labelFormatter,
        onItemSelected = {
            state.value = it
        }
    )
}
