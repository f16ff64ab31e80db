/*
 * Draws thin grey dividers for the complaints list directly on the RecyclerView canvas, beneath
 * the item views. The paint colour and the height are resolved lazily from the context on the
 * first draw and reused afterwards. onDraw walks the adapter positions, asks the layout manager
 * for each laid-out view, and hands the rectangle bounds to drawDivider, which shifts them by the
 * view's translation.
 */
package com.valraren.tda.components.complaints.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.dimenPixelSize
import com.valraren.tda.R

class ComplaintsItemDecoration(context: Context) :
    RecyclerView.ItemDecoration() {

    private val dividerPaint: Lazy<Paint> = lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_grey_25)
        }
    }

    private val dividerHeight: Lazy<Int> = lazy {
        context.dimenPixelSize(
            R.dimen.dimen_1
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Nothing is drawn without an adapter. The loop runs over adapter positions, not over the
        // child views currently attached.
        val childCount = parent.adapter?.itemCount ?: return

        for (i in 0 until childCount) {
            // Positions with no laid-out view, such as rows scrolled off screen, are skipped.
            // Every position is skipped if the layout manager is null.
            val view = parent.layoutManager?.findViewByPosition(i) ?: continue
            // Only the first item gets a divider above it.
            if (i == 0) {
                // This divider spans the dividerHeight pixels just above the first row. For
                // example, with a height of 3 px and view.top at 100, the rectangle runs from 97
                // to 100.
                drawDivider(
                    view,
                    c,
                    view.top.toFloat() - dividerHeight.value,
                    view.top.toFloat(),
                    dividerPaint.value
                )
            }
            drawDivider(
                view,
                c,
                view.bottom.toFloat() + dividerHeight.value,
                view.bottom.toFloat(),
                dividerPaint.value
            )
        }
    }

    private fun drawDivider(
        view: View,
        c: Canvas,
        top: Float,
        bottom: Float,
        dividerPaint: Paint
    ) {
        // Adding translationX and translationY keeps the divider with the view while it is
        // shifted, for example during item animations.
        c.drawRect(
            view.left.toFloat() + view.translationX,
            view.translationY + top,
            view.right.toFloat() + view.translationX,
            view.translationY + bottom,
            dividerPaint
        )
    }
}
