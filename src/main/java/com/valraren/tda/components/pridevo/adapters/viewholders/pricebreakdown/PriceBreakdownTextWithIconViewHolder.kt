/*
 * Binds a price-breakdown row made of an icon and a text. The binding is resolved once from a
 * TintedIconImageView and a TextView under a LinearLayout, and construction fails naming the first
 * missing ID. onBind sets the icon from a drawable resource ID and the text from a
 * PriceBreakdownTextWithIconUiModel. bindPosition labels both views with the row's position.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders.pricebreakdown

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.views.TintedIconImageView
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownTextWithIconUiModel
import app.ui.binding3.IconTextBinding2

internal class PriceBreakdownTextWithIconViewHolder(view: View) : BaseViewHolder<Any>(view) {

    // Looks up each child view in turn; the first one missing is reported by its ID.
    val binding: IconTextBinding2 = run {
        var id = R.id.price_breakdown_icon
        val iconView = ViewBindings.findChildViewById<TintedIconImageView>(view, R.id.price_breakdown_icon)
        if (iconView != null) {
            id = R.id.price_breakdown_text
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.price_breakdown_text)
            if (textView != null) {
                return@run IconTextBinding2(view as LinearLayout, iconView, textView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(item: Any, actions: Listener) {
        // Unchecked cast: any item type other than PriceBreakdownTextWithIconUiModel throws
        // ClassCastException.
        val uiModel = item as PriceBreakdownTextWithIconUiModel
        refreshPosition()
        with (binding) {
            // iconId is used directly as a drawable resource, so it must be a valid resource ID in
            // this app.
            iconView.setImageResource(uiModel.iconId)
            Sydalio.setText2(textView, uiModel.text)
        }
    }

    override fun bindPosition(position: Int) {
        with (binding) {
            // The icon gets its own indexed description, so it is announced separately from the
            // text.
            iconView.setContentDescriptionIndexed(R.string.holiday_details_price_breakdown_icon, position)
            textView.setContentDescriptionIndexed(R.string.holiday_details_price_breakdown_text, position)
        }
    }
}
