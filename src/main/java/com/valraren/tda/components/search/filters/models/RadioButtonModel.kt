/*
 * Parcelable filter model grouping RadioButtonItemModel options under an itemId and title;
 * modelType defaults to 2.
 */
package com.valraren.tda.components.search.filters.models

import kotlinx.parcelize.Parcelize

@Parcelize
data class RadioButtonModel(
    override val itemId: String?,
    override val title: String?,
    val radioButtonItemList: List<RadioButtonItemModel>,
    override val order: Int,
    override val modelType: Int = 2
) : BaseFilterModel()
