/*
 * An immutable snapshot of a searchable list's items, labels, selection flag and search
 * configuration.
 */
package com.valraren.tda.components.fields.compose.search.uistate

data class FieldsSearchUiState(
    val itemsList: List<FieldsSearchItem>,
    val searchHint: String,
    val title: String,
    val hasSelectedItems: Boolean,
    val searchConfig: SearchConfig
)
