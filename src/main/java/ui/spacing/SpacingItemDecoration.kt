/*
 * Item decoration: after super's default offsets, items of one view type get dimen_16 pixels on
 * the left, right and bottom and none on top, while other items keep the defaults.
 */
package ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import convert.orZero

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount.orZero()
        // A position of NO_POSITION, such as for a view whose item is being removed, or an item
        // count of 0 leaves the default offsets unchanged.
        if (adapterPosition != RecyclerView.NO_POSITION && count != 0) {
            // Items of view type 22000 get side and bottom spacing but no top spacing
            if (parent.adapter?.getItemViewType(adapterPosition) == 22000) {
                val spacing = parent.resources.getDimensionPixelSize(R.dimen.dimen_16)
                outRect.top = 0
                outRect.left = spacing
                outRect.right = spacing
                outRect.bottom = spacing
            }
        }
    }
}
