/*
 * Feeds excursion cards to a list. ListAdapter diffs each submitted list with the shared
 * ExcursionDiffCallback, each card gets an ExcursionCardViewHolder inflated from the card layout,
 * and every holder binds with the one listener passed in here.
 */
package com.valraren.tda.components.pridevo.adapters.viewholders.excursions

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.pridevo.uimodels.ExcursionCardUiModel

internal class ExcursionCardsAdapter(private val listener: BaseViewHolder.Listener) :
    ListAdapter<ExcursionCardUiModel, ExcursionCardViewHolder>(ExcursionDiffCallback.instance) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExcursionCardViewHolder {
        return ExcursionCardViewHolder(parent.inflateWithContext(R.layout.holiday_details_excursion_card_viewholder))
    }

    override fun onBindViewHolder(holder: ExcursionCardViewHolder, position: Int) {
        holder.onBind(getItem(position), listener)
    }

    /**
     * All cards share one view type, so any holder can be recycled for any position.
     */
    override fun getItemViewType(position: Int): Int = 0
}
