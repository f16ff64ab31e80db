/*
 * Gives every list item the same top offset. When there is a compact header or no last divider,
 * items also get side offsets, except for a fixed set of item view types.
 */
package app.holidays.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SectionDecoration(
    val topSpacing: Int,
    val sideSpacing: Int,
    val hasHeader: Boolean,
    val showLastDivider: Boolean,
    val compact: Boolean,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val itemType = parent.adapter?.getItemViewType(position)
        // Item view types that get no horizontal spacing
        val exclude = itemType in setOf(10, 11, 13, 14, 17)

        outRect.top = topSpacing

        // && binds before ||, so this reads as (hasHeader && compact) || !showLastDivider.
        if (hasHeader && compact || !showLastDivider) {
            if (!exclude) {
                outRect.left = sideSpacing
                outRect.right = sideSpacing
            }
        }
    }
}
