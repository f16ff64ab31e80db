/*
 * Lays out and paints a sectioned pickup list in which view type 0 is a pickup row and view type 1
 * is a group header. getItemOffsets gives rows a side inset and gives headers the same amount
 * above and below. onDraw then paints a grey band at each row's bottom edge and fills each header,
 * plus that reserved space, in blue. Both methods read view types through the adapter, so they
 * depend on PickupAdapter's numbering.
 */
package com.valraren.tda.components.excursions.adapters.pickups

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.dimenPixelSize
import com.valraren.tda.R

class PickupSectionDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    private val greyPaint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_grey_25)
        }
    }

    private val bluePaint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_blue_25)
        }
    }

    private val gapHeight by lazy { context.dimenPixelSize(R.dimen.dimen_1) }
    /**
     * The lazy delegate gets a generated getter whose JVM name would clash with the public
     * getSideInset() below; this renames it.
     */
    @get:JvmName("sideInsetLazy")
    private val sideInset by lazy { context.dimenPixelSize(R.dimen.dimen_16) }

    // View type 1 is the header, which gets no divider
    private fun shouldDrawDivider(position: Int, parent: RecyclerView): Boolean {
        // A missing adapter gives null, which is not 1, so the row drawing path is chosen.
        return parent.adapter?.getItemViewType(position) != 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Views with no adapter position, such as items being removed, report -1 and get no
        // offsets here.
        val tempPosition = parent.getChildAdapterPosition(view)
        if(tempPosition > -1 ) {
            parent.adapter?.getItemViewType(tempPosition)?.let { viewHolderType ->
                when (viewHolderType) {
                    0 -> outRect.set(getSideInset(), 0, getSideInset(), 0)
                    // For example, with a 48px inset a header gets 48px of space above and below
                    // it and none at the sides; any type other than 0 or 1 keeps the offsets that
                    // super set.
                    1 -> outRect.set(0, getSideInset(), 0, getSideInset())
                }
            }
        }
    }

    /**
     * Override onDraw to delineate different pickup sections by painting a modest divider below each child view.
     * Header views get no divider; their area is filled with the blue paint instead.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        parent.adapter?.itemCount?.let { count ->
            for (i in 0 until count) {
                if (shouldDrawDivider(i, parent)) {
                    if (shouldDrawDivider(i, parent) ) {
                        parent.layoutManager?.findViewByPosition(i)?.let { child ->
                            c.drawRect(
                                child.left.toFloat(),
                                child.bottom.toFloat() + gapHeight,
                                child.right.toFloat(),
                                child.bottom.toFloat(),
                                greyPaint
                            )
                        }
                    }
                } else {
                    // The blue rect runs from top minus the inset to bottom plus the inset, which
                    // is exactly the band reserved in getItemOffsets, so the header and its
                    // margins show as one blue block.
                    parent.layoutManager?.findViewByPosition(i)?.let { child ->
                        c.drawRect(
                            child.left.toFloat(),
                            child.top.toFloat() - getSideInset(),
                            child.right.toFloat(),
                            child.bottom.toFloat() + getSideInset(),
                            bluePaint
                        )
                    }
                }
            }
        }
    }

    /**
     * Public accessor for the lazily resolved inset.
     */
    fun getSideInset() = sideInset
}
