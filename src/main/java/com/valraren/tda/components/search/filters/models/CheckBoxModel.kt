/*
 * Parcelable filter model holding a titled list of checkbox items; modelType defaults to 0 and
 * isMultiSelectionHalf to false.
 */
package com.valraren.tda.components.search.filters.models

import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckBoxModel(
    override val itemId: String? = null,
    override val title: String? = null,
    val itemList: List<CheckBoxItemModel>,
    override val order: Int,
    override val modelType: Int = 0,
    val isMultiSelectionHalf: Boolean = false
) : BaseFilterModel()
