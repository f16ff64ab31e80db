/*
 * Adds an onModelBound hook to BaseViewHolder.Listener that does nothing unless a subclass
 * overrides it.
 */
package com.valraren.tda.components.search.results.list.adapters

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel

abstract class ZendeRaItemListener : BaseViewHolder.Listener() {
    open fun onModelBound(model: ZendeRaListResultsUiModel) {}
}
