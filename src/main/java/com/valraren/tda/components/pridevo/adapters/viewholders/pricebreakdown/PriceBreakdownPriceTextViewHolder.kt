/*
 * Binds a label and value pair row of the price breakdown. The binding is resolved once from two
 * TextViews under a LinearLayout, and construction fails with the first missing ID. onBind fills
 * the label and value from a PriceBreakdownPriceTextUiModel and can restyle both with one text
 * appearance. bindPosition gives each view an indexed content description.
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
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownPriceTextUiModel
import app.ui.binding3.LinearTextBinding3

internal class PriceBreakdownPriceTextViewHolder(view: View) : BaseViewHolder<Any>(view) {

    // Looks up each child view in turn; the first one missing is reported by its ID.
    val binding: LinearTextBinding3 = run {
        var id = R.id.price_breakdown_label
        val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.price_breakdown_label)
        if (firstText != null) {
            id = R.id.price_breakdown_value
            val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.price_breakdown_value)
            if (secondText != null) {
                return@run LinearTextBinding3(view as LinearLayout, firstText, secondText)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(item: Any, actions: Listener) {
        // Unchecked cast: any other item type throws ClassCastException.
        val priceBreakdownTextUiModel = item as PriceBreakdownPriceTextUiModel

        refreshPosition()
        val binding = this.binding
        Sydalio.setText2(binding.firstText, priceBreakdownTextUiModel.label)
        Sydalio.setText2(binding.secondText, priceBreakdownTextUiModel.value)

        // Null and -1 both mean no style change, so the views keep whatever appearance they
        // already have, including one set by an earlier bind of this recycled holder.
        priceBreakdownTextUiModel.textAppearance?.let {
            if (it != -1) {
                // The same style resource goes to both label and value, so the two are always
                // restyled together.
                binding.firstText.setTextAppearance(itemView.context, it)
                binding.secondText.setTextAppearance(itemView.context, it)
            }
        }
    }

    override fun bindPosition(position: Int) {
        with (binding) {
            firstText.setContentDescriptionIndexed(R.string.holiday_details_price_breakdown_label, position)
            secondText.setContentDescriptionIndexed(R.string.holiday_details_price_breakdown_value, position)
        }
    }
}
