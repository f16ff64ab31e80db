/*
 * Parcelable pairing of a feature's text with the drawable resource id of its icon.
 */
package com.valraren.tda.components.excursions.models

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeatureItemUiModel(
    val text: String,
    @DrawableRes val iconId: Int
): android.os.Parcelable
