package com.valraren.tda.components.shortlist.adapter

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder

/**
 * What a shortlist row reports to its screen: a tap (bindPrice, opens the item), the options
 * menu (bindItem), and the selection mode (isSelectable; isValidItem starts selecting on a long
 * press).
 */
abstract class AbstractShortlistItemViewHolder : BaseViewHolder.Listener() {

    abstract fun bindItem(item: BaseShortlistItemUiModel)

    abstract fun bindPrice(item: BaseShortlistItemUiModel)

    abstract fun isSelectable(): Boolean

    abstract fun isValidItem(item: BaseShortlistItemUiModel): Boolean
}
