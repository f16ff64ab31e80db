/*
 * Binds a link row. The label shows the item's text. When the listener is a
 * PricingDetailLinkListener, debounced taps on the label are forwarded as the item's action type.
 * bindPosition gives the label a content description indexed by the row position.
 */
package com.valraren.tda.components.jalbelia.summary.adapter

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.jalbelia.summary.uimodels.PricingDetailLinkUiModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.ui.binding3.TextPairBinding6

class PricingDetailLinkViewHolder(view: View) : BaseViewHolder<PricingDetailLinkUiModel>(view) {

    private val binding = TextPairBinding6.bind(view)

    override fun onBind(item: PricingDetailLinkUiModel, listener: Listener) {
        refreshPosition()
        binding.labelText.text = item.text
        // Other listener types get no click subscription, so the label shows its text but taps do
        // nothing.
        if (listener is PricingDetailLinkListener) {
            // debounce emits only after the long_debounce integer, in milliseconds, passes with no
            // further clicks, and it emits on the main thread, so a burst of taps gives one
            // callback.
            binding.labelText.clicks()
                .debounce(
                    itemView.context.resources.getInteger(R.integer.long_debounce).toLong(),
                    TimeUnit.MILLISECONDS,
                    AndroidSchedulers.mainThread()
                )
                .subscribe {
                    listener.onActionClicked(item.actionType)
                }
        }
    }

    override fun bindPosition(position: Int) {
        binding.labelText.setContentDescriptionIndexed(
            R.string.holiday_configuration_summary_discount_link,
            position
        )
    }
}
