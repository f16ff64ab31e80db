package app.holidays.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import convert.orZero

class SpacingDecoration(
    val recyclerView: RecyclerView,
    val spacing: Int,
    val edgeSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val totalCount = recyclerView.adapter?.itemCount.orZero()
        val position = recyclerView.getChildAdapterPosition(view)
        // Integer division drops a pixel for odd spacing, so spacing 9 gives 4 on each inner side.
        val halfSpacing = spacing / 2
        // The first item gets the edge spacing on its left, the last one on its right
        val leftSpacing: Int
        val rightSpacing: Int
        if (position == 0) {
            leftSpacing = edgeSpacing
            rightSpacing = if (position == totalCount - 1) edgeSpacing else halfSpacing
        } else {
            leftSpacing = halfSpacing
            // A single item is position 0, so it gets edgeSpacing on both sides in the branch
            // above.
            rightSpacing = if (position == totalCount - 1) edgeSpacing else halfSpacing
        }
        outRect.set(leftSpacing, 0, rightSpacing, 0)
    }
}
