/*
 * Parcelable carousel entry holding a title, an image string and a target string.
 */
package com.valraren.tda.components.cydatia.models.ui.widgets

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CydaTiaWidgetCarouselItemUiModel(
    val title: String,
    val image: String,
    val target: String
): Parcelable
