/*
 * Builds a callback that first clears the view model's selection and only then runs the dismiss
 * function.
 */
package com.valraren.tda.components.fields.compose.search.ui

import com.valraren.tda.components.fields.compose.search.viewmodel.FieldsSearchViewModel

internal fun clearAndDismissAction(viewModel: FieldsSearchViewModel, dismiss: () -> Unit): () -> Unit = {
    viewModel.clearSelection()
    dismiss()
}
