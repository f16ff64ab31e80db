/*
 * Binds a row that shows a price and its title. The binding is resolved when the holder is
 * constructed, and construction throws if either text view is missing. onBind casts the data to
 * the price model and calls refreshPosition. It then fills each text with setStringOrHide.
 * bindPosition sets position-indexed content descriptions on both texts.
 */
package com.valraren.tda.components.obdetra.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.obdetra.uimodels.ObdeTraPriceDetailUiModel
import com.valraren.tda.databinding.TitleSubtitleBinding

class PriceDetailViewHolder(view: View) : BaseViewHolder<Any>(view) {

    /**
     * Looks up price first and then title. missingId follows the lookup, so the exception names
     * whichever view is absent first.
     */
    val binding: TitleSubtitleBinding = run {
        var missingId = R.id.price
        val price = ViewBindings.findChildViewById<TextView>(view, R.id.price)
        if (price != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            if (title != null) {
                return@run TitleSubtitleBinding(view as ConstraintLayout, price, title)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(data: Any, listener: Listener) {
        // Any model other than ObdeTraPriceDetailUiModel throws ClassCastException here.
        val item = data as ObdeTraPriceDetailUiModel
        refreshPosition()
        with(binding) {
            title.setStringOrHide(item.title)
            price.setStringOrHide(item.price)
        }
    }

    /**
     * Both descriptions use the same position, each with its own string resource.
     */
    override fun bindPosition(position: Int) {
        binding.apply {
            title.setContentDescriptionIndexed(R.string.excursion_booked_price_title, position)
            price.setContentDescriptionIndexed(R.string.excursion_booked_price_value, position)
        }
    }
}
