/*
 * Carousel widget model that adds a list of carousel items to the base widget fields. Its
 * parameters put title before widgetType, so the superclass call reorders them.
 */
package com.valraren.tda.components.cydatia.models.ui.widgets

import kotlinx.parcelize.Parcelize

@Parcelize
data class CydaTiaWidgetCarouselUiModel(
    override val widgetId: String,
    override val sectionId: String,
    override val title: String,
    override val widgetType: Int,
    val itemUiModels: List<CydaTiaWidgetCarouselItemUiModel>
) : CydaTiaBaseWidgetUiModel(widgetId, sectionId, widgetType, title)
