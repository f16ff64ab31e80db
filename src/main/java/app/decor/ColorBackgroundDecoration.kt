/*
 * Draws a rectangle behind RecyclerView items of view type 1, filled with each item's background
 * colour and widened over the parent's left and right padding. Every adapter position is checked
 * on each draw, and positions of other types are skipped, as are those without a laid-out view.
 */
package app.decor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.RecyclerView

class ColorBackgroundDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val itemCount = parent.adapter?.itemCount?: 0
        if (itemCount == 0) return

        for (i in 0 until itemCount) {
            if (parent.adapter?.getItemViewType(i) != 1) continue
            // findViewByPosition returns null for positions that are not laid out, and those
            // positions are skipped.
            val view = parent.layoutManager?.findViewByPosition(i) ?: continue
            // Stretch the item's background colour over the parent's horizontal padding
            val color = (view.background as ColorDrawable).color
            paint.color = color
            c.drawRect(
                (view.left - parent.paddingLeft.toFloat()),
                view.top.toFloat(),
                (view.right + parent.paddingRight.toFloat()),
                view.bottom.toFloat(),
                paint
            )
        }
    }
}
