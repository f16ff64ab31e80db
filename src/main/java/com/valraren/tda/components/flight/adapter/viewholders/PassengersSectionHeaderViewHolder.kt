/*
 * Shows the passengers section title, whose row view is a single TextView. onBind sets the title
 * after refreshPosition, and bindPosition gives it an indexed description.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.components.flight.uimodels.inner.PassengersSectionHeaderUiModel
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import app.ui.binding3.PairedTextBinding

class PassengersSectionHeaderViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {

    /**
     * The row view itself must be a TextView, or the cast throws. It is passed as both arguments,
     * so secondText is the root view.
     */
    val binding = PairedTextBinding(view as TextView, view)

    override fun onBind(item: Any, listener: Listener) {
        (item as PassengersSectionHeaderUiModel).run {
            refreshPosition()
            Sydalio.setText(binding.secondText, title)
        }
    }

    override fun bindPosition(index: Int) {
        binding.secondText.contentDescription =
            getIndexedString(R.string.flight_details_passenger_title, index)
    }
}
