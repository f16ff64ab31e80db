/*
 * Tells DiffUtil how summary items compare. Identity rests on the model type alone. Contents are
 * compared with equals only when both items are instances of the same one of six known UI model
 * classes.
 */
package com.valraren.tda.components.jalbelia.summary.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.jalbelia.summary.uimodels.PricingDetailItemUiModel
import com.valraren.tda.components.jalbelia.summary.uimodels.PricingDetailLinkUiModel
import com.valraren.tda.components.jalbelia.summary.uimodels.SummaryCollapsibleContentUIModel
import com.valraren.tda.components.jalbelia.summary.uimodels.SummaryCollapsibleLegalInfoUIModel
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownHeaderUiModel
import com.valraren.tda.components.pridevo.uimodels.pricebreakdown.PriceBreakdownTextWithIconUiModel

object SummaryDiffCallback : DiffUtil.ItemCallback<BaseViewModel>() {

    /**
     * Only modelType is compared, so any two rows that share a type count as the same item,
     * whatever their data.
     */
    override fun areItemsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean {
        return oldItem.modelType == newItem.modelType
    }

    /**
     * If the new item is a different class, the safe cast gives null and the trailing elvis turns
     * it into false. Classes not listed also give false, so such rows are always reported as
     * changed. Example: an old header against a new text-with-icon item gives as? null, then
     * false.
     */
    override fun areContentsTheSame(oldItem: BaseViewModel, newItem: BaseViewModel): Boolean {
        return when (oldItem) {
            is PriceBreakdownHeaderUiModel -> (newItem as? PriceBreakdownHeaderUiModel)?.let {
                oldItem.equals(it)
            }
            is PriceBreakdownTextWithIconUiModel -> (newItem as? PriceBreakdownTextWithIconUiModel)?.let {
                oldItem.equals(it)
            }
            is PricingDetailItemUiModel -> (newItem as? PricingDetailItemUiModel)?.let {
                oldItem.equals(it)
            }
            is PricingDetailLinkUiModel -> (newItem as? PricingDetailLinkUiModel)?.let {
                oldItem.equals(it)
            }
            is SummaryCollapsibleContentUIModel -> (newItem as? SummaryCollapsibleContentUIModel)?.let {
                oldItem.equals(it)
            }
            is SummaryCollapsibleLegalInfoUIModel -> (newItem as? SummaryCollapsibleLegalInfoUIModel)?.let {
                oldItem.equals(it)
            }
            else -> false
        } ?: false
    }
}
