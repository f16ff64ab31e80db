/*
 * Parcelable carousel widget model that holds an ordered list of item models and passes the fixed
 * value 7 as the base constructor's third argument.
 */
package com.valraren.tda.components.cydatia.models.ui.widgets

import kotlinx.parcelize.Parcelize

@Parcelize
data class CydaTiaWidgetLargeCarouselUiModel(
    override val widgetId: String,
    override val sectionId: String,
    override val title: String,
    val items: List<CydaTiaWidgetCarouselItemUiModel>
) : CydaTiaBaseWidgetUiModel(widgetId, sectionId, 7, title)
