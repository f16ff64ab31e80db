/*
 * A parcelable guide row model of type 6 that holds a required title and an optional location
 * name, both as parcelable spannable text.
 */
package com.valraren.tda.components.guides.uimodels.guides

import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString
import com.valraren.tda.components.guides.uimodels.guides.base.GuidesBaseUiModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class RegionDetailsTitleUiModel(
    val title: ParcelableSpannableString,
    val locationName: ParcelableSpannableString?
) : GuidesBaseUiModel(type = 6)
