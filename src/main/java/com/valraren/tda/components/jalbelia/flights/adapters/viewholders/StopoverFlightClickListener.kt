/*
 * Forwards a click to the listener's onExpandedChanged with the stopover model's element id and
 * expanded flag. When there is no listener, the click does nothing.
 */
package com.valraren.tda.components.jalbelia.flights.adapters.viewholders

import android.view.View
import com.valraren.tda.components.jalbelia.flights.uimodels.BraneRixStopoverFlightUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener

class StopoverFlightClickListener(
    val listener: Listener?,
    val uiModel: BraneRixStopoverFlightUiModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onExpandedChanged(
            uiModel.elementId,
            uiModel.expanded
        )
    }
}
