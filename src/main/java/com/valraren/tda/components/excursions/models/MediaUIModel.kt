/*
 * Excursion model holding account, policy key and video identifiers, with parcel support generated
 * by @Parcelize and model type 7 by default.
 */
package com.valraren.tda.components.excursions.models

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class MediaUIModel(
    val accountId: String,
    val policyKey: String,
    val videoId: String,
    override val modelType: Int = 7,
) : BaseExcursionsModel()
