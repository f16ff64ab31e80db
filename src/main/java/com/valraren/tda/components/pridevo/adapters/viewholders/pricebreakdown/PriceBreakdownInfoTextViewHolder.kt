/*
 * Binds a single-TextView info row. onBind writes PriceBreakdownInfoTextUiModel.text through
 * Sydalio.setText2, and bindPosition sets an indexed content description.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders.pricebreakdown

import android.view.View
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownInfoTextUiModel
import app.ui.binding3.StackedTextBinding

internal class PriceBreakdownInfoTextViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * The root view is passed for both arguments, and the cast throws ClassCastException if it is
     * not a TextView.
     */
    val binding = StackedTextBinding(view as TextView, view)

    override fun onBind(item: Any, actions: Listener) {
        // Unchecked cast: only PriceBreakdownInfoTextUiModel items may reach this holder.
        val data = item as PriceBreakdownInfoTextUiModel

        refreshPosition()
        Sydalio.setText2(binding.secondText, data.text)
    }

    override fun bindPosition(position: Int) {
        binding.secondText.setContentDescriptionIndexed(R.string.holiday_details_price_breakdown_info_text, position)
    }
}
