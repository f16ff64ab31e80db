/*
 * Parcelable header row using the EXCURSIONS_HEADER view type; its call-to-action text is mutable
 * and must be given, while the title defaults to empty.
 */
package com.valraren.tda.components.excursions.adapters.model

import com.valraren.tda.components.excursions.adapters.model.BaseExcursionsCardUIModel.Types.Companion.EXCURSIONS_HEADER
import kotlinx.parcelize.Parcelize

@Parcelize
class ExcursionsHeaderUIModel(
    var excursionsBookingsCta: String,
    override val title: String = ""
) : BaseExcursionsCardUIModel(EXCURSIONS_HEADER)
