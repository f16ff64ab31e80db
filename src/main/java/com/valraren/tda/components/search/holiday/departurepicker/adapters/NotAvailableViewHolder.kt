/*
 * Shows the heading row for airports that are not available; the adapter creates it from the
 * common_alert_header layout, and onBind writes the model's value into the title.
 */
package com.valraren.tda.components.search.holiday.departurepicker.adapters

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.holiday.departurepicker.models.ZendeRaDepartureUiModel
import app.ui.binding3.RelativeTitleBinding

@StabilityInferred(parameters = 0)
class NotAvailableViewHolder(view: View) : BaseViewHolder<ZendeRaDepartureUiModel>(view) {
    /**
     * Bound once when the holder is created and reused for every model it shows.
     */
    val binding = RelativeTitleBinding.bind(view)
    override fun onBind(model: ZendeRaDepartureUiModel, listener: Listener) {
        super.onBind(model, listener)
        binding.titleText.setText(model.value)
    }
}
