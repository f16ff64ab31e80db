/*
 * Extends PriceBreakdownAdapter with the summary screen's own row types and compares items with
 * SummaryDiffCallback. onCreateViewHolder maps view types 23, 18, 19 and 20 to legal info, pricing
 * value, pricing link and collapsible content holders, each inflated from its own layout. Every
 * other type goes to the parent adapter.
 */
package com.valraren.tda.components.jalbelia.summary.adapter

import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.pridevo.adapters.PriceBreakdownAdapter

class SummaryAdapter(listener: BaseViewHolder.Listener) : PriceBreakdownAdapter(listener, SummaryDiffCallback) {
    /**
     * The branches yield holders for different item types, so the unchecked cast at the end widens
     * them to BaseViewHolder<BaseViewModel> as the override's signature requires.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            23 -> {
                SummaryLegalInfoViewHolder(parent.inflateWithContext(R.layout.summary_legal_info_viewholder))
            }
            18 -> {
                PricingValueViewHolder(parent.inflateWithContext(R.layout.holiday_config_summary_pricing_value_item))
            }
            19 -> {
                PricingDetailLinkViewHolder(parent.inflateWithContext(R.layout.holiday_config_summary_pricing_link_item))
            }
            20 -> {
                SummaryCollapsibleContentViewHolder(parent.inflateWithContext(R.layout.holiday_config_collapsible_content))
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        } as BaseViewHolder<BaseViewModel>
    }
}
