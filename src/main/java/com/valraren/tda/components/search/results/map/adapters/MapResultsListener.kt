/*
 * Listener base for map result tiles that adds a shortlist callback, which does nothing unless
 * overridden; only listeners of this type get a visible checkbox.
 */
package com.valraren.tda.components.search.results.map.adapters

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsCarouselTileUiModel

abstract class MapResultsListener : BaseViewHolder.Listener() {

    open fun onShortlistClick(uiModel: ZendeRaMapResultsCarouselTileUiModel) {}

}
