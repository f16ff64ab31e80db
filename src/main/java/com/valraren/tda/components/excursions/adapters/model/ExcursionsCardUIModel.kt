/*
 * Parcelable model for one excursion card, using the EXCURSION view type. Every field has a
 * default, so a card can be built with no arguments.
 */
package com.valraren.tda.components.excursions.adapters.model

import androidx.annotation.DrawableRes
import com.valraren.tda.components.excursions.adapters.model.BaseExcursionsCardUIModel.Types.Companion.EXCURSION
import com.valraren.tda.components.excursions.models.ReviewStatisticsUiModel
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.Price
import kotlinx.parcelize.Parcelize

/**
 * Being a data class, its equals and copy cover every field, including isShortlisted, the only
 * var, which can change on an existing card. shortlistId defaults to -1, and the logo and review
 * default to null.
 */
@Parcelize
data class ExcursionsCardUIModel(
    val excursionId: String = "",
    override val title: String = "",
    val imageUrl: String = "",
    val openDays: String = "",
    val transferIncluded: Boolean = false,
    val currency: Currency = Currency(),
    val adultPrice: Price = Price(),
    val adultFrom: String = "",
    val displayAdultPrice: String = "",
    val childPrice: Price = Price(),
    val shortlistId: Long = -1,
    var isShortlisted: Boolean = false,
    @DrawableRes
    val tuiCollectionLogoId: Int? = null,
    val review: ReviewStatisticsUiModel? = null
) : BaseExcursionsCardUIModel(EXCURSION)
