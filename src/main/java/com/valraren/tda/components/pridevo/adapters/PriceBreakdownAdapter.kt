/*
 * Builds price breakdown rows in a list adapter keyed on each item's modelType. getItemViewType
 * reads modelType from the current list, onCreateViewHolder turns that number into a holder with
 * its own layout, and onBindViewHolder hands the item and the stored listener to that holder.
 * Diffing uses the shared PrideVoDiffCallback unless a caller passes another callback.
 */
package com.valraren.tda.components.pridevo.adapters

import app.adapters.BaseRecyclerAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.pridevo.adapters.viewholders.pricebreakdown.PriceBreakdownDepositViewHolder
import com.valraren.tda.components.pridevo.adapters.viewholders.pricebreakdown.PriceBreakdownHeaderViewHolder
import com.valraren.tda.components.pridevo.adapters.viewholders.pricebreakdown.PriceBreakdownImagesViewHolder
import com.valraren.tda.components.pridevo.adapters.viewholders.pricebreakdown.PriceBreakdownInfoTextViewHolder
import com.valraren.tda.components.pridevo.adapters.viewholders.pricebreakdown.PriceBreakdownPriceTextViewHolder
import com.valraren.tda.components.pridevo.adapters.viewholders.pricebreakdown.PriceBreakdownTextWithIconViewHolder
import com.valraren.tda.components.pridevo.adapters.viewholders.pricebreakdown.PriceDisclaimerViewHolder

open class PriceBreakdownAdapter : BaseRecyclerAdapter<BaseViewModel> {
    /**
     * Set once by whichever constructor runs and passed unchanged to every holder on each bind.
     */
    private val listener: BaseViewHolder.Listener

    /**
     * Uses the shared PrideVoDiffCallback.
     */
    constructor(
        listener: BaseViewHolder.Listener
    ) : super(PrideVoDiffCallback.instance) {
        this.listener = listener
    }
    /**
     * Lets a subclass or caller supply its own diff rules instead of the shared callback, while
     * keeping the listener the same way as the other constructor.
     */
    constructor(
        listener: BaseViewHolder.Listener,
        callback: DiffUtil.ItemCallback<BaseViewModel>
    ) : super(callback) {
        this.listener = listener
    }

    /**
     * Types 11 to 17 each map to one holder and one layout; any other number goes to the base
     * adapter's own handling.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> = when (viewType) {
        11 -> PriceBreakdownHeaderViewHolder(
            parent.inflateWithContext(R.layout.holiday_details_price_breakdown_header)
        )
        12 -> PriceBreakdownTextWithIconViewHolder(
            parent.inflateWithContext(R.layout.holiday_details_price_breakdown_text_with_icon)
        )
        13 -> PriceBreakdownPriceTextViewHolder(
            parent.inflateWithContext(R.layout.holiday_details_price_breakdown_price_text)
        )
        14 -> PriceBreakdownImagesViewHolder(
            parent.inflateWithContext(R.layout.holiday_details_price_breakdown_images)
        )
        15 -> PriceBreakdownInfoTextViewHolder(
            parent.inflateWithContext(R.layout.holiday_details_price_breakdown_info_text)
        )
        16 -> PriceDisclaimerViewHolder(
            parent.inflateWithContext(R.layout.holiday_details_price_breakdown_disclaimer)
        )
        17 -> PriceBreakdownDepositViewHolder(
            parent.inflateWithContext(R.layout.holiday_details_price_breakdown_deposit)
        )
        else -> super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Final so subclasses cannot change binding: each holder gets the item at its position plus
     * the one listener given at construction.
     */
    final override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(getItem(position), listener)
    }

    /**
     * Final and read straight from currentList, so the type number comes from the model itself; a
     * model whose modelType is 14 gets a PriceBreakdownImagesViewHolder.
     */
    final override fun getItemViewType(position: Int): Int = currentList[position].modelType
}
