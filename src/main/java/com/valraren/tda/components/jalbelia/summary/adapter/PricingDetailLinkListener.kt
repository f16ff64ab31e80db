/*
 * Callbacks for summary link rows: a link row's tap passes its action type, and a legal info tap
 * passes a URL.
 */
package com.valraren.tda.components.jalbelia.summary.adapter

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.jalbelia.summary.uimodels.PricingDetailLinkUiModel

abstract class PricingDetailLinkListener : BaseViewHolder.Listener() {
    abstract fun onActionClicked(action: PricingDetailLinkUiModel.ActionType)
    abstract fun onUrlClicked(url: String)
}
