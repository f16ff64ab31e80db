package com.valraren.tda.components.flight.uimodels.inner

import android.os.Parcelable
import androidx.annotation.ColorRes
import kotlinx.parcelize.Parcelize

/**
 * Represents a badge used to highlight specific information within the highlight section.
 *
 * @property text Text displayed on the badge.
 * @property backgroundColor Background color applied to the badge.
 */
@Parcelize
data class BadgeUiModel(
    val text: String,
    @ColorRes val backgroundColor: Int
) : Parcelable
