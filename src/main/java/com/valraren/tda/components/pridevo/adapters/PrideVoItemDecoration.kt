/*
 * Adds per-type spacing around list items and draws a thin grey bar near each visible item's upper
 * edge. Both getItemOffsets and onDraw ask the adapter for a position's view type, so the numbers
 * here must match the modelType values that the adapters use. Dimensions and the paint are read
 * from the context lazily, on first use.
 */
package com.valraren.tda.components.pridevo.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.dimenPixelSize
import com.valraren.tda.R

class PrideVoItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    private val spacing by lazy {
        context.dimenPixelSize(R.dimen.dimen_16)
    }

    private val bottomSpacing by lazy {
        context.dimenPixelSize(R.dimen.dimen_8)
    }

    private val topSpacing by lazy {
        context.dimenPixelSize(R.dimen.dimen_24)
    }

    private val horizontalSpacing by lazy {
        context.dimenPixelSize(R.dimen.dimen_12)
    }

    private val dividerHeight by lazy {
        context.dimenPixelSize(R.dimen.dimen_1)
    }

    private val dividerPaint: Paint by lazy {
        val colorGrey25 = ContextCompat.getColor(context, R.color.tui_grey_25)
        Paint().apply {
            this.color = colorGrey25
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val pos = parent.getChildAdapterPosition(view)

        // RecyclerView reports -1 (NO_POSITION) for a view with no adapter position; such views
        // get no offsets.
        if (pos > -1) {
            val itemViewType = parent.adapter
                ?.getItemViewType(pos) ?: return
            // Offsets depend on the item's view type
            when (itemViewType) {
                // Rooms and excursion sections get top spacing and only a small bottom gap, with
                // no side offsets.
                6, 25 -> outRect.set(0, spacing, 0, bottomSpacing)
                10043 -> outRect.set(spacing, 0, 0, 0)
                10042 -> outRect.set(0, bottomSpacing, 0, 0)
                10018 -> outRect.set(horizontalSpacing, 0, horizontalSpacing, 0)
                // The offset depends on the item before it. For types [3, 10019, 10019], item 1
                // follows a 3 and gets a bottom of -spacing, which pulls the next row up; item 2
                // follows a 10019 and gets a bottom of 0.
                10019 -> {
                    val listItemsType = parent.adapter?.getItemViewType(pos - 1) ?: return
                    val bottomSpacing =
                        if (listItemsType == 10019) 0
                        else -spacing
                    outRect.set(spacing, spacing, spacing, bottomSpacing)
                }
                10020 -> outRect.set(0, topSpacing, spacing, 0)

                else -> outRect.set(spacing, spacing, spacing, spacing)
            }
        }
    }

    /**
     * Walks every adapter position but draws only for positions that the layout manager currently
     * has a view for. The value named bottom is the bar's upper edge, and top, which is
     * dividerHeight below it, is its lower edge.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter ?: return
        for (pos in 0 until adapter.itemCount) {
            val itemViewType = parent.adapter
                ?.getItemViewType(pos)
            // These view types get no divider
            if (
                itemViewType == 10042 ||
                itemViewType == 10043 ||
                itemViewType == 10020 ||
                itemViewType == 10018
            ) continue
            val currentHolder = parent.layoutManager?.findViewByPosition(pos) ?: continue
            var left = currentHolder.left.toFloat()
            var right = currentHolder.right.toFloat()
            // Types 10019, 6 and 25 put the bar on the view's top edge. Other types put it spacing
            // above the view, inside the top gap that getItemOffsets leaves. For example, with the
            // view's top at 200 and spacing at 48, the bar spans 152 to 152 plus dividerHeight.
            val bottom = when (parent.adapter?.getItemViewType(pos)) {
                10019, 6, 25 -> currentHolder.top.toFloat()
                else -> currentHolder.top - spacing.toFloat()
            }
            val top = bottom + dividerHeight
            // Rooms and excursion items get no side offsets, so their bars are pulled in by
            // spacing on both sides.
            if (itemViewType == 6 || itemViewType == 25) {
                left += spacing
                right -= spacing
            }
            c.drawRect(left, bottom, right, top, dividerPaint)
        }
    }
}
