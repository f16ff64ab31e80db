/*
 * Uses equality to decide whether two carousel items are the same item and reports every matched
 * pair as changed, so a resubmitted list rebinds all the items it keeps.
 */
package com.valraren.tda.components.alrania.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.alrania.uimodels.DestinationCarouselItemUiModel

class DestinationCarouselDiffCallback : DiffUtil.ItemCallback<DestinationCarouselItemUiModel>() {

    override fun areItemsTheSame(
        oldItem: DestinationCarouselItemUiModel,
        newItem: DestinationCarouselItemUiModel
    ) = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: DestinationCarouselItemUiModel,
        newItem: DestinationCarouselItemUiModel
    ) = false
}
