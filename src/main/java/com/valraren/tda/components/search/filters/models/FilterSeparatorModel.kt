/*
 * Parcelable filter entry that needs only an order, with title and itemId optional and modelType
 * defaulting to 20008.
 */
package com.valraren.tda.components.search.filters.models

import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterSeparatorModel(
    override val order: Int,
    override val title: String? = null,
    override val itemId: String? = null,
    override val modelType: Int = 20008
) : BaseFilterModel()
