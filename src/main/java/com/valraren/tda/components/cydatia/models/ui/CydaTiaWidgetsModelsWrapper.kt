/*
 * Wraps an optional widget model list; null and empty compare unequal.
 */
package com.valraren.tda.components.cydatia.models.ui

import com.valraren.tda.components.cydatia.models.ui.widgets.CydaTiaBaseWidgetUiModel

data class CydaTiaWidgetsModelsWrapper(
    val items: List<CydaTiaBaseWidgetUiModel>? = null
)
