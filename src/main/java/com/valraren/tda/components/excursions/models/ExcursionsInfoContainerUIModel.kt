/*
 * Parcelable excursions UI model that carries a text value, an icon resource, two
 * content-description resources and a model type that defaults to 3.
 */
package com.valraren.tda.components.excursions.models

import kotlinx.parcelize.Parcelize

@Parcelize
data class ExcursionsInfoContainerUIModel(
    val data: String,
    val iconRes: Int,
    val contentDescriptionIcon: Int,
    val contentDescriptionText: Int,
    override val modelType: Int = 3
) : BaseExcursionsModel()
