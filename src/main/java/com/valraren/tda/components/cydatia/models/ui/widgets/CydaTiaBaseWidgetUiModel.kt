/*
 * Shared base for widget UI models: it hands widgetType and widgetId, in that order, up to
 * CydaTiaBaseItemUiModel.
 */
package com.valraren.tda.components.cydatia.models.ui.widgets

import com.valraren.tda.components.cydatia.models.ui.CydaTiaBaseItemUiModel

abstract class CydaTiaBaseWidgetUiModel(
    open val widgetId: String,
    open val sectionId:String,
    open val widgetType: Int,
    open val title: String,
) : CydaTiaBaseItemUiModel(widgetType, widgetId)
