/*
 * Spaces the holiday result cards in a horizontal RecyclerView by setting per-item offsets. On
 * tablets, the first card is pushed in and the last card is padded out by half the screen width
 * minus half a card, so either end can sit centred. Between cards, and everywhere on phones, a
 * fixed dimension is used.
 */
package com.valraren.tda.components.search.results.map.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.getScreenWidth
import com.valraren.tda.landetec.extensions.isTabletDevice

class HolidayResultsItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val space = context.resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_vertical_space)
        val isFirstItem = parent.getChildAdapterPosition(view) == 0
        val isLatItem = parent.adapter?.let { adapter ->
            parent.getChildAdapterPosition(view) == (adapter.itemCount - 1)
        } ?: false
        // This centring offset comes from the declared pixel width: a 1200 px screen and a 400 px
        // card give 600 - 200 = 400.
        val horizontalSpace = (context.getScreenWidth() / 2f).toInt() - view.layoutParams.width / 2

        if (context.isTabletDevice()) {
            when {
                // The first card's own left margin is cleared so that only the centring offset
                // places it; this requires the item to have margin layout params.
                isFirstItem -> {
                    (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0

                    outRect.left = horizontalSpace
                    outRect.right = space
                }
                isLatItem -> {
                    outRect.right = horizontalSpace
                }
                else -> {
                    outRect.right = space
                }
            }
        } else {
            // Phones get the gap before the first card and after every card, so all gaps are the
            // same size.
            if (isFirstItem) {
                outRect.left = space
            }
            outRect.right = space
        }
    }
}
