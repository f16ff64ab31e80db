/*
 * Binds a disclaimer row that is a single TextView. onBind writes PriceDisclaimer.text into it
 * through Sydalio.setText2, and bindPosition gives it an indexed content description.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders.pricebreakdown

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceDisclaimer
import app.ui.binding3.PairTextBinding

internal class PriceDisclaimerViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * The root view is cast to TextView and passed for both arguments, so any other root type
     * throws ClassCastException.
     */
    val binding = PairTextBinding(view as TextView, view)

    override fun onBind(item: Any, actions: Listener) {
        val data = item as PriceDisclaimer

        refreshPosition()

        Sydalio.setText2(binding.second, data.text)
    }

    override fun bindPosition(position: Int) {
        binding.second.setContentDescriptionIndexed(R.string.holiday_details_price_disclaimer, position)
    }

}
