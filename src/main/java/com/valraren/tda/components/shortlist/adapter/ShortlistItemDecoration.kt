/*
 * Adds a top gap above the first shortlist item and paints a thin divider under each item that is
 * currently laid out. The colour and sizes are read lazily from resources through the context
 * passed in.
 */
package com.valraren.tda.components.shortlist.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.dimenPixelSize
import com.valraren.tda.R

/**
 * Shortlist item decoration.
 */
internal class ShortlistItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

  private val dividerPaint: Paint by lazy {
    Paint().apply {
      color = ContextCompat.getColor(context, R.color.tui_grey_25)
    }
  }
  private val dividerBottomOffset: Int by lazy {
    context.dimenPixelSize(R.dimen.dimen_1)
  }
  private val topOffset: Int by lazy {
    context.dimenPixelSize(R.dimen.dimen_8)
  }
  private val sideInset: Int by lazy {
    context.dimenPixelSize(R.dimen.dimen_16)
  }

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.getItemOffsets(outRect, view, parent, state)
    // Only adapter position 0 gets the top gap. set overwrites all four sides, zeroing everything
    // but the top; other items keep whatever offsets super produced.
    if (parent.getChildAdapterPosition(view) == 0) {
      outRect.set(
        0,
        topOffset,
        0,
        0
      )
    }
  }

  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    super.onDraw(canvas, parent, state)
    val count = parent.adapter?.itemCount ?: 0
    // Walks every adapter position, but findViewByPosition returns null for items that are not
    // laid out, so only those rows get a divider.
    for (position in 0 until count) {
      val bottomView = parent.layoutManager?.findViewByPosition(position)

      if (bottomView != null) {
        // Horizontally the rectangle spans the item's width minus sideInset on each side.
        // Vertically its edges are the item's bottom and that value plus dividerBottomOffset. Both
        // axes add the view's translation, so the line moves with animated items.
        canvas.drawRect(
          bottomView.left + sideInset + bottomView.translationX,
          bottomView.bottom + dividerBottomOffset + bottomView.translationY,
          bottomView.right - sideInset + bottomView.translationX,
          bottomView.bottom + bottomView.translationY,
          dividerPaint
        )
      }
    }
  }
}
