/*
 * Listener type that ItemClickAction requires; other BaseViewHolder listeners receive no item
 * clicks.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

abstract class PickUpMapItemListener : BaseViewHolder.Listener() {
    abstract fun onItemClick(item: PickUpMapItemUiModel)
}
