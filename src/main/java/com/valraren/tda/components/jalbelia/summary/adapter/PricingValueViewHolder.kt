/*
 * Binds a name and value price row. Each view gets its text through setStringOrHide and takes the
 * item's style as its text appearance. bindPosition gives both views content descriptions indexed
 * by the same row position.
 */
package com.valraren.tda.components.jalbelia.summary.adapter

import android.view.View
import androidx.core.widget.TextViewCompat
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.extensions.setStringOrHide
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.jalbelia.summary.uimodels.PricingDetailItemUiModel
import app.ui.binding3.TwoTextBinding3

class PricingValueViewHolder(view: View) : BaseViewHolder<PricingDetailItemUiModel>(view) {

    private val binding = TwoTextBinding3.bind(view)

    override fun onBind(item: PricingDetailItemUiModel, listener: Listener) {
        refreshPosition()
        binding.itemName.setStringOrHide(item.text)
        // The appearance is set on every bind, so a recycled row takes the new item's style rather
        // than keeping the previous one.
        TextViewCompat.setTextAppearance(binding.itemName, item.style)

        binding.itemValue.setStringOrHide(item.valueWithCurrency)
        TextViewCompat.setTextAppearance(binding.itemValue, item.style)
    }

    override fun bindPosition(position: Int) {
        // Name and value use separate string resources with the same position, so both views of
        // one row carry the same index.
        binding.itemName.setContentDescriptionIndexed(R.string.holiday_configuration_summary_price_info, position)
        binding.itemValue.setContentDescriptionIndexed(R.string.holiday_configuration_summary_price_value, position)
    }
}

// The views under the names of their ids (TwoTextBinding3 looks them up by these ids).
private val TwoTextBinding3.itemName get() = titleView
private val TwoTextBinding3.itemValue get() = subtitleView
