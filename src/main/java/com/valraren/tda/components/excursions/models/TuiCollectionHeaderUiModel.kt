/*
 * Holds an optional title and subtitle as a BaseExcursionsModel whose modelType defaults to 8.
 */
package com.valraren.tda.components.excursions.models

import kotlinx.parcelize.Parcelize

@Parcelize
data class TuiCollectionHeaderUiModel(
    override val modelType: Int = 8,
    val title: String? = null,
    val subtitle: String? = null
) : BaseExcursionsModel()
