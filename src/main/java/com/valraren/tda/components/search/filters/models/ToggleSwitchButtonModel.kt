/*
 * Parcelable filter model grouping a titled list of toggle switch items, carrying a display order
 * and a model type that defaults to -2.
 */
package com.valraren.tda.components.search.filters.models

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class ToggleSwitchButtonModel(
    override val itemId: String?,
    override val title: String?,
    val switchItemList: List<ToggleSwitchItemButtonModel>,
    override val order: Int,
    override val modelType: Int = -2
) : BaseFilterModel()
