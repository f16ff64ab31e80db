/*
 * Adds spacing and painted gradients around the dashboard rows, keyed entirely on the adapter's
 * view type ids. getItemOffsets insets tile headers (1), tiles (2) and spacer rows (10044). onDraw
 * walks every adapter position and, for rows currently laid out, paints a fade below the header
 * (0), a grey fade at the bottom of rows that end a section, or a grey backdrop behind a
 * booking-cancelled row (9). These ids must stay in step with CydaTiaAdapter and the models'
 * modelType values.
 */
package app.cydatia.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.utils.RecyclerViewUtils
import convert.orZero

@Suppress("EmptyFunctionBlock")
class CydaTiaItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    /**
     * Both offsets are pixel sizes read once from dimension resources at construction and never
     * reread.
     */
    private var verticalOffset: Int
    private var horizontalOffset: Int

    init {
        verticalOffset =
            context.resources.getDimensionPixelSize(R.dimen.trip_dashboard_item_offset_vertical)
        horizontalOffset =
            context.resources.getDimensionPixelSize(R.dimen.trip_dashboard_item_offset_horizontal)
        paint.color = ContextCompat.getColor(context, R.color.tui_blue_25)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view that has no adapter position, such as one being removed, gets no inset from this
        // method.
        if (position != RecyclerView.NO_POSITION) {
            // tile
            if (parent.adapter?.getItemViewType(position) == 2) {
                // Tiles and tile headers get the same inset: horizontalOffset on each side and
                // verticalOffset above and below. Two adjacent tiles therefore end up 2 ×
                // verticalOffset apart.
                outRect.set(
                    horizontalOffset,
                    verticalOffset,
                    horizontalOffset,
                    verticalOffset
                )
            } else {
                // tile header
                if (parent.adapter?.getItemViewType(position) == 1) {
                    outRect.set(
                        horizontalOffset,
                        verticalOffset,
                        horizontalOffset,
                        verticalOffset
                    )
                }
            }

            // This check runs after the tile cases and overwrites outRect. A spacer gets dimen_32
            // above it and horizontalOffset, not verticalOffset, below it.
            if (isSpacerItem(position, parent)) {
                val top = context.resources
                    .getDimensionPixelSize(R.dimen.dimen_32)
                val bottom = horizontalOffset
                outRect.set(horizontalOffset, top, horizontalOffset, bottom)
            }
        }
    }

    /**
     * Runs before the children draw, so the gradients sit behind the rows. Only rows returned by
     * findViewByPosition, the ones currently laid out, are painted.
     */
    @SuppressWarnings("NestedBlockDepth")
    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDraw(canvas, parent, state)
        val totalItemCount =
            parent.adapter?.itemCount.orZero()
        // With no adapter, which orZero turns into 0, or with an empty list, there is nothing to
        // draw.
        if (totalItemCount == 0) return

        for (position in 0 until totalItemCount) {
            // header
            if (parent.adapter?.getItemViewType(position) == 0) {
                parent.layoutManager?.findViewByPosition(position)?.let {
                    // The LEFT_RIGHT passed here is replaced by TOP_BOTTOM. The header therefore
                    // fades from white_50 at the top to white, over a band from the header's top
                    // to 100dp below its bottom.
                    val gradient = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            parent.context.getColor(R.color.white_50),
                            Color.WHITE
                        )
                    )
                    gradient.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    gradient.bounds?.apply {
                        left = parent.left
                        top = it.top
                        right = parent.right
                        bottom = it.bottom +
                            RecyclerViewUtils.dipToPixels(100, parent.resources)
                    }
                    gradient.draw(canvas)
                }
            } else {
                // followed by a tile header or a spacer, or the last item when it is not a spacer
                val shouldDrawDividerAtBottomOfTheCell =
                    !isLastPosition(position, totalItemCount) &&
                        parent.adapter?.getItemViewType(position + 1) == 1 ||
                        (!isLastPosition(position, totalItemCount) &&
                            isSpacerItem(position + 1, parent)) ||
                        (isLastPosition(position, totalItemCount) &&
                            !isSpacerItem(position, parent))

                // With view types [0, 2, 2, 1, 2, 10044], positions 2 and 4 get the fade. Position
                // 5 is last but a spacer, so it does not. Positions 1 and 3 fall through to the
                // type-9 check. The next position is looked up only when the current one is not
                // last.
                if (shouldDrawDividerAtBottomOfTheCell) {
                    parent.layoutManager?.findViewByPosition(position)?.let {
                        // Set to BOTTOM_TOP, this fades from background_grey at the bottom upward
                        // to white. It covers 48dp above the row's bottom edge and 20dp into the
                        // space below it.
                        val gradient = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(
                                parent.context.getColor(R.color.background_grey),
                                Color.WHITE
                            )
                        )
                        gradient.orientation = GradientDrawable.Orientation.BOTTOM_TOP
                        gradient.bounds?.apply {
                            left = parent.left
                            top = it.bottom -
                                RecyclerViewUtils.dipToPixels(48, parent.resources)
                            right = parent.right
                            bottom = it.bottom +
                                RecyclerViewUtils.dipToPixels(20, parent.resources)
                        }
                        gradient.draw(canvas)
                    }
                } else {
                    // booking cancelled
                    if (parent.adapter?.getItemViewType(position) == 9) {
                        parent.layoutManager?.findViewByPosition(position)?.let {
                            val gradient = GradientDrawable(
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                intArrayOf(
                                    parent.context.getColor(R.color.tda_grey),
                                    Color.WHITE
                                )
                            )
                            gradient.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                            gradient.bounds?.apply {
                                left = parent.left
                                top = parent.top
                                right = parent.right
                                bottom = it.bottom
                            }
                            gradient.draw(canvas)
                        }
                    }
                }
            }
        }
    }

    private fun isLastPosition(position: Int, totalItemCount: Int) =
        position == totalItemCount - 1

    /**
     * A position with view type 10044 counts as a spacer.
     */
    private fun isSpacerItem(position: Int, parent: RecyclerView) =
        parent.adapter?.getItemViewType(position) == 10044
}
