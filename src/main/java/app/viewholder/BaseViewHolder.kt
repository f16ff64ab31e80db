package app.viewholder

import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder as LandetecViewHolder

/**
 * Base view holder with optional hooks that do nothing by default.
 */
abstract class BaseViewHolder : LandetecViewHolder.Listener() {

    /**
     * Optional hook, does nothing by default.
     */
    open fun onBound() = Unit

    /**
     * Optional hook receiving an item id, does nothing by default.
     * @param itemId id of the item.
     */
    open fun onItemIdAssigned(itemId: Long) = Unit
}
