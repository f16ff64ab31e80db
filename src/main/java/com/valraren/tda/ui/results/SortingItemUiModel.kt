/*
 * Holds one sorting option's label, selection flag and optional id.
 */
package com.valraren.tda.ui.results

data class SortingItemUiModel(
    val id: String?,
    val text: String,
    val isSelected: Boolean,
) {
    constructor(text: String, isSelected: Boolean) : this(null, text, isSelected)
}
