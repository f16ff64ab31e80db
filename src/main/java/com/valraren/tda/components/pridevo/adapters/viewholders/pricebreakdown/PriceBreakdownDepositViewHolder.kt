/*
 * Binds a deposit row in the price breakdown. The constructor finds the title TextView once and
 * wraps it with the root LinearLayout. onBind writes the PriceBreakdownDeposit text into that
 * TextView, and bindPosition gives it an indexed content description for accessibility.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders.pricebreakdown

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownDeposit
import app.ui.binding3.LinearTitleBinding

internal class PriceBreakdownDepositViewHolder(view: View) : BaseViewHolder<Any>(view) {

    val binding: LinearTitleBinding

    init {
        // A missing child is reported by its resource name rather than its raw integer ID, so the
        // exception names the layout entry.
        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.price_breakdown_deposit)
        if (titleView == null) {
            val resourceName = view.resources.getResourceName(R.id.price_breakdown_deposit)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = LinearTitleBinding(view as LinearLayout, titleView)
    }

    override fun onBind(item: Any, actions: Listener) {
        // Unchecked cast: the adapter must send only PriceBreakdownDeposit items here, and any
        // other type throws ClassCastException.
        val priceBreakdownDepositUiModel = item as PriceBreakdownDeposit

        refreshPosition()
        Sydalio.setText2(binding.titleView, priceBreakdownDepositUiModel.text)
    }

    override fun bindPosition(position: Int) {
        binding.titleView.setContentDescriptionIndexed(R.string.holiday_details_price_breakdown_deposit, position)
    }
}
