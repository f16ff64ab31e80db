/*
 * Base listener whose item-click and refresh callbacks do nothing unless a subclass overrides
 * them.
 */
package com.valraren.tda.components.flight.adapter

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.flight.uimodels.inner.DuringYourFlightItemUiModel

abstract class FlightInteractionListener : BaseViewHolder.Listener() {

    open fun onItemClicked(item: DuringYourFlightItemUiModel) {}

    open fun onRefresh() {}

}
