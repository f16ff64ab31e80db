/*
 * Builds a selection callback that sends each chosen item straight to the view model's
 * updateInitialResultsState, with no filtering.
 */
package com.valraren.tda.components.fields.compose.search.ui

import com.valraren.tda.components.fields.compose.search.uistate.FieldsSearchItem
import com.valraren.tda.components.fields.compose.search.viewmodel.FieldsSearchViewModel

internal fun itemSelectHandler(viewModel: FieldsSearchViewModel): (FieldsSearchItem) -> Unit = { item ->
    viewModel.updateInitialResultsState(item)
}
