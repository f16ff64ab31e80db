/*
 * Wraps a nullable list of carousel items as a BaseExcursionsModel whose modelType defaults to 9.
 */
package com.valraren.tda.components.excursions.models

import kotlinx.parcelize.Parcelize

@Parcelize
data class TuiCollectionCarouselUiModel(
    override val modelType: Int = 9,
    val carousel: List<CollectionCarouselUiModel>?
) : BaseExcursionsModel()
