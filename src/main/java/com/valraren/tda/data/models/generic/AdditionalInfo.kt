package com.valraren.tda.data.models.generic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An extra line shown with a call to action: a text with an optional icon, and the analytics value
 * reported when it is shown.
 */
@Parcelize
data class AdditionalInfo(
    val text: String? = null,
    val icon: String? = null,
    val additionalInfoAnalytics: String? = null
) : Parcelable
