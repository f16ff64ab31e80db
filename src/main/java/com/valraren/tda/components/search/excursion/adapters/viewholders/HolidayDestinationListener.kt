/*
 * Listener that HolidayDestinationViewHolder calls when a destination row is tapped. The holder
 * skips the call for any other listener type.
 */
package com.valraren.tda.components.search.excursion.adapters.viewholders

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.excursion.uimodels.ExcursionSearchHolidayDestinationUIModel

abstract class HolidayDestinationListener : BaseViewHolder.Listener() {
    abstract fun onHolidayDestinationSelected(model: ExcursionSearchHolidayDestinationUIModel)
}
