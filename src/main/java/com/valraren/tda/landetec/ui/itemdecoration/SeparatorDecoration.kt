/*
 * Insets every item by the margin config and draws a filled bar under each laid-out item, using
 * the colour, thickness and offsets from the separator config. The companion builds default
 * configs from dimension and colour resources. Both configs are fixed once the decoration is
 * built.
 */
package com.valraren.tda.landetec.ui.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

class SeparatorDecoration(
    private val marginConfig: MarginConfig,
    private val separatorConfig: SeparatorConfig
) : RecyclerView.ItemDecoration() {

    /**
     * Created on the first draw, so the colour is taken from separatorConfig at that point.
     */
    private val separatorPaint: Paint by lazy {
        Paint().also {
            it.color = separatorConfig.color
        }
    }

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(rect, view, parent, state)

        // Destructuring follows the declared order of MarginConfig: verticalMargin first, then
        // horizontalMargin.
        val (verticalMargin, horizontalMargin) = marginConfig

        // Rect.set takes left, top, right, bottom. With vertical 16 and horizontal 8, the result
        // is left 8 and 16 on the other three sides.
        rect.set(horizontalMargin, verticalMargin, verticalMargin, verticalMargin)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // onDraw paints beneath the item views, so the bars sit behind any child that overlaps
        // them.
        super.onDraw(canvas, parent, state)

        val adapterLength = parent.adapter?.itemCount ?: 0

        // findViewByPosition gives null for positions that are not laid out, so only on-screen
        // items get a bar.
        repeat(adapterLength) { currentPosition ->
            parent.layoutManager?.findViewByPosition(currentPosition)?.let { currentView ->
                var bottomY = currentView.bottom + separatorConfig.separatorThickness

                // With bottom 300, thickness 1 and verticalOffset 16, the bar runs from y 316 to
                // 317. Its left edge is moved in by horizontalOffset and its right edge by
                // verticalOffset.
                canvas.drawRect(
                    currentView.left.toFloat() + separatorConfig.horizontalOffset,
                    currentView.bottom.toFloat() + separatorConfig.verticalOffset,
                    currentView.right.toFloat() - separatorConfig.verticalOffset,
                    bottomY.toFloat() + separatorConfig.verticalOffset,
                    separatorPaint
                )
            }
        }
    }

    companion object {
        /**
         * Turns a dimension resource into whole pixels for the current display.
         */
        private val dimenResolver: (Context, Int) -> Int = { context, dimenRes ->
            context.resources.getDimensionPixelSize(dimenRes)
        }

        fun defaultMargins(context: Context) =
            MarginConfig(
                verticalMargin = dimenResolver(context, R.dimen.dimen_16),
                horizontalMargin = dimenResolver(context, R.dimen.dimen_16)
            )

        fun defaultSeparator(context: Context) =
            SeparatorConfig(
                color = ContextCompat.getColor(context, R.color.tui_grey_25),
                separatorThickness = dimenResolver(context, R.dimen.dimen_1),
                verticalOffset = dimenResolver(context, R.dimen.dimen_16),
                horizontalOffset = dimenResolver(context, R.dimen.dimen_16)
            )
    }

    /**
     * The two fields are read by position in getItemOffsets, so reordering them swaps the margins.
     */
    data class MarginConfig(
        val verticalMargin: Int,
        val horizontalMargin: Int
    )

    data class SeparatorConfig(
        val color: Int,
        val separatorThickness: Int,
        val verticalOffset: Int,
        val horizontalOffset: Int
    )
}
