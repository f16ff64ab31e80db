/*
 * Click callback bound to one item, which it forwards to the listener's onItemClick.
 */
package com.valraren.tda.components.excursions.fragments.pickup.map.search

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

internal class ItemClickAction(
    private val listener: BaseViewHolder.Listener,
    private val item: PickUpMapItemUiModel
) : () -> Unit {

    /**
     * A listener of any other type is ignored.
     */
    override fun invoke() {
        (listener as? PickUpMapItemListener)?.onItemClick(item)
    }
}
