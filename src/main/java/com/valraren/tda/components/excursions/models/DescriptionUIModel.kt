/*
 * Carries description content, its segments and an optional provider as one excursions model.
 */
package com.valraren.tda.components.excursions.models

import com.valraren.tda.landetec.ui.viewmodels.GenericContentUIModel
import kotlinx.parcelize.Parcelize

/**
 * modelType overrides the base model's value and defaults to 1; Parcelize needs every field
 * parcelable.
 */
@Parcelize
data class DescriptionUIModel(
    val content: GenericContentUIModel,
    val segments: List<SegmentUIModel>,
    val provider: String?,
    override val modelType: Int = 1
) : BaseExcursionsModel()
