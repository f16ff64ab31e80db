/*
 * Gives every item the same horizontal inset of spacing pixels on both sides, and leaves top and
 * bottom at the values the superclass sets.
 */
package excursion.booked.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ObdeTraItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = spacing
        outRect.right = spacing
    }
}
