/*
 * Forwards a click to the listener's onExpandedChanged with the multi-leg model's element id and
 * expanded flag. When there is no listener, the click does nothing.
 */
package com.valraren.tda.components.jalbelia.flights.adapters.viewholders

import android.view.View
import com.valraren.tda.components.jalbelia.flights.uimodels.BraneRixMultilegFlightUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener

class MultilegFlightClickListener(
    val listener: Listener?,
    val uiModel: BraneRixMultilegFlightUiModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener?.onExpandedChanged(
            uiModel.elementId,
            uiModel.expanded
        )
    }
}
