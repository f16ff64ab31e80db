/*
 * Parcelable title row using the EXCURSION_TITLE view type, holding a title and a text that both
 * default to empty.
 */
package com.valraren.tda.components.excursions.adapters.model

import com.valraren.tda.components.excursions.adapters.model.BaseExcursionsCardUIModel.Types.Companion.EXCURSION_TITLE
import kotlinx.parcelize.Parcelize

@Parcelize
class ExcursionsTitleUIModel(
    override val title: String = "",
    val text: String = ""
) : BaseExcursionsCardUIModel(EXCURSION_TITLE)
