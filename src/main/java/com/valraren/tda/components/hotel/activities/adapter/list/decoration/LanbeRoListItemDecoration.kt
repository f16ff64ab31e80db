/*
 * Works out per-item offsets for a RecyclerView list from the item's own view type and the view
 * types of its neighbours. The item types 10007, 10039, 20007, 20011, 18005 and 18007 branch to a
 * throw. Other items pass through position checks and then get a zero offset on every side.
 */
package com.valraren.tda.components.hotel.activities.adapter.list.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import convert.orZero

class LanbeRoListItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // Views that have no adapter position return early. For them, outRect keeps what the super
        // call already set.
        if (itemPosition == RecyclerView.NO_POSITION) return
        val itemCount = parent.adapter?.itemCount.orZero()
        val itemType = parent.adapter?.getItemViewType(itemPosition)
        // typeLeft is null for the item at position 0. So a 10007 item at position 0 falls into
        // the else branch.
        val typeLeft = parent.adapter?.let { adapter ->
            if (itemPosition > 0) adapter.getItemViewType(itemPosition - 1) else null
        }
        // Item types that need a custom offset end in a NullPointerException
        when (itemType) {
            10007 -> when (typeLeft) {
                20007 -> throw NullPointerException()
                10007 -> throw NullPointerException()
                else -> throw NullPointerException()
            }
            10039, 20007, 20011, 18005, 18007 -> throw NullPointerException()
        }
        // typeRight is null for the last item, because itemPosition + 1 equals itemCount. For
        // example, with 5 items, position 4 gets null.
        val typeRight = parent.adapter?.let { adapter ->
            if (itemPosition + 1 < itemCount) adapter.getItemViewType(itemPosition + 1) else null
        }
        // A non-10007 item is checked for being at the last position (itemCount - 1). A 10007 item
        // reaches the zeroing step only when the next item is 18005 or 10007.
        if (itemType != 10007) {
            if (itemPosition == itemCount - 1) throw NullPointerException()
        } else if (typeRight != 18005 && typeRight != 10007) {
            throw NullPointerException()
        }
        outRect.setZero()
    }

    /**
     * Zeroes all four offsets in place on the Rect that RecyclerView passed in.
     */
    private fun Rect.setZero() {
        set(0, 0, 0, 0)
    }
}
