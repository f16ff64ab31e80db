/*
 * Pairs a kid id with that kid's field UI models; fields has no default and must be passed.
 */
package com.valraren.tda.components.hotel.activities.ralratix.models

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.components.fields.models.BaseFieldUIModel

@StabilityInferred(parameters = 0)
data class RalraTixKidData(
    val kidId: String = "",
    val fields: List<BaseFieldUIModel>,
)
